/*
 * GeckoLib item renderer whose render type comes from applying the swappable renderTypeGetter to
 * the texture location. render first poses the model through setLivingAnimations. It then draws
 * the model once, shifted by half a block and tinted by getRenderColor, inside a single push/pop
 * of the pose stack.
 */
package com.evravan.nmcguns.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.Collections;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GeoItemItemRenderer<T extends Item & IAnimatable> extends GeoItemRenderer<T> {

    /**
     * Package-private so subclasses in this package, such as GeoBlockItemItemRenderer, can replace
     * it; defaults to RenderType::m_110473_.
     */
    Function<ResourceLocation, RenderType> renderTypeGetter = RenderType::m_110473_;

    public GeoItemItemRenderer(AnimatedGeoModel<T> modelProvider) {
        super(modelProvider);
    }

    @Override
    public RenderType getRenderType(T animatable, float partialTicks, PoseStack stack,
            MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn,
            ResourceLocation textureLocation) {
        // Only the texture location reaches the factory; the other arguments play no part in the
        // result.
        return renderTypeGetter.apply(textureLocation);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void render(T animatable, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn,
            ItemStack itemStack) {
        // Set first, because the vertex consumer below reads currentItemStack.m_41790_().
        currentItemStack = itemStack;
        Minecraft mc = Minecraft.m_91087_();

        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(animatable));

        // The stack travels as the event's extra data; both numeric values are 0 and the flag is
        // false.
        AnimationEvent itemEvent = new AnimationEvent(animatable, 0, 0, mc.m_91296_(), false,
                Collections.singletonList(itemStack));
        modelProvider.setLivingAnimations(animatable, this.getUniqueID(animatable), itemEvent);
        stack.m_85836_();

        // Together with the next translation, the net shift is (0.5, 0.51, 0.5).
        stack.m_85837_(0, 0.01f, 0);

        stack.m_85837_(0.5, 0.5, 0.5);
        RenderSystem.m_157456_(0, getTextureLocation(animatable));
        // The packed colour is split into channels and each is scaled to 0-1 below; for example, a
        // red value of 255 becomes 1.0.
        Color renderColor = new Color(getRenderColor(animatable, 0, stack, bufferIn, null, packedLightIn).getColor());
        RenderType renderType = getRenderType(animatable, 0, stack, bufferIn, null, packedLightIn,
                getTextureLocation(animatable));
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferIn, renderType, true,
                currentItemStack.m_41790_());
        render(model, animatable, 0, renderType, stack, null, vertexConsumer, packedLightIn,
                OverlayTexture.f_118083_, (float) renderColor.getRed() / 255f, (float) renderColor.getGreen() / 255f,
                (float) renderColor.getBlue() / 255f, (float) renderColor.getAlpha() / 255);

        // Pops the single push made earlier, so the translations do not carry into later
        // rendering.
        stack.m_85849_();
    }

}
