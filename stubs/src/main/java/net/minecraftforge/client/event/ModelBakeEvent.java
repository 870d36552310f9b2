// Plain stand-in of Forge's net.minecraftforge.client.event.ModelBakeEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/**
 * Keeps only the model map; Forge's event also offers the model manager.
 */
public class ModelBakeEvent extends Event {
    private final Map<ResourceLocation, BakedModel> modelRegistry;

    public ModelBakeEvent(ModelManager modelManager, Map<ResourceLocation, BakedModel> modelRegistry) {
        this.modelRegistry = modelRegistry;
    }

    public Map<ResourceLocation, BakedModel> getModelRegistry() {
        return modelRegistry;
    }
}
