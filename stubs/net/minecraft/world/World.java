package net.minecraft.world;

/**
 * Stand-in for Minecraft's World (the host, not rebuilt here); field_72995_K is true on the client.
 */
public class World {
    public final boolean field_72995_K;

    public World(boolean client) {
        field_72995_K = client;
    }
}
