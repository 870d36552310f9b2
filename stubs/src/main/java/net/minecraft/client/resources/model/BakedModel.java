// Plain stand-in of Minecraft's net.minecraft.client.resources.model.BakedModel (host class, not the game's code).
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.IModelData;

public interface BakedModel {
    List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction side, Random rand); // getQuads

    boolean m_7541_(); // useAmbientOcclusion

    boolean m_7539_(); // isGui3d

    boolean m_7547_(); // usesBlockLight

    boolean m_7521_(); // isCustomRenderer

    TextureAtlasSprite m_6160_(); // getParticleIcon

    ItemOverrides m_7343_(); // getOverrides

    /**
     * This is a default here; the game's interface makes every model supply its own transforms.
     */
    default ItemTransforms m_7442_() { // getTransforms
        return ItemTransforms.f_111786_;
    }

    // Forge
    default TextureAtlasSprite getParticleIcon(IModelData data) {
        return m_6160_();
    }

    // Forge: applies the view's display transform to the pose and returns the model to draw
    default BakedModel handlePerspective(ItemTransforms.TransformType type, PoseStack poseStack) {
        m_7442_().m_111808_(type).m_111763_(type.isLeftHand(), poseStack);
        return this;
    }
}
