// Plain stand-in of Minecraft's net.minecraft.client.resources.model.ModelManager (host class, not the game's code).
package net.minecraft.client.resources.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ForgeModelBakery;
import net.minecraftforge.eventbus.api.IEventBus;

// The baked models by location. No model files are read here: every known item (and special) model location gets
// a flat item layer, every block a full cube, the rest the (empty) missing model; then whatever the model bake event
// put in the registry is used.
public class ModelManager {
    public static final ModelResourceLocation MISSING = new ModelResourceLocation("minecraft:builtin/missing#missing");

    private final TextureAtlas blockAtlas = new TextureAtlas(TextureAtlas.f_118259_);
    private Map<ResourceLocation, BakedModel> f_119397_ = new HashMap<>(); // bakedRegistry
    private BakedModel f_119398_; // missingModel

    public ModelManager() {
        // This missing model is empty; the game's missing model is a cube with the missing
        // texture.
        this.f_119398_ = SimpleBakedModel.empty(blockAtlas.m_118316_(new ResourceLocation("missingno")));
    }

    // getModel: the registered model, or the missing model
    public BakedModel m_119422_(ModelResourceLocation location) {
        return f_119397_.getOrDefault(location, f_119398_);
    }

    public BakedModel m_119409_() { // getMissingModel
        return f_119398_;
    }

    // The item's model: "<registry name>#inventory"
    public BakedModel getItemModel(ItemStack stack) {
        Item item = stack.m_41720_();
        ResourceLocation name = item == null ? null : item.getRegistryName();
        if (name == null) {
            return f_119398_;
        }
        return m_119422_(new ModelResourceLocation(name, "inventory"));
    }

    // The block state's model: "<block registry name>#" (variants are not told apart here)
    public BakedModel getBlockModel(BlockState state) {
        ResourceLocation name = state.m_60734_().getRegistryName();
        if (name == null) {
            return f_119398_;
        }
        return m_119422_(new ModelResourceLocation(name, ""));
    }

    // Bakes the models (as the resource reload does): the items' inventory models, the blocks' models
    // and Forge's special models. Returns the registry, which the model bake event
    // hands to the mods; whatever they put in it is what getModel answers afterwards.
    public Map<ResourceLocation, BakedModel> bakeModels(Collection<ResourceLocation> itemNames, Collection<ResourceLocation> blockNames) {
        Map<ResourceLocation, BakedModel> registry = new HashMap<>();
        registry.put(MISSING, f_119398_);
        for (ResourceLocation name : itemNames) {
            registry.put(new ModelResourceLocation(name, "inventory"), SimpleBakedModel.flatItem(sprite(name, "item/")));
        }
        for (ResourceLocation name : blockNames) {
            registry.put(new ModelResourceLocation(name, ""), SimpleBakedModel.cube(sprite(name, "block/")));
        }
        for (ResourceLocation special : ForgeModelBakery.getSpecialModels()) {
            registry.put(special, SimpleBakedModel.flatItem(sprite(special, "item/")));
        }
        this.f_119397_ = registry;
        return registry;
    }

    // The model reload as Forge runs it: ModelRegistryEvent, texture stitch (Pre/Post) on the block atlas, baking,
    // then ModelBakeEvent with the registry (mods may replace models in it) on the given (mod) bus.
    public Map<ResourceLocation, BakedModel> reload(IEventBus modBus, Collection<ResourceLocation> itemNames,
            Collection<ResourceLocation> blockNames) {
        modBus.post(new ModelRegistryEvent());
        modBus.post(new TextureStitchEvent.Pre(blockAtlas, new HashSet<>()));
        Map<ResourceLocation, BakedModel> registry = bakeModels(itemNames, blockNames);
        modBus.post(new TextureStitchEvent.Post(blockAtlas));
        modBus.post(new ModelBakeEvent(this, registry));
        return registry;
    }

    private TextureAtlasSprite sprite(ResourceLocation name, String folder) {
        return blockAtlas.m_118316_(new ResourceLocation(name.m_135827_(), folder + name.m_135815_()));
    }

    // the live registry (what getModel reads)
    public Map<ResourceLocation, BakedModel> getModelRegistry() {
        return f_119397_;
    }
}
