package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Stand-in for launchwrapper's start and class loader (the host, not rebuilt here), doing their part
 * and no more: main reads the coremod that the built jar's manifest names, and starts the game's
 * stand-in Main through a loader that passes the game's and the mod's classes through the coremod's
 * transformers. Launchwrapper, the coremod interface and package, the JDK and the libraries stay
 * with the parent loader.
 */
public class Launch extends ClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<>();

    public Launch(IFMLLoadingPlugin plugin) throws ReflectiveOperationException {
        super(Launch.class.getClassLoader());
        for (String transformer : plugin.getASMTransformerClass()) {
            transformers.add((IClassTransformer) Class.forName(transformer).newInstance());
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        String plugin;
        try (JarFile jar = new JarFile(args[0])) {
            plugin = jar.getManifest().getMainAttributes().getValue("FMLCorePlugin");
        }
        Launch loader = new Launch((IFMLLoadingPlugin) Class.forName(plugin).newInstance());
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.matches("(net\\.minecraft|net\\.minecraftforge|com\\.fenvorix)\\..*")
                || name.matches("(net\\.minecraft\\.launchwrapper|com\\.fenvorix\\.elytrafix\\.asm)\\..*|.*\\.IFMLLoadingPlugin")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            byte[] bytes = readClass(name);
            for (IClassTransformer transformer : transformers) {
                bytes = transformer.transform(name, name, bytes);
            }
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    private byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
