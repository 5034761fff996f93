/*
 * Names PlayerEntityTransformer as the coremod's only class transformer; the other hooks return
 * null for none, and injectData ignores its data.
 */
package com.fenvorix.elytrafix.asm;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Coremod entry named by the jar's FMLCorePlugin manifest entry; it registers PlayerEntityTransformer.
 */
public class ElytraFixLoadingPlugin implements IFMLLoadingPlugin {
    
    @Override
    public String[] getASMTransformerClass() {
        // Given by name, so the loader builds the transformer reflectively and it needs a public
        // no-argument constructor.
        return new String[] { PlayerEntityTransformer.class.getName() };
    }
    
    @Override
    public String getModContainerClass() {
        return null;
    }
    
    @Override
    public String getSetupClass() {
        return null;
    }
    
    @Override
    public void injectData(Map<String, Object> data) {
    }
    
    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
