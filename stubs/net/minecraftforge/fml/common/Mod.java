package net.minecraftforge.fml.common;

/**
 * Stand-in for Forge's mod annotation (the host, not rebuilt here).
 */
public @interface Mod {
    /**
     * All are required here; Forge's Mod defaults all but modid.
     */
    String modid();

    String version();

    String name();

    String acceptableRemoteVersions();

    String acceptedMinecraftVersions();

    @interface EventHandler {
    }
}
