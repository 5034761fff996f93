package net.minecraft.entity;

import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/**
 * Stand-in for Minecraft's Entity (the host, not rebuilt here), with only what the mod uses.
 */
public class Entity {
    private static int nextEntityId;

    protected int field_145783_c;

    public Entity(World world) {
        field_145783_c = nextEntityId++;
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    public int func_145782_y() {
        return field_145783_c;
    }
}
