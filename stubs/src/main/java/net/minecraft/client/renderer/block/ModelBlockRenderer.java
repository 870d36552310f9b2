// Plain stand-in of Minecraft's net.minecraft.client.renderer.block.ModelBlockRenderer (host class, not the game's code).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

// Puts a block model's quads into a vertex consumer (no lighting or face culling here).
public class ModelBlockRenderer {
    // tesselateBlock: true when anything was drawn
    public boolean m_111047_(BlockGetter level, BakedModel model, BlockState state, BlockPos pos, PoseStack poseStack,
            VertexConsumer consumer, boolean checkSides, Random random, long seed, int packedOverlay) {
        return renderModel(poseStack, consumer, state, model, 15728880, packedOverlay, random, seed) > 0;
    }

    // the quads of the model through the pose; returns the number of quads
    public int renderModel(PoseStack poseStack, VertexConsumer consumer, BlockState state, BakedModel model, int packedLight,
            int packedOverlay, Random random, long seed) {
        Matrix4f pose = poseStack.m_85850_().m_85861_();
        List<Direction> sides = new ArrayList<>(List.of(Direction.values()));
        sides.add(null);
        int count = 0;
        for (Direction side : sides) {
            random.setSeed(seed);
            for (BakedQuad quad : model.m_6840_(state, side, random)) {
                for (int v = 0; v < 4; v++) {
                    float[] p = quad.getPosition(v);
                    // Colour, uv and normal are fixed, not read from the quad, unlike Minecraft,
                    // which copies them from the quad data.
                    consumer.m_85982_(pose, p[0], p[1], p[2]).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 0.0F)
                            .overlayCoords(packedOverlay).uv2(packedLight).normal(0.0F, 1.0F, 0.0F);
                    consumer.m_5752_();
                }
                count++;
            }
        }
        return count;
    }
}
