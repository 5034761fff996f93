/*
 * Checks PlayerEntityTransformer apart from the mod: classes loaded through Launch give new
 * players ID 507 with nothing on the bus, and the transformer returns its input array for other
 * classes or unreadable bytes.
 */
package com.fenvorix.elytrafix.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

public class PlayerEntityTransformerTest {
    private static final String PLAYER = "net.minecraft.entity.player.EntityPlayer";

    @Test
    public void pluginTransformerGivesNewPlayers507WithoutTheModOnTheBus() throws Exception {
        ClassLoader loader = new Launch(new ElytraFixLoadingPlugin());
        Class<?> world = loader.loadClass("net.minecraft.world.World");
        Class<?> player = loader.loadClass(PLAYER);
        // A class of the fresh loader posts to its own EVENT_BUS, on which no ElytraFixMod is registered.
        assertNotSame(EntityPlayer.class, player);
        // Reflection is needed because these classes belong to the Launch loader and can't be cast
        // to the test's own types; false makes a server world.
        Object built = player.getConstructor(world, String.class).newInstance(world.getConstructor(boolean.class).newInstance(false), "Alex");
        // invoke boxes the int, so this compares Integer with Integer.
        assertEquals(507, player.getMethod("func_145782_y").invoke(built));
    }

    @Test
    public void otherClassesAndUnreadableBytesComeBackUnchanged() {
        IClassTransformer transformer = new PlayerEntityTransformer();
        byte[] bytes = { 1, 2, 3 };
        assertSame(bytes, transformer.transform("a", "net.minecraft.entity.Entity", bytes));
        assertSame(bytes, transformer.transform(PLAYER, PLAYER, bytes));
    }
}
