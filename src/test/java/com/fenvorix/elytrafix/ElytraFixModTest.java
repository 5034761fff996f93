/*
 * Checks the mod's ID rule through the plain class loader, so no transformer runs. After init,
 * newly built players get entity ID 507 and other entities don't. A joining player is moved to 507
 * only when its world is a server world.
 */
package com.fenvorix.elytrafix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class ElytraFixModTest {
    private static final World SERVER = new World(false);
    private static final World CLIENT = new World(true);
    private static EntityPlayer serverPlayer;
    private static EntityPlayer clientPlayer;

    @BeforeClass
    public static void buildPlayersThenInit() {
        serverPlayer = new EntityPlayer(SERVER, "Alex");
        clientPlayer = new EntityPlayer(CLIENT, "Steve");
        // Init runs after both players are built, so they keep the IDs that Entity's counter gave
        // them, which the join test relies on.
        new ElytraFixMod().init(new FMLInitializationEvent());
    }

    @Test
    public void playersBuiltAfterInitGet507AndOtherEntitiesKeepTheirs() {
        assertEquals(507, new EntityPlayer(SERVER, "Alex").func_145782_y());
        assertNotEquals(507, new Entity(SERVER).func_145782_y());
    }

    @Test
    public void joiningAServerWorldGives507AndAClientWorldIsLeftAlone() {
        // Read before the posts, so the assertion after the client join can show that the ID
        // stayed the same.
        int clientId = clientPlayer.func_145782_y();
        assertNotEquals(507, serverPlayer.func_145782_y());
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(serverPlayer, SERVER));
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(clientPlayer, CLIENT));
        assertEquals(507, serverPlayer.func_145782_y());
        assertEquals(clientId, clientPlayer.func_145782_y());
    }
}
