// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.ArmorStandRenderer (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ArmorStandModel;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;

// Layers: armour, head item, held items (index 2).
public class ArmorStandRenderer extends LivingEntityRenderer<ArmorStand, ArmorStandModel> {
    public static final ResourceLocation f_113789_ = new ResourceLocation("textures/entity/armorstand/wood.png"); // DEFAULT_SKIN_LOCATION

    public ArmorStandRenderer(EntityRendererProvider.Context context) {
        super(context, new ArmorStandModel(ArmorStandModel.createRoot()), 0.0F);
        // The game builds this model from the context's baked layer and adds an elytra layer, with
        // held items second; this stub has three layers, held items third.
        m_115326_(new HumanoidArmorLayer<>(this));
        m_115326_(new CustomHeadLayer<>(this));
        m_115326_(new ItemInHandLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(ArmorStand entity) {
        return f_113789_;
    }
}
