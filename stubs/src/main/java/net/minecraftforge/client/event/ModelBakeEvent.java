// Plain stand-in of Forge's net.minecraftforge.client.event.ModelBakeEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModelBakeEvent extends Event implements IModBusEvent {
    private final ModelManager modelManager;
    private final Map<ResourceLocation, BakedModel> modelRegistry;

    public ModelBakeEvent(ModelManager modelManager, Map<ResourceLocation, BakedModel> modelRegistry) {
        this.modelManager = modelManager;
        this.modelRegistry = modelRegistry;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public Map<ResourceLocation, BakedModel> getModelRegistry() {
        return modelRegistry;
    }
}
