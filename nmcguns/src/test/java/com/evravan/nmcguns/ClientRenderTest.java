/*
 * Renders client frames with guns, armor stands and the mod's blocks and entities in view, then
 * checks what the frame recorded. The checks cover vertex batches from the buffer source filtered
 * by texture, items drawn by the item renderer for each transform type, renderer layers and model
 * poses, and GeckoLib animation state. Tests share the static game from GameTest. Each one changes
 * the held item, keys, camera or world, ticks so the change is processed, and then calls
 * game.frame. The helpers drawn, rendered, armsZ and animations read those records afterwards. The
 * block-entity test puts its blocks back in finally. The armor stand, rocket and falling bomb are
 * left in the world.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcguns.blocks.bombs.FallingBombEntity;
import com.evravan.nmcguns.config.ModSettings;
import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModEntityTypes;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.entity.RocketEntity;
import com.evravan.nmcguns.items.firearms.event.MiscRenderings;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.renderer.guns.ak47.AK47Model;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.CapabilityItemHandler;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;

/**
 * J38–J41: what a client frame draws for guns in hand, armor stands holding guns, the gun item models and the
 * mod's entity and block entity renderers.
 */
class ClientRenderTest extends GameTest {
    /** Positions of the vertices drawn this frame with the given texture. */
    private static List<String> drawn(ResourceLocation texture) {
        // Each vertex is flattened to an "x,y,z" string in draw order, so two frames can be
        // compared with equals or by list size. The list is empty when nothing was drawn with that
        // texture.
        return game.mc.m_91269_().m_110104_().getDrawn().stream().filter(d -> texture.equals(d.type().getTexture()))
                .flatMap(d -> d.vertices().stream()).map(v -> v.x + "," + v.y + "," + v.z).toList();
    }

    /** The item the last frame drew in the given view. */
    private static ItemRenderer.RenderedItem rendered(ItemTransforms.TransformType type) {
        // Only the first item drawn in that view counts. If none was drawn, orElseThrow fails the
        // test with NoSuchElementException.
        return game.mc.m_91291_().getRendered().stream().filter(r -> r.type() == type).findFirst().orElseThrow();
    }

    @Test
    void armsFollowTheGunsPoseInFirstPersonAndShoulderItInThirdPerson() {
        game.player.m_143403_(GameType.CREATIVE);
        hold(new ItemStack(ModItems.AK47.get()));
        game.frame();
        List<String> idle = drawn(PlayerRenderer.SKIN);
        assertFalse(idle.isEmpty(), "the supporting arm is drawn");
        // Reload is held for 15 ticks before the frame. The reload pose is told apart by comparing
        // the skin vertices with the idle frame's.
        ModSettings.RELOAD.setDown(true);
        game.tick(15);
        game.frame();
        List<String> reloading = drawn(PlayerRenderer.SKIN);
        assertFalse(reloading.isEmpty());
        assertNotEquals(idle, reloading, "the reloading hand has its own pose");
        ModSettings.RELOAD.setDown(false);

        hold(new ItemStack(ModItems.GLOCK.get()));
        game.frame();
        assertTrue(drawn(PlayerRenderer.SKIN).isEmpty(), "a pistol at rest draws no arm");
        // Press and release around a single tick start the melee swing. The frame after it must
        // draw the arm that a resting pistol leaves out.
        ModSettings.MELEE_ATTACK_WITH_GUN.setDown(true);
        game.tick(1);
        ModSettings.MELEE_ATTACK_WITH_GUN.setDown(false);
        game.frame();
        assertFalse(drawn(PlayerRenderer.SKIN).isEmpty(), "the melee swing draws the arm");

        ItemStack pump = hold(new ItemStack(ModItems.REMINGTON.get()));
        // The gun is filled so that the trigger press really fires. A positive "fireCounter" in
        // the tag proves a shot was taken.
        FirearmItem.setFullyLoaded(pump);
        game.frame();
        int oneArm = drawn(PlayerRenderer.SKIN).size();
        game.mc.f_91066_.f_92096_.setDown(true);
        game.tick(1);
        game.mc.f_91066_.f_92096_.setDown(false);
        game.frame();
        assertTrue(pump.m_41784_().m_128451_("fireCounter") > 0);
        // A vertex count equal to the count before firing means the left arm is drawn once, not
        // twice, while the shot animates.
        assertEquals(oneArm, drawn(PlayerRenderer.SKIN).size(), "firing the pump gun draws its left arm once");

        game.mc.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        // The camera is put back to first person in finally so later frames aren't drawn from
        // behind. The model's arm-pose field still holds what that third-person frame set.
        try {
            game.frame();
        } finally {
            game.mc.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        }
        PlayerModel<?> model = ((PlayerRenderer) game.mc.m_91290_().m_114382_(game.localPlayer)).m_7200_();
        assertEquals(HumanoidModel.ArmPose.BOW_AND_ARROW, model.f_102816_);
    }

    @Test
    void armorStandHoldingAGunRaisesItAndItsArms() {
        ArmorStand stand = new ArmorStand(game.level, 6000.5, 0, 2.5);
        stand.m_31675_(true);
        stand.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.AK47.get()));
        game.level.m_7967_(stand);
        stand(6000.5, 0, 0.5, 0, 0);
        game.frame();

        ArmorStandRenderer renderer = (ArmorStandRenderer) game.mc.m_91290_().m_114382_(stand);
        // Layer index 2 of the stand's renderer must be the mod's held-item layer.
        assertInstanceOf(MiscRenderings.ModifiedHeldItemLayer.class, renderer.getLayers().get(2));
        assertEquals(ModItems.AK47.get(), rendered(ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND).stack().m_41720_());
        // The right arm's rotation must be -π/2, within 1e-5.
        assertEquals(-Math.PI / 2, renderer.m_7200_().f_102811_.f_104203_, 1e-5);
        // The distinct list must hold exactly one render type for the stand texture, the one the
        // stand's model gives. The extra arms therefore share the body's render type.
        assertEquals(List.of(renderer.m_7200_().m_103119_(ArmorStandRenderer.f_113789_)), game.mc.m_91269_().m_110104_().getDrawn()
                .stream().map(d -> d.type()).filter(t -> ArmorStandRenderer.f_113789_.equals(t.getTexture())).distinct().toList(),
                "the arms are drawn as the body is");
        assertTrue(stand.m_31671_(), "the stand keeps its arms");
        // The stand is at z 2.5 and the camera at z 0.5, so 2.0 is the stand's own z. Arms drawn
        // past it reach south.
        assertTrue(armsZ() > 2.0, "a stand facing south (2 blocks south of the camera) reaches south");
        stand.m_146922_(180);
        game.frame();
        assertTrue(armsZ() < 2.0, "facing north, it reaches north");
    }

    /** Mean z of the last batch drawn with the armor stand's texture: the arms the mod draws after the stand. */
    private static double armsZ() {
        // Throws IndexOutOfBoundsException when no batch used the stand's texture this frame. The
        // average is taken over that last batch only.
        List<MultiBufferSource.BufferSource.Drawn> drawn = game.mc.m_91269_().m_110104_().getDrawn().stream()
                .filter(d -> ArmorStandRenderer.f_113789_.equals(d.type().getTexture())).toList();
        return drawn.get(drawn.size() - 1).vertices().stream().mapToDouble(v -> v.z).average().orElseThrow();
    }

    @Test
    void gunModelAddsPartsAndAttachmentsAndPosesPerView() {
        ItemStack ak = hold(new ItemStack(ModItems.AK47.get()));
        game.frame();
        ItemRenderer.RenderedItem plain = rendered(ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND);
        assertInstanceOf(AK47Model.class, plain.model());
        // Putting a silencer in slot 2 of the same stack must raise the quad count on the next
        // frame.
        ak.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                .ifPresent(h -> h.insertItem(2, new ItemStack(ModItems.AK47_SILENCER.get()), false));
        game.frame();
        ItemRenderer.RenderedItem silenced = rendered(ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND);
        assertTrue(silenced.quads() > plain.quads(), silenced.quads() + " > " + plain.quads());
        hold(new ItemStack(ModItems.REMINGTON.get()));
        game.frame();
        int remington = rendered(ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND).quads();
        hold(new ItemStack(ModItems.BENELLI_M4.get()));
        game.frame();
        // The Remington's quad count is the reference that the Benelli must match.
        assertEquals(remington, rendered(ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND).quads(), "both pump guns draw their slide");
        // Holding the silenced AK again means the aimed and reloading poses are compared with the
        // first, unsilenced frame's pose.
        hold(ak);

        // The aim key is released in finally so a failed frame can't leave it held for the rest of
        // the test or for other tests.
        game.mc.f_91066_.f_92095_.setDown(true);
        try {
            game.tick(1);
            game.frame();
        } finally {
            game.mc.f_91066_.f_92095_.setDown(false);
        }
        assertNotEquals(plain.pose(), rendered(ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND).pose(), "aimed");
        game.tick(1);
        game.player.m_143403_(GameType.CREATIVE);
        ModSettings.RELOAD.setDown(true);
        game.tick(10);
        game.frame();
        assertNotEquals(plain.pose(), rendered(ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND).pose(), "reloading");
    }

    @Test
    void modRenderersDrawTheirEntitiesAndBlockEntities() {
        BlockPos bomb = new BlockPos(6002, 0, 0);
        BlockPos emp = new BlockPos(6003, 0, 0);
        BlockPos mine = new BlockPos(6004, 0, 0);
        // The three blocks sit next to each other at x 6002 to 6004 with flag 3. The finally block
        // removes them.
        game.level.m_7731_(bomb, ModBlocks.NEUTRON_BOMB.get().m_49966_(), 3);
        game.level.m_7731_(emp, ModBlocks.EMP_BLOCK.get().m_49966_(), 3);
        game.level.m_7731_(mine, ModBlocks.PROXY_MINE.get().m_49966_(), 3);
        try {
            RocketEntity rocket = new RocketEntity(ModEntityTypes.RPG_7_ROCKET.get(), game.level);
            rocket.m_6034_(6001.5, 1, 3.5);
            game.level.m_7967_(rocket);
            game.level.m_7967_(new FallingBombEntity(ModEntityTypes.EXTRA_POTENT_TNT.get(),
                    ModBlocks.EXTRA_POTENT_TNT_TIER_1.get().m_49966_(), game.level, new BlockPos(6005, 0, 3), null, 1));
            hold(new ItemStack(ModItems.EMP_BLOCK.get()));
            stand(6000.5, 0, 0.5, 0, 0);
            game.frame();

            // The falling bomb's block at x 6005 spans 4.5 to 5.5 relative to the camera at
            // 6000.5. The 4.4 to 5.6 range gives that a small margin.
            assertTrue(game.mc.m_91269_().m_110104_().getDrawn().stream().flatMap(d -> d.vertices().stream())
                    .anyMatch(v -> v.x > 4.4 && v.x < 5.6), "the falling bomb's block");

            // The rocket entity is drawn as the rocket item in the HEAD transform.
            assertEquals(ModItems.RPG_7_ROCKET.get(), rendered(ItemTransforms.TransformType.HEAD).stack().m_41720_());
            assertTrue(rendered(ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND).customRenderer(), "EMP item renderer");
            assertEquals(List.of("neutronbomb.closed.idle"), animations(bomb).getAnimationControllers().get("movementController")
                    .getCurrentAnimationNames());
            assertTrue(animations(emp).getAnimationControllers().get("movementController").getProcessCount() > 0);
            // A positive tick shows the mine's animation data was run by its renderer this frame.
            assertTrue(animations(mine).tick > 0, "the proxy mine's model was run");
        } finally {
            for (BlockPos p : List.of(bomb, emp, mine)) {
                // Runs even when an assertion fails, so the blocks don't carry into other tests.
                game.level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    /** The GeckoLib animation state of the block entity at pos (one per position). */
    private static AnimationData animations(BlockPos pos) {
        // Fails with ClassCastException if the block entity isn't IAnimatable. A position whose
        // data was never used gets fresh data, so the assertions above show whether the renderer
        // ran.
        return ((IAnimatable) game.level.m_7702_(pos)).getFactory().getOrCreateAnimationData(pos.hashCode());
    }
}
