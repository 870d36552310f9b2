/*
 * Checks what the player sees and clicks on the client by running game ticks and frames, then
 * reading what the frame recorded: text drawn by the font, crosshair textures from the
 * tesselator's batches, tooltips from the open screen, and the last click input and block-click
 * events. All tests share the static game and player from GameTest, so anything one test sets
 * carries into the next unless it is reset. clearReserveAndScreen does that reset after each test.
 * Each test changes some state, ticks so the change is processed, and then frames so it is drawn.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.config.ClientConfig;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.init.ModItems;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.items.CapabilityItemHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * J33 to J37: what the player sees and clicks on the client, through the client tick and frame.
 */
class ClientHudTest extends GameTest {
    /**
     * Runs after every test so one test's reserves and open screen don't leak into another. It
     * zeroes each AmmoType.ALL entry and passes null to the same call the inventory tests use to
     * put their screen up. The closing tick lets the zeroed counts take effect before the next
     * test starts.
     */
    @AfterEach
    void clearReserveAndScreen() {
        game.mc.m_91152_(null);
        AmmoType.ALL.forEach(t -> ammo().setAmmo(t, 0));
        game.tick(1);
    }

    /**
     * Throws IllegalStateException when the player has no ammo capability, so a broken setup fails
     * here instead of as a null later on.
     */
    private static AmmoCapability ammo() {
        return game.player.getCapability(ModCapabilities.AMMO).orElseThrow(IllegalStateException::new);
    }

    /**
     * Writes the round count into the stack's tag under "ammo" and returns the same stack, so it
     * can wrap a new ItemStack inline; the count isn't checked against the gun.
     */
    private static ItemStack gun(ItemStack stack, int rounds) {
        stack.m_41784_().m_128405_("ammo", rounds);
        return stack;
    }

    /**
     * Keeps the tesselator's batch order. String.valueOf turns a batch with no texture into "null"
     * rather than throwing.
     */
    private static List<String> crosshairTextures() {
        List<String> textures = new ArrayList<>();
        Tesselator.m_85913_().drawnBatches.forEach(b -> textures.add(String.valueOf(b.texture())));
        return textures;
    }

    @Test
    void hudShowsMagazineAndReserve() {
        hold(gun(new ItemStack(ModItems.AK47.get()), 30));
        ammo().addAmmo(AmmoType.ASSAULT_RIFLE, 120);
        // The tick comes before the frame so the 120 added rounds are on the client when the HUD
        // draws. Both strings must match exactly, such as "120 / 10000" for the reserve.
        game.tick(1);
        game.frame();

        List<String> texts = game.mc.f_91062_.getDrawnTexts();
        assertTrue(texts.contains("30 / 30") && texts.contains("120 / 10000"), texts.toString());
    }

    @Test
    void inventoryShowsAmmoColumnAndHoverTooltip() {
        // Only pistol and shotgun get reserves. The expected "0" comes from another type left at
        // zero by the after-each reset.
        ammo().addAmmo(AmmoType.PISTOL, 100);
        ammo().addAmmo(AmmoType.SHOTGUN, 7);
        game.tick(1);
        InventoryScreen screen = new InventoryScreen(game.localPlayer);
        game.mc.m_91152_(screen);
        // The cursor sits 5 pixels right of the screen's right edge and 5 below its top, over the
        // ammo column. The tooltip that results names pistol ammo with "100 / 5000".
        game.mc.mouseX = screen.getGuiLeft() + screen.getXSize() + 5;
        game.mc.mouseY = screen.getGuiTop() + 5;
        game.frame();

        List<String> texts = game.mc.f_91062_.getDrawnTexts();
        assertTrue(texts.containsAll(List.of("100", "7", "0")), texts.toString());
        assertTrue(texts.containsAll(List.of("Pistol Ammo", "100 / 5000")), texts.toString());
    }

    @Test
    void crosshairReplacedNotWhileAimingAndTwoHandedWarning() {
        hold(gun(new ItemStack(ModItems.AK47.get()), 30));
        game.frame();
        // While a gun is held, the vanilla crosshair layer must be absent and the mod's textures
        // drawn in its place.
        assertFalse(game.mc.gui.getRenderedLayers().contains(ForgeIngameGui.CROSSHAIR_ELEMENT));
        assertTrue(crosshairTextures().contains("nmcguns:textures/gui/crosshair4_top.png"), crosshairTextures().toString());
        // The config value is saved and put back in finally, so a failed assertion can't leave
        // type 1 set for later tests.
        int type = ClientConfig.TYPE.get();
        try {
            ClientConfig.TYPE.set(1);
            game.frame();
            assertEquals(List.of("nmcguns:textures/gui/crosshair3.png"), crosshairTextures());
        } finally {
            ClientConfig.TYPE.set(type);
        }

        // The test name treats holding f_92095_ as aiming. After a tick, no crosshair batches may
        // be drawn.
        game.mc.f_91066_.f_92095_.setDown(true);
        game.tick(1);
        game.frame();
        assertEquals(List.of(), crosshairTextures());

        game.mc.f_91066_.f_92095_.setDown(false);
        // The key is released and eight ticks pass before an item is placed in the off hand. With
        // that item, the frame must draw the warning text.
        game.tick(8);
        game.player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42416_));
        game.frame();
        assertTrue(game.mc.f_91062_.getDrawnTexts().contains("You have an item in the other hand. Remove it so you can shoot."));
    }

    @Test
    void gunTooltipListsItsStats() {
        ItemStack remington = gun(new ItemStack(ModItems.REMINGTON.get()), 8);
        // insertItem with simulate false really places the silencer in slot 2. That is what adds
        // the "Silencer installed" line to the tooltip.
        remington.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                .ifPresent(h -> h.insertItem(2, new ItemStack(ModItems.REMINGTON_SILENCER.get()), false));
        hold(remington);
        InventoryScreen screen = new InventoryScreen(game.localPlayer);
        game.mc.m_91152_(screen);
        // The cursor is put at a fixed offset from the screen's top-left over the held stack.
        // Exactly one tooltip proves only that stack was hovered.
        game.mc.mouseX = screen.getGuiLeft() + 8 + 8;
        game.mc.mouseY = screen.getGuiTop() + 142 + 8;
        game.frame();

        List<Screen.Tooltip> tips = screen.getTooltips();
        assertEquals(1, tips.size(), tips.toString());
        // The lines are compared in full and in order, so adding, removing or reordering a stat
        // line fails this test.
        assertEquals(List.of("Remington", "Open attachment configuration with I", "Damage: 100.0",
                "Fire Rate: 2.9 shots per second", "Recoil: 1.4", "Silencer installed, attacks will not apply knockback",
                "14 bullets per shot", "Two-Handed"), tips.get(0).lines());
    }

    @Test
    void gunSuppressesSwingAttackAndBlockClicks() {
        List<PlayerInteractEvent.LeftClickBlock> blockClicks = new ArrayList<>();
        Consumer<PlayerInteractEvent.LeftClickBlock> spy = blockClicks::add;
        // Registered at LOWEST with receiveCanceled true, so the spy sees the event after every
        // other listener, even once it has been cancelled.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, PlayerInteractEvent.LeftClickBlock.class, spy);
        BlockPos wall = new BlockPos(5002, 1, 0);
        try {
            hold(new ItemStack(ModItems.AK47.get()));
            stand(5000.5, 0, 0.5, -90, -90);
            game.mc.f_91066_.f_92095_.setDown(true);
            game.tick(1);
            // The press is processed without a hand swing.
            assertFalse(game.mc.lastClickInput.shouldSwingHand());
            game.mc.f_91066_.f_92095_.setDown(false);
            game.mc.f_91066_.f_92096_.setDown(true); // a double click: the gun takes one, the game the other
            game.mc.f_91066_.f_92096_.setDown(false);
            game.mc.f_91066_.f_92096_.setDown(true);
            game.tick(1);
            // The last click input must be the second mapping's, and cancelled.
            assertSame(game.mc.f_91066_.f_92096_, game.mc.lastClickInput.getKeyMapping());
            assertTrue(game.mc.lastClickInput.isCanceled());

            game.level.m_46597_(wall, Blocks.f_50069_.m_49966_());
            // Only the last stand argument changes from the first call, turning the view onto the
            // block just placed at x 5002.
            stand(5000.5, 0, 0.5, -90, 0);
            // Clears the pressed state left by the double click, so the next press counts as a new
            // click.
            KeyMapping.releaseAll();
            game.mc.f_91066_.f_92096_.setDown(true);
            game.tick(1);
            // Exactly one block-click event must fire, and it must arrive cancelled.
            assertEquals(1, blockClicks.size());
            assertTrue(blockClicks.get(0).isCanceled());
        } finally {
            // The spy is removed and the wall block overwritten even when an assertion fails, so
            // later tests see neither.
            MinecraftForge.EVENT_BUS.unregister(spy);
            game.level.m_46597_(wall, Blocks.f_50016_.m_49966_());
        }
    }
}
