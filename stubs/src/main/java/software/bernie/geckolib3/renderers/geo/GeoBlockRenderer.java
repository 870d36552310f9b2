// Plain stand-in of GeckoLib's software.bernie.geckolib3.renderers.geo.GeoBlockRenderer (host class, not GeckoLib's code).
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

// Renders an animated block entity: runs its controllers through the model, then draws the model (nothing to draw here).
public abstract class GeoBlockRenderer<T extends BlockEntity & IAnimatable> implements IGeoRenderer<T>, BlockEntityRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn, AnimatedGeoModel<T> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public void m_6922_(T tile, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            int packedOverlay) {
        render(tile, partialTicks, poseStack, buffer, packedLight);
    }

    public void render(T tile, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn) {
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(tile));
        modelProvider.setLivingAnimations(tile, getUniqueID(tile),
                new AnimationEvent<>(tile, 0.0F, 0.0F, partialTicks, false, new ArrayList<>()));
        stack.m_85836_();
        stack.m_85837_(0.0D, 0.01F, 0.0D);
        // Unlike GeckoLib's block renderer, this stub does not turn the model to match the
        // direction the block faces.
        stack.m_85837_(0.5D, 0.0D, 0.5D);
        ResourceLocation texture = getTextureLocation(tile);
        RenderType renderType = getRenderType(tile, partialTicks, stack, bufferIn, null, packedLightIn, texture);
        // The colour is fixed at opaque white here, whereas GeckoLib takes red, green, blue and
        // alpha from getRenderColor.
        render(model, tile, partialTicks, renderType, stack, bufferIn, null, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F,
                1.0F, 1.0F);
        stack.m_85849_();
    }

    @Override
    public ResourceLocation getTextureLocation(T instance) {
        return modelProvider.getTextureLocation(instance);
    }

    // one animation state per block position
    @Override
    public Integer getUniqueID(T animatable) {
        return animatable.m_58899_().hashCode();
    }
}
