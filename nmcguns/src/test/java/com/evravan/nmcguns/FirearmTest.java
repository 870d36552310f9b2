/*
 * Drives client keys through the shared game from GameTest and then reads the server-side gun
 * stacks, the player's ammo capability and the level's recorded sounds and explosions. Each test
 * builds a gun stack with a set AMMO count through loaded and puts it in a hand with hold or
 * offHand. It spawns zombies at offsets from the player at x 2000.5, presses a key for some ticks
 * with pull, and checks the stack tag. Before each test the player is moved and 10 ticks pass.
 * After each test every reserve type is zeroed, so a reserve set in one test is not seen by the
 * next.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.config.ModSettings;
import com.evravan.nmcguns.damage_sources.GunDamageSource;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.init.ModEntityTypes;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.misc.Sounds;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * J3-J9: the player fires and reloads the mod's guns (hitscan, dual wield, reserve, shell, magazine, rocket, shotgun),
 * standing at x 2000.5 and looking along +z; and the error paths they rest on.
 */
class FirearmTest extends GameTest {
    /**
     * JUnit runs GameTest.resetWorld before this subclass method, so this stand replaces the
     * position that resetWorld sets.
     */
    @BeforeEach
    void standStill() {
        stand(2000.5, 0, 0.5, 0, 0);
        game.tick(10); // the client holds fire for 10 ticks after a screen closes
    }

    @AfterEach
    void emptyReserve() {
        // Only the server player's capability is set here; each AmmoType is set to 0.
        AmmoType.ALL.forEach(type -> ammo(game.player).setAmmo(type, 0));
    }

    @Test
    void hitscanGunHurtsTheMobItFaces() {
        ItemStack ak = hold(loaded(ModItems.AK47.get(), 30));
        Zombie zombie = zombie(5);
        // The count of sounds already recorded is taken first, so the check below looks only at
        // sounds added by this shot.
        int sounds = game.level.getSounds().size();
        // A single tick of the attack key fires one round, so AMMO goes from 30 to 29.
        pull(game.mc.f_91066_.f_92096_, 1);

        assertInstanceOf(GunDamageSource.class, zombie.m_21225_());
        CompoundTag tag = ak.m_41784_();
        assertEquals(29, tag.m_128451_(FirearmItem.AMMO));
        // FIRING, FIRE_COUNTER and SPREAD are what the shot leaves in the tag; the test checks
        // only that they are set or positive, not their exact values.
        assertTrue(tag.m_128471_(FirearmItem.FIRING));
        assertTrue(tag.m_128451_(FirearmItem.FIRE_COUNTER) > 0);
        assertTrue(tag.m_128457_(FirearmItem.SPREAD) > 0);
        assertTrue(game.level.getSounds().subList(sounds, game.level.getSounds().size()).stream()
                .anyMatch(s -> s.sound() == Sounds.AR_FAMAS_SHOOT2.get()));
    }

    @Test
    void dualPistolsAlternateAndDualSmgsFireTogether() {
        ItemStack right = hold(loaded(ModItems.DEAGLE.get(), 9));
        ItemStack left = offHand(loaded(ModItems.DEAGLE.get(), 9));
        // With a pistol in each hand, the first press fires only the main hand, so the counts go
        // from 9,9 to 8,9.
        pull(game.mc.f_91066_.f_92096_, 1);
        assertEquals(List.of(8, 9), List.of(ammo(right), ammo(left)));
        // After 5 ticks the next press fires the off hand, and both counts end at 8.
        game.tick(5);
        pull(game.mc.f_91066_.f_92096_, 1);
        assertEquals(List.of(8, 8), List.of(ammo(right), ammo(left)));

        right = hold(loaded(ModItems.MP5.get(), 45));
        left = offHand(loaded(ModItems.MP5.get(), 45));
        // Unlike the pistols, one press with an MP5 in each hand takes a round from both, so 45,45
        // becomes 44,44.
        pull(game.mc.f_91066_.f_92096_, 1);
        assertEquals(List.of(44, 44), List.of(ammo(right), ammo(left)));
    }

    @Test
    void reloadTakesRoundsFromTheReserve() {
        FirearmItem gun = ModItems.AK47.get();
        ItemStack ak = hold(loaded(gun, 10));
        ammo(game.player).setAmmo(AmmoType.ASSAULT_RIFLE, 50);
        // The key is held one tick past reloadTime so the reload completes: the gun goes from 10
        // to 30 and the reserve from 50 to 30, moving 20 rounds.
        pull(ModSettings.RELOAD, gun.reloadTime + 1);

        assertEquals(30, ammo(ak));
        assertEquals(30, ammo(game.player).getAmmo(AmmoType.ASSAULT_RIFLE));
        assertEquals(30, ammo(game.localPlayer).getAmmo(AmmoType.ASSAULT_RIFLE)); // through UpdateAmmoPacket
    }

    @Test
    void shotgunLoadsOneShellACycleUntilFullAndFiringStopsIt() {
        FirearmItem gun = ModItems.REMINGTON.get();
        ItemStack remington = hold(loaded(gun, 6));
        ammo(game.player).setAmmo(AmmoType.SHOTGUN, 10);
        // After exactly one reloadTime of holding, one shell is in (6 to 7) and the RELOAD counter
        // is still positive, so the shell-by-shell reload is still running.
        pull(ModSettings.RELOAD, gun.reloadTime);
        assertEquals(7, ammo(remington));
        assertTrue(remington.m_41784_().m_128451_(FirearmItem.RELOAD) > 0);

        // Firing ends the running reload. The shot takes the count back to 6, and after two more
        // cycles RELOAD is 0 with no shell added.
        pull(game.mc.f_91066_.f_92096_, 1);
        game.tick(2 * gun.reloadTime);
        assertEquals(6, ammo(remington));
        assertEquals(0, remington.m_41784_().m_128451_(FirearmItem.RELOAD));

        // Three cycles of holding take the gun from 6 to 8 and the reserve from 9 to 7 (10, minus
        // the shell from the first reload, minus these two). RELOAD is 0 afterwards.
        pull(ModSettings.RELOAD, 3 * gun.reloadTime);
        assertEquals(8, ammo(remington));
        assertEquals(0, remington.m_41784_().m_128451_(FirearmItem.RELOAD));
        assertEquals(7, ammo(game.player).getAmmo(AmmoType.SHOTGUN));
    }

    @Test
    void magazineReloadUsesTheFullestTankAndHandsBackTheEmptyOne() {
        FirearmItem gun = ModItems.FLAMETHROWER.get();
        // This gun reloads from tank items in the inventory. A lower damage value means a fuller
        // tank, so the damage-20 tank is used (gun at 80) and the damage-70 tank stays as it was.
        ItemStack flamethrower = hold(loaded(gun, 0));
        ItemStack partial = give(tank(70), 10);
        give(tank(20), 11);
        game.tick(1); // the inventory tick shows the ammo on the damage bar
        pull(ModSettings.RELOAD, gun.reloadTime + 1);

        assertEquals(80, ammo(flamethrower));
        // The check is by identity: slot 10 must still hold the same partial stack object, with
        // its damage still 70.
        assertTrue(game.player.m_150109_().m_8020_(10) == partial && partial.m_41773_() == 70);
        // The used tank is found wherever it ended up; its damage must equal its maximum, meaning
        // it is handed back empty.
        ItemStack empty = game.player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_41720_() == ModItems.FLAMETHROWER_TANK.get() && s != partial).findFirst().orElseThrow();
        assertEquals(empty.m_41776_(), empty.m_41773_());
    }

    @Test
    void rocketHomesOnTheNearestMobAndExplodesBreakingBlocksOnlyWithMobGriefing() {
        FirearmItem gun = ModItems.RPG_7.get();
        ItemStack rpg = hold(loaded(gun, 1));
        give(new ItemStack(ModItems.RPG_7_ROCKET.get()), 10);
        // The rule value is saved and put back in finally, so later tests see the world's setting.
        GameRules.BooleanValue griefing = game.level.m_46469_().m_46170_(GameRules.f_46132_);
        boolean was = griefing.m_46223_();
        try {
            griefing.set(false);
            // The target is 2 blocks to the side and 25 ahead, off the line of fire. fireRocketAt
            // requires the blast within 2 blocks of it.
            Explosion first = fireRocketAt(zombie(2, 25));
            assertEquals(Explosion.BlockInteraction.NONE, first.getBlockInteraction());

            // The single round was spent, so reload takes the rocket item from slot 10: the gun is
            // back at 1 and that slot is empty.
            pull(ModSettings.RELOAD, gun.reloadTime + 1);
            assertEquals(1, ammo(rpg));
            assertTrue(game.player.m_150109_().m_8020_(10).m_41619_());

            griefing.set(true);
            // The second target is on the other side, and with the rule on the blast's block
            // interaction is BREAK.
            assertEquals(Explosion.BlockInteraction.BREAK, fireRocketAt(zombie(-2, 25)).getBlockInteraction());
        } finally {
            griefing.set(was);
        }
    }

    @Test
    void doubleBarrelHitsTheMobWithPellets() {
        ItemStack shotgun = hold(loaded(ModItems.DOUBLE_BARREL.get(), 2));
        Zombie zombie = zombie(3);
        pull(game.mc.f_91066_.f_92096_, 1);

        assertEquals(1, ammo(shotgun));
        assertInstanceOf(GunDamageSource.class, zombie.m_21225_());
        // The zombie loses more health than the gun's damage field, which the test takes as more
        // than one pellet landing.
        assertTrue(zombie.m_21233_() - zombie.m_21223_() > ModItems.DOUBLE_BARREL.get().damage);
    }

    @Test
    void noShotWhenEmptyOrOffHandFullAndNoReloadWithoutReserve() {
        Zombie zombie = zombie(5);
        // With 0 in the tag a press fires nothing, and the count stays 0.
        ItemStack ak = hold(loaded(ModItems.AK47.get(), 0));
        pull(game.mc.f_91066_.f_92096_, 1);
        assertEquals(0, ammo(ak));

        ak = hold(loaded(ModItems.AK47.get(), 10));
        // With an empty reserve, a reload press must not start a reload, so RELOAD stays 0.
        ammo(game.player).setAmmo(AmmoType.ASSAULT_RIFLE, 0);
        pull(ModSettings.RELOAD, 1);
        assertEquals(0, ak.m_41784_().m_128451_(FirearmItem.RELOAD));

        // A vanilla item in the off hand stops the main-hand shot even with 10 loaded. The count
        // stays 10 and the zombie has no damage source.
        offHand(new ItemStack(Items.f_42416_));
        pull(game.mc.f_91066_.f_92096_, 1);
        assertEquals(10, ammo(ak));
        assertNull(zombie.m_21225_());
    }

    /**
     * Fires, finds the rocket, and ticks up to 60 times until a new explosion is recorded. It then
     * checks that the rocket caused the explosion, that its radius was 8 and that it was within 2
     * blocks of the target. If nothing explodes within 60 ticks, the get below throws.
     */
    private Explosion fireRocketAt(Zombie target) {
        int explosions = game.level.getExplosions().size();
        pull(game.mc.f_91066_.f_92096_, 1);
        // The rocket must exist right after the one-tick press; orElseThrow fails the test if none
        // was spawned.
        Entity rocket = game.level.getAllEntities().stream()
                .filter(e -> e.m_6095_() == ModEntityTypes.RPG_7_ROCKET.get()).findFirst().orElseThrow();
        for (int i = 0; i < 60 && game.level.getExplosions().size() == explosions; i++) {
            game.tick(1);
        }
        Explosion explosion = game.level.getExplosions().get(explosions);
        assertEquals(rocket, explosion.getExploder());
        assertEquals(8, explosion.getRadius());
        assertTrue(explosion.getPosition().m_82554_(target.m_20182_()) < 2, explosion.toString());
        return explosion;
    }

    /**
     * Writes the AMMO int straight into a new stack's tag, so a test starts with any count without
     * reloading.
     */
    private static ItemStack loaded(Item gun, int ammo) {
        ItemStack stack = new ItemStack(gun);
        stack.m_41784_().m_128405_(FirearmItem.AMMO, ammo);
        return stack;
    }

    private static int ammo(ItemStack gun) {
        return gun.m_41784_().m_128451_(FirearmItem.AMMO);
    }

    /**
     * Player overload of ammo: returns the AMMO capability, or throws IllegalStateException if the
     * player lacks it.
     */
    private static AmmoCapability ammo(Player player) {
        return player.getCapability(ModCapabilities.AMMO).orElseThrow(IllegalStateException::new);
    }

    /**
     * The damage value sets how much the tank is used; the flamethrower test relies on lower
     * damage being fuller.
     */
    private static ItemStack tank(int damage) {
        ItemStack tank = new ItemStack(ModItems.FLAMETHROWER_TANK.get());
        tank.m_41721_(damage);
        return tank;
    }

    /**
     * Sets the slot outright, replacing whatever was there.
     */
    private static ItemStack give(ItemStack stack, int slot) {
        game.player.m_150109_().m_6836_(slot, stack);
        return stack;
    }

    private static ItemStack offHand(ItemStack stack) {
        game.player.m_21008_(InteractionHand.OFF_HAND, stack);
        return stack;
    }

    private static Zombie zombie(double dz) {
        return zombie(0, dz);
    }

    /** A zombie at (dx, dz) from the player. */
    private static Zombie zombie(double dx, double dz) {
        Zombie zombie = new Zombie(game.level);
        // y 0 and the base x/z match where standStill puts the player, so dx and dz are offsets
        // from the player.
        zombie.m_6034_(2000.5 + dx, 0, 0.5 + dz);
        game.level.m_7967_(zombie);
        return zombie;
    }

    /** Holds the key for the given ticks, then lets go. */
    private static void pull(KeyMapping key, int ticks) {
        // Letting go afterwards matters, because a key left down would keep acting in the next
        // steps of the test.
        key.setDown(true);
        game.tick(ticks);
        key.setDown(false);
    }
}
