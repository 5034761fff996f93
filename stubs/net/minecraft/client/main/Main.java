package net.minecraft.client.main;

import com.fenvorix.elytrafix.ElytraFixMod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

/**
 * Stand-in for the game's start (the host, not rebuilt here), run by Launch inside its loader: it
 * builds players, sets the mod going and lets two players join a world, as the game and Forge would.
 */
public class Main {
    /**
     * Unlike the game's Main, which starts the client, this only exercises the mod.
     */
    public static void main(String[] args) {
        EntityPlayer early = new EntityPlayer(new World(false), "Early");
        System.out.println("Before the mod starts: " + early.func_70005_c_() + " has entity ID " + early.func_145782_y());

        new ElytraFixMod().init(new FMLInitializationEvent());
        World server = new World(false);
        World client = new World(true);
        EntityPlayer alex = new EntityPlayerMP(server, "Alex");
        EntityPlayer steve = new EntityPlayer(client, "Steve");
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(alex, server));
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(steve, client));
        for (EntityPlayer player : new EntityPlayer[] { alex, steve }) {
            System.out.println(player.func_70005_c_() + " has entity ID " + player.func_145782_y());
        }
    }
}
