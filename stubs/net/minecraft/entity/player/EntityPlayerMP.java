package net.minecraft.entity.player;

import net.minecraft.world.World;

/**
 * Stand-in for Minecraft's server-side player (the host, not rebuilt here).
 */
public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }
}
