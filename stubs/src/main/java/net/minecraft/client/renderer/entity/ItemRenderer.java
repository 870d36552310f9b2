// Plain stand-in of Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (host class, not the game's code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.IItemRenderProperties;

// Draws item stacks: the item's baked model (ModelManager, "<item>#inventory"), resolved per stack through its
// overrides, posed for the view by the model (Forge's handlePerspective), then its quads as vertices; items whose
// render properties give a BlockEntityWithoutLevelRenderer are drawn by its renderByItem. Each draw is kept in rendered.
public class ItemRenderer {
    // One item drawn: the stack, the view, the model drawn (after resolve and perspective), the pose after the view's
    // transform, the quads sent and whether a custom renderer drew it.
    public record RenderedItem(ItemStack stack, ItemTransforms.TransformType type, BakedModel model, Matrix4f pose,
            int quads, boolean customRenderer) {
    }

    public float f_115093_; // blitOffset
    private final ModelManager modelManager;
    private final List<RenderedItem> rendered = Collections.synchronizedList(new ArrayList<>());

    public ItemRenderer() {
        this(null);
    }

    public ItemRenderer(@Nullable ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    private ModelManager modelManager() {
        return modelManager != null ? modelManager : Minecraft.m_91087_().m_91304_();
    }

    public List<RenderedItem> getRendered() {
        return rendered;
    }

    public void clearRendered() {
        rendered.clear();
    }

    // Forge: the item's render properties (given by Item.initializeClient when the item was made)
    public IItemRenderProperties getRenderProperties(Item item) {
        return item.getRenderPropertiesInternal() instanceof IItemRenderProperties props ? props : IItemRenderProperties.DUMMY;
    }

    // getModel: the item's model resolved for this stack
    public BakedModel m_174264_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        BakedModel model = modelManager().getItemModel(stack);
        ClientLevel clientLevel = level instanceof ClientLevel cl ? cl : null;
        BakedModel resolved = model.m_7343_() == null ? model : model.m_7343_().m_173464_(model, stack, clientLevel, entity, seed);
        return resolved == null ? modelManager().m_119409_() : resolved;
    }

    // renderStatic (no entity)
    public void m_174269_(ItemStack stack, ItemTransforms.TransformType type, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource buffer, int seed) {
        m_174242_(null, stack, type, false, poseStack, buffer, null, packedLight, packedOverlay, seed);
    }

    // renderStatic (held by an entity)
    public void m_174242_(@Nullable LivingEntity entity, ItemStack stack, ItemTransforms.TransformType type, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int packedLight, int packedOverlay, int seed) {
        if (stack.m_41619_()) {
            return;
        }
        BakedModel model = m_174264_(stack, level, entity, seed);
        m_115143_(stack, type, leftHand, poseStack, buffer, packedLight, packedOverlay, model);
    }

    // render
    public void m_115143_(ItemStack stack, ItemTransforms.TransformType type, boolean leftHand, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay, BakedModel model) {
        if (stack.m_41619_()) {
            return;
        }
        int depth = poseStack.depth();
        poseStack.m_85836_();
        model = ForgeHooksClient.handleCameraTransforms(poseStack, model, type, leftHand);
        Matrix4f pose = poseStack.m_85850_().m_85861_().copy();
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
        BlockEntityWithoutLevelRenderer custom = getRenderProperties(stack.m_41720_()).getItemStackRenderer();
        int quads = 0;
        // Any item with a custom renderer is drawn by it here; Minecraft uses it only when the
        // model asks for one.
        if (custom != null || model.m_7521_()) {
            if (custom != null) {
                custom.m_108829_(stack, type, poseStack, buffer, packedLight, packedOverlay);
            }
        } else {
            RenderType renderType = RenderType.m_110446_(TextureAtlas.f_118259_);
            VertexConsumer consumer = m_115222_(buffer, renderType, true, stack.m_41790_());
            quads = m_115189_(model, packedLight, packedOverlay, poseStack, consumer);
        }
        rendered.add(new RenderedItem(stack, type, model, pose, quads, custom != null || model.m_7521_()));
        // back to the caller's pose (a model may push poses of its own in handlePerspective)
        while (poseStack.depth() > depth) {
            poseStack.m_85849_();
        }
    }

    // renderModelLists: every quad of the model (unculled and per face), its vertices through the pose
    private int m_115189_(BakedModel model, int packedLight, int packedOverlay, PoseStack poseStack, VertexConsumer consumer) {
        Random random = new Random();
        int count = 0;
        Matrix4f pose = poseStack.m_85850_().m_85861_();
        List<Direction> sides = new ArrayList<>();
        for (Direction d : Direction.values()) {
            sides.add(d);
        }
        sides.add(null);
        for (Direction side : sides) {
            random.setSeed(42L);
            List<BakedQuad> quads = model.m_6840_(null, side, random);
            if (quads == null) {
                continue;
            }
            for (BakedQuad quad : quads) {
                for (int v = 0; v < 4; v++) {
                    float[] p = quad.getPosition(v);
                    // Colour is always white, UV zero and the normal up; Minecraft uses the quad's
                    // own data and the item's tint.
                    consumer.m_85982_(pose, p[0], p[1], p[2]).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 0.0F)
                            .overlayCoords(packedOverlay).uv2(packedLight).normal(0.0F, 1.0F, 0.0F);
                    consumer.m_5752_();
                }
                count++;
            }
        }
        return count;
    }

    // getFoilBuffer: the buffer for the type (no glint drawn here)
    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType type, boolean isItem, boolean foil) {
        // isItem and foil are ignored, so there is never a glint; Minecraft layers a glint buffer
        // over foil items.
        return buffer.m_6299_(type);
    }

    // renderGuiItem: the stack drawn in the GUI at (x, y)
    public void m_115123_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        PoseStack poseStack = new PoseStack();
        poseStack.m_85837_(x + 8.0D, y + 8.0D, 100.0F + f_115093_);
        poseStack.m_85841_(16.0F, -16.0F, 16.0F);
        MultiBufferSource.BufferSource buffer = mc.m_91269_() != null ? mc.m_91269_().m_110104_()
                : MultiBufferSource.m_109898_(com.mojang.blaze3d.vertex.Tesselator.m_85913_().m_85915_());
        BakedModel model = m_174264_(stack, null, null, 0);
        m_115143_(stack, ItemTransforms.TransformType.GUI, false, poseStack, buffer, 15728880, OverlayTexture.f_118083_, model);
        buffer.m_109911_();
    }

}
