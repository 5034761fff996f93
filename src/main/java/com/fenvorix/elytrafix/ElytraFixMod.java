/*
 * Forces every player entity's ID to 507. On init it registers this object with the Forge event
 * bus and looks up an int field declared on Entity by reflection. Both event handlers use that
 * field: the ID is written during construction, and again when the player joins a world if
 * func_145782_y still reports another value. While entityIdField is null, the handlers only log
 * and skip the write.
 */
package com.fenvorix.elytrafix;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
    modid = ElytraFixMod.MODID,
    version = ElytraFixMod.VERSION,
    name = ElytraFixMod.NAME,
    acceptableRemoteVersions = "*",
    acceptedMinecraftVersions = "[1.12.2]"
)
public class ElytraFixMod {
    public static final String MODID = "elytrafix";
    public static final String NAME = "Elytra Fix";
    public static final String VERSION = "1.0";
    
    private static final Logger LOGGER = LogManager.getLogger(MODID);
    /**
     * Value written into each player's ID field by both handlers.
     */
    private static final int TARGET_ENTITY_ID = 507;
    
    // Entity ID field, looked up once by reflection
    private static Field entityIdField = null;
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Registration comes before the field lookup, so any event fired in between sees
        // entityIdField as null and nothing is written.
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("ElytraFix mod initialized - will force player entity ID to {}", TARGET_ENTITY_ID);
        
        // Find the entity ID field using reflection
        findEntityIdField();
    }
    
    private void findEntityIdField() {
        try {
            // Try different possible field names for entity ID
            String[] possibleFieldNames = {
                "entityId",
                "field_145783_c",
                "field_70152_h",
                "field_145784_d",
                "entityID",
                "id",
                "entityid",
                "ENTITY_ID"
            };
            
            // Names are tried in order and the first int-typed match wins. getDeclaredField
            // searches only Entity itself, not its superclasses. A missing name throws
            // NoSuchFieldException and the loop moves on; a match of another type is skipped.
            for (String fieldName : possibleFieldNames) {
                try {
                    Field field = Entity.class.getDeclaredField(fieldName);
                    if (field.getType() == int.class) {
                        entityIdField = field;
                        // Lets the later getInt and setInt calls reach the field even if it is
                        // private.
                        entityIdField.setAccessible(true);
                        LOGGER.info("Found entity ID field: {}", fieldName);
                        break;
                    }
                } catch (NoSuchFieldException e) {
                    // Continue trying other names
                }
            }
            
            // If this is null, both handlers skip the write and log nothing about the ID.
            if (entityIdField == null) {
                LOGGER.error("Could not find entity ID field automatically.");
            }
            
        } catch (Exception e) {
            // Catches reflection failures other than a missing name, such as a SecurityException.
            LOGGER.error("Error finding entity ID field", e);
        }
    }
    
    @SubscribeEvent
    public void onEntityConstructing(EntityEvent.EntityConstructing event) {
        // Entities that are not players pass through untouched.
        if (event.getEntity() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntity();
            
            // Try to set the entity ID immediately using reflection
            if (entityIdField != null) {
                try {
                    // Remove the final modifier if possible
                    try {
                        // Clears the FINAL bit in the Field object's own modifiers. If that field
                        // is absent, a warning is logged and the write is still tried; other
                        // failures reach the outer catch.
                        Field modifiersField = Field.class.getDeclaredField("modifiers");
                        modifiersField.setAccessible(true);
                        modifiersField.setInt(entityIdField, entityIdField.getModifiers() & ~Modifier.FINAL);
                    } catch (NoSuchFieldException e) {
                        LOGGER.warn("Could not remove final modifier, trying anyway...");
                    }
                    
                    // The current value is read first so the write and log happen only on a
                    // mismatch; for example, 0 becomes 507 and the log shows "was: 0".
                    int currentId = entityIdField.getInt(player);
                    if (currentId != TARGET_ENTITY_ID) {
                        entityIdField.setInt(player, TARGET_ENTITY_ID);
                        LOGGER.info("Set player entity ID to {} during construction (was: {})", TARGET_ENTITY_ID, currentId);
                    }
                } catch (Exception e) {
                    LOGGER.error("Failed to set entity ID during construction", e);
                }
            }
        }
    }
    
    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Acts only on players, and only when the world's field_72995_K flag is false.
        if (event.getEntity() instanceof EntityPlayer && !event.getWorld().field_72995_K) {
            EntityPlayer player = (EntityPlayer) event.getEntity();
            
            // Check if this player has the wrong entity ID
            if (player.func_145782_y() != TARGET_ENTITY_ID) {
                LOGGER.info("Player {} has entity ID {}, changing to {}", 
                    player.func_70005_c_(), player.func_145782_y(), TARGET_ENTITY_ID);
                
                // Use reflection to set the entity ID directly
                if (entityIdField != null) {
                    try {
                        // Repeats the write for players whose value no longer matches at join
                        // time; the next log line reads func_145782_y again to show the result.
                        entityIdField.setInt(player, TARGET_ENTITY_ID);
                        LOGGER.info("Successfully changed {}'s entity ID to {}", 
                            player.func_70005_c_(), player.func_145782_y());
                    } catch (Exception e) {
                        LOGGER.error("Failed to change entity ID for player {}", player.func_70005_c_(), e);
                    }
                }
            } else {
                // The ID already matches, so this branch only logs.
                LOGGER.info("Player {} already has correct entity ID: {}", player.func_70005_c_(), player.func_145782_y());
            }
        }
    }
}
