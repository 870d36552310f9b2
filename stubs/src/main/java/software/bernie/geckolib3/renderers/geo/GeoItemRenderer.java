// Plain stand-in of GeckoLib's software.bernie.geckolib3.renderers.geo.GeoItemRenderer (host class, not GeckoLib's code).
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

// Renders an animated item (as the item's custom renderer): runs its controllers through the model, then draws it.
public abstract class GeoItemRenderer<T extends Item & IAnimatable> extends BlockEntityWithoutLevelRenderer implements IGeoRenderer<T> {
    protected AnimatedGeoModel<T> modelProvider;
    protected ItemStack currentItemStack;

    public GeoItemRenderer(AnimatedGeoModel<T> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack itemStack, ItemTransforms.TransformType transformType, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        render((T) itemStack.m_41720_(), poseStack, buffer, packedLight, itemStack);
    }

    public void render(T animatable, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn, ItemStack itemStack) {
        this.currentItemStack = itemStack;
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(animatable));
        List<Object> extra = new ArrayList<>();
        extra.add(itemStack);
        modelProvider.setLivingAnimations(animatable, getUniqueID(animatable),
                new AnimationEvent<>(animatable, 0.0F, 0.0F, Minecraft.m_91087_().m_91296_(), false, extra));
        stack.m_85836_();
        stack.m_85837_(0.0D, 0.01F, 0.0D);
        stack.m_85837_(0.5D, 0.5D, 0.5D);
        ResourceLocation texture = getTextureLocation(animatable);
        RenderType renderType = getRenderType(animatable, 0.0F, stack, bufferIn, null, packedLightIn, texture);
        // The colour is fixed at opaque white here, whereas GeckoLib takes red, green, blue and
        // alpha from getRenderColor.
        render(model, animatable, 0.0F, renderType, stack, bufferIn, null, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F,
                1.0F, 1.0F);
        stack.m_85849_();
    }

    @Override
    public ResourceLocation getTextureLocation(T instance) {
        return modelProvider.getTextureLocation(instance);
    }
}
