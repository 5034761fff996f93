package com.fenvorix.elytrafix.asm;

import java.util.Iterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Class transformer for EntityPlayer to override entity ID in constructor
 */
public class PlayerEntityTransformer implements IClassTransformer {
    
    // Target entity player classes
    private static final String[] TARGET_CLASSES = {
        "net.minecraft.entity.player.EntityPlayer",
        "net.minecraft.entity.player.EntityPlayerMP"
    };
    
    /**
     * Matching uses transformedName, so the check works whatever the runtime class names are. Any
     * class not in TARGET_CLASSES is returned unchanged.
     */
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // Check if this is any of our target player classes
        boolean shouldTransform = false;
        for (String target : TARGET_CLASSES) {
            if (target.equals(transformedName)) {
                shouldTransform = true;
                break;
            }
        }
        
        if (!shouldTransform) {
            return basicClass;
        }
        
        System.out.println("[ElytraFix] Transforming player class: " + transformedName);
        
        try {
            ClassReader classReader = new ClassReader(basicClass);
            ClassNode classNode = new ClassNode();
            // SKIP_FRAMES drops the old stack map frames; the COMPUTE_FRAMES writer below rebuilds
            // them after new instructions are injected.
            classReader.accept(classNode, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            
            // Find the constructor
            boolean foundConstructor = false;
            for (MethodNode method : classNode.methods) {
                // Every constructor overload is patched, not just the first one found.
                if (method.name.equals("<init>")) {
                    System.out.println("[ElytraFix] Found constructor in " + transformedName + ", injecting entity ID override...");
                    injectEntityIdOverride(method, transformedName);
                    foundConstructor = true;
                }
            }
            
            if (!foundConstructor) {
                System.out.println("[ElytraFix] Warning: No constructor found in " + transformedName);
            }
            
            // COMPUTE_FRAMES may need to load classes to find common supertypes.
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
            
        } catch (Exception e) {
            // On any failure the untouched bytes are returned, so the class still loads, just
            // without the override.
            System.err.println("[ElytraFix] Error transforming player class " + transformedName + ": " + e.getMessage());
            return basicClass;
        }
    }
    
    /**
     * Injects "this.field_145783_c = 507" into one constructor. The constant is written into the
     * bytecode directly and does not read TARGET_ENTITY_ID from the mod class.
     */
    private void injectEntityIdOverride(MethodNode method, String className) {
        InsnList instructions = method.instructions;
        
        // Find a safe place to inject code (after super() call)
        AbstractInsnNode insertionPoint = findSafeInsertionPoint(instructions);
        
        if (insertionPoint != null) {
            // Create instructions to set entity ID to 507
            InsnList toInject = new InsnList();
            
            // this (player)
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            
            // 507 (target entity ID)
            toInject.add(new LdcInsnNode(507));
            
            // field_145783_c = 507 (entity ID field)
            toInject.add(new FieldInsnNode(Opcodes.PUTFIELD, "net/minecraft/entity/Entity", "field_145783_c", "I"));
            
            // Insert the instructions after the specified point
            instructions.insert(insertionPoint, toInject);
            
            System.out.println("[ElytraFix] Successfully injected entity ID override in " + className);
        } else {
            System.out.println("[ElytraFix] Warning: Could not find safe insertion point in constructor of " + className);
        }
    }
    
    /**
     * Returns the first INVOKESPECIAL "<init>" in the method, which is then used as the point to
     * insert after. If no such call exists, it returns the first instruction; that
     * result is null only when the method has no instructions.
     */
    private AbstractInsnNode findSafeInsertionPoint(InsnList instructions) {
        // Look for the super() call and insert after it
        Iterator<AbstractInsnNode> iterator = instructions.iterator();
        boolean foundSuperCall = false;
        
        while (iterator.hasNext()) {
            AbstractInsnNode instruction = iterator.next();
            
            // Look for the invokespecial call to super constructor
            if (instruction.getOpcode() == Opcodes.INVOKESPECIAL) {
                MethodInsnNode methodCall = (MethodInsnNode) instruction;
                // The first INVOKESPECIAL "<init>" is taken, which is not necessarily this class's
                // own super() or this() call; a "new" expression evaluated earlier in the
                // constructor would match first.
                if (methodCall.name.equals("<init>")) {
                    foundSuperCall = true;
                    return instruction; // Insert after super() call
                }
            }
            
            // Loads of 'this' before the super() call are skipped
            if (!foundSuperCall && instruction.getOpcode() == Opcodes.ALOAD) {
                VarInsnNode varInsn = (VarInsnNode) instruction;
                if (varInsn.var == 0) { // Loading 'this'
                    continue;
                }
            }
        }
        
        // If we can't find super() call, insert at the beginning
        return instructions.getFirst();
    }
}
