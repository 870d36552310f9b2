// Plain stand-in of Forge's net.minecraftforge.client.ForgeHooksClient (host class, not Forge's code).
package net.minecraftforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;

public class ForgeHooksClient {
    private static final ThreadLocal<RenderType> RENDER_TYPE = new ThreadLocal<>();

    public static void setRenderType(@Nullable RenderType type) {
        RENDER_TYPE.set(type);
    }

    // lets the model set the pose for the view; returns the model to draw
    public static BakedModel handleCameraTransforms(PoseStack poseStack, BakedModel model, ItemTransforms.TransformType type,
            boolean leftHand) {
        return model.handlePerspective(type, poseStack);
    }
}
