// Plain stand-in of Minecraft's net.minecraft.client.model.EntityModel (host class, not the game's code).
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    /**
     * Starts false here; the game's EntityModel starts it true.
     */
    public boolean f_102610_; // young

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    // setupAnim: poses the parts for this frame
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch);

    // prepareMobModel
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTicks) {
    }
}
