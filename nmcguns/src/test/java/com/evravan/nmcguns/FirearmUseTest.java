/*
 * Covers held-gun behaviour beyond single shots: minigun wind-up, flamethrower fire, scoped
 * aiming, melee, the attachments menu, the ammo reserve's pickup and persistence, and zombies
 * reacting to gunfire. Guns come fully loaded through FirearmItem.setFullyLoaded, and ammo is read
 * back with getAmmo. Each test stands the player at its own x, from 3000.5 to 3050.5. Keys are set
 * down and up directly, and where a later check could fail they are released in finally blocks
 * along with changed blocks and settings.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.config.ClientConfig;
import com.evravan.nmcguns.config.ModSettings;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.AmmoItem;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentItem;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentsContainer;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentsScreen;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.network.PacketShoot;
import com.evravan.nmcguns.network.PacketHandler;
import com.evravan.nmcguns.network.client.UpdateAmmoPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/**
 * J10-J14, J16, J17 and J19: a player using a held gun through the keys and the mod's packets.
 */
class FirearmUseTest extends GameTest {
    /**
     * Uses the mod's own setter, so tests read the full count back instead of fixing a number.
     */
    private static ItemStack loaded(Item gun) {
        ItemStack stack = new ItemStack(gun);
        FirearmItem.setFullyLoaded(stack);
        return stack;
    }

    /**
     * Places the zombie at absolute coordinates with zero rotation before adding it to the level.
     */
    private static Zombie zombie(double x, double y, double z) {
        Zombie zombie = new Zombie(game.level);
        zombie.m_7678_(x, y, z, 0, 0);
        zombie.m_20242_(true);
        game.level.m_7967_(zombie);
        return zombie;
    }

    private static AmmoCapability reserve(Player player) {
        // The capability is cast to AmmoCapability and throws IllegalStateException if the player
        // lacks it.
        return (AmmoCapability) player.getCapability(ModCapabilities.AMMO).orElseThrow(IllegalStateException::new);
    }

    private static CompoundTag tag(ItemStack stack) {
        return stack.m_41784_();
    }

    @Test
    void minigunWindsUpThenFiresEveryTickAndSlowsThePlayer() {
        ItemStack gun = hold(loaded(ModItems.MINIGUN.get()));
        // The full count is read before firing, so the checks hold whatever the minigun's capacity
        // is.
        int full = FirearmItem.getAmmo(gun);
        stand(3000.5, 0, 0.5, 0, 0);
        game.mc.f_91066_.f_92096_.setDown(true);
        // For the first 10 ticks the "wind" tag climbs by 1 each tick and no round is used; the
        // mob effect asserted after is present once wound up.
        for (int wind = 1; wind <= 10; wind++) {
            game.tick(1);
            assertEquals(wind, tag(gun).m_128451_("wind"));
            assertEquals(full, FirearmItem.getAmmo(gun));
        }
        assertTrue(game.player.m_21023_(MobEffects.f_19597_));
        // Once wound up, each tick fires one round, so three ticks take the count down by 3.
        game.tick(3);
        assertEquals(full - 3, FirearmItem.getAmmo(gun));

        game.mc.f_91066_.f_92096_.setDown(false);
        // After the key is released, wind is 0 within one tick, so the next burst winds up from
        // the start again.
        game.tick(1);
        assertEquals(0, tag(gun).m_128451_("wind"));
    }

    @Test
    void flamethrowerBurnsAMobInReachAndSetsFireOnTheFloor() {
        hold(loaded(ModItems.FLAMETHROWER.get()));
        stand(3010.5, 1, 0.5, 0, 0);
        // The zombie is 4 blocks ahead of the player at the same height.
        Zombie zombie = zombie(3010.5, 1, 4.5);
        game.mc.f_91066_.f_92096_.setDown(true);
        game.tick(1);
        // One tick of fire both lowers the zombie's health and makes its fire value positive.
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        assertTrue(zombie.m_20094_() > 0);

        // The zombie is removed so the next tick, aimed straight down at pitch 90, reaches the
        // placed floor block.
        game.level.removeEntity(zombie);
        BlockPos floor = new BlockPos(3010, 0, 0);
        game.level.m_46597_(floor, Blocks.f_50069_.m_49966_());
        try {
            stand(3010.5, 1, 0.5, 0, 90);
            game.tick(1);
            // The block above the floor must become the fire block. The finally block releases the
            // key and clears both blocks to air.
            assertSame(Blocks.f_50083_, game.level.m_8055_(floor.m_7494_()).m_60734_());
        } finally {
            game.mc.f_91066_.f_92096_.setDown(false);
            game.level.m_46597_(floor, Blocks.f_50016_.m_49966_());
            game.level.m_46597_(floor.m_7494_(), Blocks.f_50016_.m_49966_());
        }
    }

    @Test
    void aimingDownAFourTimesScopeZoomsSlowsSpreadAndScalesSensitivity() {
        // The scope goes in createWithAttachments' second argument; the other three are null.
        ItemStack gun = hold(((FirearmItem) ModItems.AK47.get()).createWithAttachments(null, ModItems.AK47_SCOPE_4X.get(), null, null));
        FirearmItem.setFullyLoaded(gun);
        stand(3020.5, 0, 0.5, 0, 0);
        double sensitivity = game.mc.f_91066_.f_92053_;
        // The config value and the sensitivity field are saved here and restored in finally, after
        // the factor is set to 0.5.
        double factor = ClientConfig.X4_ADS_SENSITIVITY.get();
        ClientConfig.X4_ADS_SENSITIVITY.set(0.5);
        try {
            // frame() runs a render frame, where the FOV modifier is applied; before aiming it is
            // 1.0.
            game.frame();
            assertEquals(1.0F, game.mc.fovModifier, 1e-6);
            game.mc.f_91066_.f_92095_.setDown(true);
            game.tick(2);
            assertTrue(tag(gun).m_128471_("aiming"));
            game.frame();
            // Aiming through the 4x scope gives a modifier of 0.25 (1/4) and multiplies the
            // sensitivity field by the configured 0.5.
            assertEquals(0.25F, game.mc.fovModifier, 1e-6);
            assertEquals(sensitivity * 0.5, game.mc.f_91066_.f_92053_, 1e-9);

            game.mc.f_91066_.f_92096_.setDown(true);
            game.tick(1);
            float spread = tag(gun).m_128457_("spread");
            // The spread after one aimed shot must be positive but below a quarter of the gun's
            // inAccuracy.
            assertTrue(spread > 0 && spread < ((FirearmItem) gun.m_41720_()).inAccuracy / 4, "spread " + spread);
        } finally {
            game.mc.f_91066_.f_92096_.setDown(false);
            game.mc.f_91066_.f_92095_.setDown(false);
            // One tick after both keys are released, aiming ends before the settings are put back.
            game.tick(1);
            ClientConfig.X4_ADS_SENSITIVITY.set(factor);
            game.mc.f_91066_.f_92053_ = sensitivity;
        }
    }

    @Test
    void meleeKeyLetsTheGunHitAndTheBayonetHitsHarder() {
        stand(3030.5, 0, 0.5, 0, 0);
        Zombie zombie = zombie(3030.5, 0, 2.0);
        // A bare AK47 stack has no ammo written, so the attack key does nothing: health stays full
        // and melee stays 0.
        ItemStack empty = hold(new ItemStack(ModItems.AK47.get()));
        game.mc.f_91066_.f_92096_.setDown(true);
        game.tick(1);
        game.mc.f_91066_.f_92096_.setDown(false);
        assertEquals(zombie.m_21233_(), zombie.m_21223_());
        assertEquals(0, tag(empty).m_128451_("melee"));

        float without = meleeLoss(empty, zombie);
        float with = meleeLoss(((FirearmItem) ModItems.AK47.get()).createWithAttachments(null, null, null, ModItems.AK47_BAYONET.get()), zombie);
        assertTrue(without > 0);
        // The bayonet adds exactly 10 to the health lost from one melee press, within 1e-4.
        assertEquals(10, with - without, 1e-4);
    }

    /**
     * Restores the zombie to full health and waits 25 ticks before the press, so the second call's
     * hit is not measured straight after the first. Returns the health lost from that one press.
     */
    private static float meleeLoss(ItemStack gun, Zombie zombie) {
        hold(gun);
        zombie.m_21153_(zombie.m_21233_());
        game.tick(25);
        ModSettings.MELEE_ATTACK_WITH_GUN.setDown(true);
        game.tick(1);
        ModSettings.MELEE_ATTACK_WITH_GUN.setDown(false);
        // A positive "melee" tag shows the hit went through the gun's melee path.
        assertTrue(tag(gun).m_128451_("melee") > 0);
        return zombie.m_21233_() - zombie.m_21223_();
    }

    @Test
    void attachmentsKeyOpensTheMenuWhereFittingPartsGoInAndASilencerSoftensTheShot() {
        ItemStack gun = hold(loaded(ModItems.AK47.get()));
        Player player = game.player;
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.M4A1_SILENCER.get()));
        player.m_150109_().m_6836_(10, new ItemStack(ModItems.AK47_SILENCER.get()));
        stand(3040.5, 0, 0.5, 0, 0);
        try {
            ModSettings.OPEN_ATTACHMENTS_SCREEN.setDown(true);
            game.tick(1);
            ModSettings.OPEN_ATTACHMENTS_SCREEN.setDown(false);
            AttachmentsContainer menu = assertInstanceOf(AttachmentsContainer.class, player.f_36096_);
            assertSame(gun, menu.getGun());
            assertInstanceOf(AttachmentsScreen.class, game.mc.f_91080_);

            // Menu slots 0, 1 and 2 stand for inventory slots 9, 10 and 11, as the slot checks
            // show. Quick-moving the M4A1 silencer leaves it in place and slot 38 empty. The AK47
            // silencer moves into slot 38.
            menu.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
            assertSame(ModItems.M4A1_SILENCER.get(), player.m_150109_().m_8020_(9).m_41720_());
            assertTrue(menu.m_38853_(38).m_7993_().m_41619_());
            menu.m_150399_(1, 0, ClickType.QUICK_MOVE, player);
            assertTrue(player.m_150109_().m_8020_(10).m_41619_());
            assertSame(ModItems.AK47_SILENCER.get(), menu.m_38853_(38).m_7993_().m_41720_());
            player.m_150109_().m_6836_(11, new ItemStack(ModItems.AK47_BAYONET.get()));
            menu.m_150399_(2, 0, ClickType.QUICK_MOVE, player);
            // The bayonet moved from slot 11 is reported as equipped on the gun stack itself.
            assertTrue(AttachmentItem.equippedAttachment(gun, AttachmentItem.AttachmentTypes.BAYONET));
        } finally {
            // Closes the screen and clears the open container, then waits out the mod's 10-tick
            // hold on fire.
            game.mc.m_91152_(null);
            player.f_36096_ = null;
            game.tick(10); // the mod holds fire for 10 ticks after a screen closes
        }

        Zombie zombie = zombie(3040.5, 0, 4.5);
        float pitch = player.m_146909_();
        // The shoot packet is sent directly instead of a key press, and its effect is seen on the
        // next line.
        PacketHandler.INSTANCE.sendToServer(new PacketShoot(false));
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        // The silenced shot gives the zombie no velocity at all. The player's pitch rises by 0.75
        // times the gun's recoil.
        assertEquals(Vec3.f_82478_, zombie.m_20184_());
        assertEquals(((FirearmItem) gun.m_41720_()).recoil * 0.75F, pitch - player.m_146909_(), 1e-4);
    }

    @Test
    void ammoItemsGoIntoTheReserveUpToItsCap() {
        AmmoCapability ammo = reserve(game.player);
        ammo.setAmmo(AmmoType.PISTOL, 0);
        // A 100-round pistol box in slot 5 is fully emptied within 10 ticks into a reserve of 0.
        ItemStack box = ((AmmoItem) ModItems.AMMO_PISTOL.get()).createStack(100);
        game.player.m_150109_().m_6836_(5, box);
        game.tick(10);
        assertTrue(game.player.m_150109_().m_8020_(5).m_41619_());
        assertEquals(100, ammo.getAmmo(AmmoType.PISTOL));

        // With room for only 30 below normalMax, the reserve fills to normalMax and the box keeps
        // 70.
        ammo.setAmmo(AmmoType.PISTOL, AmmoType.PISTOL.normalMax - 30);
        game.player.m_150109_().m_6836_(5, box = ((AmmoItem) ModItems.AMMO_PISTOL.get()).createStack(100));
        game.tick(10);
        assertEquals(AmmoType.PISTOL.normalMax, ammo.getAmmo(AmmoType.PISTOL));
        assertEquals(70, AmmoItem.getAmount(box));
        // Resets the pistol reserve so other tests start from 0.
        ammo.setAmmo(AmmoType.PISTOL, 0);
    }

    @Test
    void ammoReserveIsSavedCopiedOnDeathAndEndReturnAndResentOnLogIn() {
        reserve(game.player).setAmmo(AmmoType.SNIPER, 40);
        // Saves the player to NBT and walks ForgeCaps, then the capability's id, then the "ammo"
        // list of compound tags (type 10). The first entry's amount is 40.
        CompoundTag saved = game.player.m_20240_(new CompoundTag()).m_128469_("ForgeCaps").m_128469_(AmmoCapability.RL.toString());
        assertEquals(40, saved.m_128437_("ammo", 10).m_128728_(0).m_128451_("amount"));

        // respawn(false) is a normal death and respawn(true) a return from the End; both copies
        // must keep the 40.
        Player fresh = game.respawn(false);
        assertEquals(40, reserve(fresh).getAmmo(AmmoType.SNIPER));
        fresh = game.respawn(true); // back from the End
        assertEquals(40, reserve(fresh).getAmmo(AmmoType.SNIPER));

        // The client copy is zeroed and the sent packets cleared, so after relog the 40 must
        // arrive through a new UpdateAmmoPacket.
        reserve(game.localPlayer).setAmmo(AmmoType.SNIPER, 0);
        LocalNetwork.SENT.clear();
        game.relog();
        assertFalse(LocalNetwork.sentOfType(UpdateAmmoPacket.class).isEmpty());
        assertEquals(40, reserve(game.localPlayer).getAmmo(AmmoType.SNIPER));
        // Zeroes the reserve on the last respawned player so the value does not carry into later
        // tests.
        reserve(fresh).setAmmo(AmmoType.SNIPER, 0);
    }

    @Test
    void zombieHearingGunfireTargetsTheShooter() {
        ItemStack gun = hold(loaded(ModItems.AK47.get()));
        // Yaw 180 faces -z, away from the zombie at z 10.5, so the zombie is not in the line of
        // fire.
        stand(3050.5, 0, 0.5, 180, 0);
        Zombie zombie = zombie(3050.5, 0, 10.5);
        game.mc.f_91066_.f_92096_.setDown(true);
        try {
            // Fires for up to 200 ticks, stopping as soon as the zombie targets anyone.
            for (int i = 0; i < 200 && zombie.m_5448_() == null; i++) {
                game.tick(1);
            }
        } finally {
            game.mc.f_91066_.f_92096_.setDown(false);
        }
        assertSame(game.player, zombie.m_5448_());
        game.tick(2);
        // Two ticks after release the firing flag is false. Once the target is cleared, a tick
        // later the zombie does not pick the player again.
        assertFalse(tag(gun).m_128471_("firing"));
        zombie.m_6710_(null);
        game.tick(1);
        assertNull(zombie.m_5448_(), "a shooter who stopped firing is not picked again");
    }
}
