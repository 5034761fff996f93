package net.minecraftforge.fml.common.event;

/**
 * Stand-in for Forge's initialization event (the host, not rebuilt here).
 */
public class FMLInitializationEvent {
}
