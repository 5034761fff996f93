package net.minecraftforge.fml.common.eventhandler;

/**
 * Stand-in for Forge's base event (the host, not rebuilt here).
 */
public class Event {
}
