package net.minecraftforge.fml.relauncher;

import java.util.Map;

/**
 * Stand-in for Forge's coremod interface (the host, not rebuilt here).
 */
public interface IFMLLoadingPlugin {
    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    String getAccessTransformerClass();
}
