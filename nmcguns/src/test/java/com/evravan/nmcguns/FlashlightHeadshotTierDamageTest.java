/*
 * Covers four separate behaviours with the shared game: the flashlight key toggling a gun's
 * "light" flag, a zombie hit sending a game-event packet, tiered grave-robber TNT against
 * obsidian, and a data-pack override of the AK47's damage. shootZombie stands the player at x
 * 1000.5 and a zombie 3 blocks ahead, then holds the attack key for one tick. loadedAk47 writes 30
 * under the literal "ammo" key.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcguns.config.ModSettings;
import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.misc.Sounds;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/**
 * J15, J18, J21 and J27: the flashlight key, head shots, grave-robber tiers and data-pack damage.
 */
class FlashlightHeadshotTierDamageTest extends GameTest {
    private static ItemStack loadedAk47() {
        ItemStack gun = new ItemStack(ModItems.AK47.get());
        gun.m_41784_().m_128405_("ammo", 30);
        return gun;
    }

    /** A zombie standing 3 blocks in front of the player at x 1000, then the attack key held for one tick. */
    private static Zombie shootZombie() {
        stand(1000.5, 0, 0.5, 0, 0);
        Zombie zombie = new Zombie(EntityType.f_20501_, game.level);
        zombie.m_6034_(1000.5, 0, 3.5);
        game.level.m_7967_(zombie);
        game.mc.f_91066_.f_92096_.setDown(true);
        game.tick(1);
        game.mc.f_91066_.f_92096_.setDown(false);
        return zombie;
    }

    @Test
    void flashlightKeyTogglesLightAndClicks() {
        ItemStack gun = loadedAk47();
        hold(gun);
        ItemStack offhand = new ItemStack(Items.f_42416_);
        game.player.m_21008_(InteractionHand.OFF_HAND, offhand);
        // The sounds already recorded are counted, so get(sounds) below is the first sound played
        // by the key.
        int sounds = game.level.getSounds().size();

        ModSettings.TACTICAL_FLASHLIGHT.setDown(true);
        game.tick(1);

        assertTrue(gun.m_41784_().m_128471_("light"));
        // Only the held gun gets the flag; the off-hand item is given no tag at all.
        assertFalse(offhand.m_41782_());
        assertEquals(Sounds.SHOOT_EMPTY.get(), game.level.getSounds().get(sounds).sound());
        ModSettings.TACTICAL_FLASHLIGHT.setDown(false);
        // Releasing and pressing again counts as a new press, so the next tick turns the light
        // back off.
        ModSettings.TACTICAL_FLASHLIGHT.setDown(true);
        game.tick(1);
        assertFalse(gun.m_41784_().m_128471_("light"));
    }

    @Test
    void headShotOnZombieSendsHitEvent() {
        hold(loadedAk47());
        // Clears the server-side sent list, so the check below sees only packets from this shot.
        game.player.f_8906_.getSentPackets().clear();

        Zombie zombie = shootZombie();

        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        // Any game-event packet passes; its kind is not checked.
        assertTrue(game.player.f_8906_.getSentPackets().stream().anyMatch(p -> p instanceof ClientboundGameEventPacket));
    }

    @Test
    void tierOneGraveRobberSparesObsidianTierFourDoesNot() {
        // The two runs are 10 blocks apart on x. Tier 1 leaves the obsidian, and tier 4 leaves air
        // where it stood.
        assertEquals(Blocks.f_50080_, digWithObsidianInBox(ModBlocks.GRAVE_ROBBER_TNT_TIER_1.get(), 1000));
        assertEquals(Blocks.f_50016_, digWithObsidianInBox(ModBlocks.GRAVE_ROBBER_TNT_TIER_4.get(), 1010));
    }

    /** Puts obsidian 3 blocks north of the TNT (facing north), powers the TNT from below and waits out the fuse. */
    private static Block digWithObsidianInBox(Block tnt, int x) {
        BlockPos pos = new BlockPos(x, 10, 0);
        BlockPos obsidian = pos.m_142082_(0, 0, -3);
        game.level.m_46597_(obsidian, Blocks.f_50080_.m_49966_());
        game.level.m_46597_(pos.m_7495_(), Blocks.f_50330_.m_49966_());
        game.level.m_46597_(pos, tnt.m_49966_());
        // 100 ticks is the whole wait for the fuse and the blast; the obsidian is read only after
        // it.
        game.tick(100);
        Block left = game.level.m_8055_(obsidian).m_60734_();
        // The obsidian spot and the block below the TNT are set back to air after the read.
        game.level.m_46597_(obsidian, Blocks.f_50016_.m_49966_());
        game.level.m_46597_(pos.m_7495_(), Blocks.f_50016_.m_49966_());
        return left;
    }

    @Test
    void dataPackDamageStaysFractional() throws Exception {
        // The current damage is saved so the finally block can write it back into the same pack
        // file.
        float original = ModItems.AK47.get().getBulletDamage();
        Path pack = Files.createTempDirectory("pack");
        Path file = Files.createDirectories(pack.resolve("data/packtest/firearm_properties")).resolve("ak47.json");
        // A firearm_properties file names the weapon and gives the fractional damage 1.75.
        Files.writeString(file, "{\"weapon\":\"nmcguns:ak47\",\"damage\":1.75}");
        try {
            game.reload(pack);
            hold(loadedAk47());
            Zombie zombie = shootZombie();
            // Health must drop by exactly 1.75 within 1e-4, so the damage is not rounded to a
            // whole number.
            assertEquals(zombie.m_21233_() - 1.75F, zombie.m_21223_(), 1e-4);
        } finally {
            // The same file is rewritten with the saved damage before reloading, so later tests
            // shoot with the original value.
            Files.writeString(file, "{\"weapon\":\"nmcguns:ak47\",\"damage\":" + original + "}");
            game.reload();
        }
    }
}
