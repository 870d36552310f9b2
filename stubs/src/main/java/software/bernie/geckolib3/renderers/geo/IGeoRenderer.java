// Plain stand-in of GeckoLib's software.bernie.geckolib3.renderers.geo.IGeoRenderer (host class, not GeckoLib's code).
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.util.Color;
import software.bernie.geckolib3.geo.render.built.GeoModel;

public interface IGeoRenderer<T extends IAnimatable> {
    ResourceLocation getTextureLocation(T instance);

    // Draws the model: renderEarly, the buffer for the render type, renderLate. The models here have no bones,
    // so no vertices are sent.
    default void render(GeoModel model, T animatable, float partialTicks, RenderType type, PoseStack matrixStackIn,
            @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn,
            int packedOverlayIn, float red, float green, float blue, float alpha) {
        renderEarly(animatable, matrixStackIn, partialTicks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn,
                red, green, blue, alpha);
        if (renderTypeBuffer != null) {
            vertexBuilder = renderTypeBuffer.m_6299_(type);
        }
        // GeckoLib draws each top-level bone with this buffer before renderLate; this stub draws
        // none.
        renderLate(animatable, matrixStackIn, partialTicks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn,
                red, green, blue, alpha);
    }

    default void renderEarly(T animatable, PoseStack stackIn, float ticks, @Nullable MultiBufferSource renderTypeBuffer,
            @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue,
            float partialTicks) {
    }

    default void renderLate(T animatable, PoseStack stackIn, float ticks, @Nullable MultiBufferSource renderTypeBuffer,
            @Nullable VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue,
            float partialTicks) {
    }

    default RenderType getRenderType(T animatable, float partialTicks, PoseStack stack,
            @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn,
            ResourceLocation textureLocation) {
        return RenderType.m_110446_(textureLocation);
    }

    default Color getRenderColor(T animatable, float partialTicks, PoseStack stack,
            @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn) {
        return Color.WHITE;
    }

    default Integer getUniqueID(T animatable) {
        return animatable.hashCode();
    }
}
