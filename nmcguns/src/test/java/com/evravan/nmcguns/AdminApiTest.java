/*
 * Tests admin and API features against the running game that GameTest shares across tests, acting
 * as a player does: an item is put in hand, keys are held, and the game is ticked. Every test that
 * changes shared state (a region, the client config file, the stat variant, the hook lists or the
 * SMG ammo count) puts it back in a finally block, so later tests start from the defaults. Each
 * test works at its own x position (1000, 1020, 1030, 1040, 1060, 1070) so that blocks, entities
 * and blasts from one test don't reach another.
 */
package com.evravan.nmcguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evravan.nmcengine.util.regions.RegionDataManager;
import com.evravan.nmcguns.api.NMCGunsClientInjections;
import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.config.ClientConfig;
import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.network.PacketHandler;
import com.evravan.nmcguns.network.client.FirearmPropertiesVariantPacket;
import com.evravan.nmcguns.network.client.UpdateAmmoPacket;
import com.evravan.nmcguns.util.Helpers;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.ProgressOption;
import net.minecraft.client.gui.screens.MouseSettingsScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/**
 * J28 to J32: no-shooting regions, the client config, stat variants, injection hooks and the ammo capability API.
 */
class AdminApiTest extends GameTest {
    /**
     * The ammo tag is set to 30 before the gun goes into the hand, so fire tests start from a
     * known count; callers read the tag on the returned stack to count the shots fired.
     */
    private static ItemStack loadedAk47() {
        ItemStack gun = new ItemStack(ModItems.AK47.get());
        gun.m_41784_().m_128405_("ammo", 30);
        return hold(gun);
    }

    /** The attack key held for one tick at x, facing south. */
    private static void fireAt(double x) {
        // Feet at y 0 and z 0.5 with yaw and pitch 0; the five ticks after the release give the
        // shot and whatever it hits time to land before the caller checks.
        stand(x, 0, 0.5, 0, 0);
        game.mc.f_91066_.f_92096_.setDown(true);
        game.tick(1);
        game.mc.f_91066_.f_92096_.setDown(false);
        game.tick(5);
    }

    /**
     * orElseThrow turns a missing capability into an IllegalStateException, so the test fails at
     * that point instead of on a null later.
     */
    private static AmmoCapability ammo(Player player) {
        return player.getCapability(ModCapabilities.AMMO).orElseThrow(IllegalStateException::new);
    }

    @Test
    void regionBlockingFirearmPermitStopsTheShot() {
        // The region box spans x 1000 to 1010 and carries the firearm_permit tag, so a shot from x
        // 1005.5 is inside it and one from x 1015.5 is outside.
        RegionDataManager regions = RegionDataManager.get(game.level);
        regions.addRegion(1000, -10, -10, 1010, 10, 10, Set.of("firearm_permit"));
        try {
            ItemStack gun = loadedAk47();
            fireAt(1005.5);
            assertEquals(30, gun.m_41784_().m_128451_("ammo"));
            assertEquals("item.nightmarecraft.generic.no_shooting_in_area",
                    ((TranslatableComponent) game.player.getActionBarMessages().get(0)).getKey());

            fireAt(1015.5);
            // Outside the region the same gun fires once, 30 to 29, which shows the earlier
            // refusal came from the region and not from the gun.
            assertEquals(29, gun.m_41784_().m_128451_("ammo"));
        } finally {
            // Cleared in finally so the region can't block shots in later tests, even when an
            // assertion fails.
            regions.clearRegions();
        }
    }

    @Test
    void clientConfigFileIsReadAndMouseSlidersChangeIt() throws Exception {
        // The config is found by its file name; orElseThrow fails the test if no client config of
        // that name is loaded.
        ModConfig config = ModLoadingContext.CONFIGS.stream()
                .filter(c -> c.getFileName().equals("nmcguns-client.toml")).findFirst().orElseThrow();
        Path file = config.getFullPath();
        // The original text is kept so the finally block can write it back and reload it.
        String defaults = Files.readString(file);
        assertTrue(defaults.contains("x4_ads_sensitivity_factor = 1.0"), defaults);
        try {
            Files.writeString(file, defaults.replace("x4_ads_sensitivity_factor = 1.0", "x4_ads_sensitivity_factor = 0.5"));
            // The reload after the write is what makes the 0.5 factor take effect before the gun
            // is tested.
            config.load();
            ItemStack gun = loadedAk47();
            // The 4x scope goes into slot 1 of the gun's item handler; the test expects this to
            // make the 4x factor the one applied while the use key is held.
            gun.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(IllegalStateException::new)
                    .insertItem(1, new ItemStack(ModItems.AK47_SCOPE_4X.get()), false);
            double sensitivity = game.mc.f_91066_.f_92053_;
            // With use held for two ticks, the sensitivity must be the saved value times 0.5,
            // within 1e-9; the release and two more ticks end that state before the screen part of
            // the test.
            game.mc.f_91066_.f_92095_.setDown(true);
            game.tick(2);
            assertEquals(sensitivity * 0.5, game.mc.f_91066_.f_92053_, 1e-9);
            game.mc.f_91066_.f_92095_.setDown(false);
            game.tick(2);

            MouseSettingsScreen screen = new MouseSettingsScreen(null, game.mc.f_91066_);
            game.mc.m_91152_(screen);
            // Only options whose caption key starts with nmcguns.options are kept, and the test
            // expects seven of them.
            List<ProgressOption> sliders = screen.list.stream().filter(o -> o.getCaptionKey().startsWith("nmcguns.options"))
                    .map(ProgressOption.class::cast).collect(Collectors.toList());
            assertEquals(7, sliders.size());
            for (ProgressOption slider : sliders) {
                // Every slider is moved to its top, 1.0; all factors must then read 10.0 and the
                // file must show the 10x factor at 10.0, so moving a slider is saved to the config
                // file.
                slider.setFromSlider(game.mc.f_91066_, 1.0);
            }
            List<ForgeConfigSpec.DoubleValue> factors = ClientConfig.ADS_SENSITIVITIES.values().stream().map(s -> s.get()).toList();
            assertTrue(factors.stream().allMatch(f -> f.get() == 10.0));
            assertTrue(Files.readString(file).contains("x10_ads_sensitivity_factor = 10.0"));
        } finally {
            // The screen is closed and the original text written back and reloaded, so every
            // factor returns to its default for later tests.
            game.mc.m_91152_(null);
            Files.writeString(file, defaults);
            config.load();
        }
    }

    @Test
    void deathmatchVariantSwitchesStats() {
        try {
            // Switching the variant directly must give the AK47 damage 10 and infinite ammo; it is
            // then set back to BASE so that the packet below starts from the base stats.
            Helpers.updateFirearmsProperties(FirearmPropertiesMap.Variant.DEATHMATCH);
            assertEquals(10F, ModItems.AK47.get().getBulletDamage());
            assertTrue(ModItems.AK47.get().hasInfiniteAmmo());
            Helpers.updateFirearmsProperties(FirearmPropertiesMap.Variant.BASE);

            // The same variant sent as a packet to the player must bring the same stats back.
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> game.player),
                    new FirearmPropertiesVariantPacket(FirearmPropertiesMap.Variant.DEATHMATCH));
            assertEquals(10F, ModItems.AK47.get().getBulletDamage());
            assertTrue(ModItems.AK47.get().hasInfiniteAmmo());
        } finally {
            Helpers.updateFirearmsProperties(FirearmPropertiesMap.Variant.BASE);
            // BASE is set again and the game reloaded, so no variant stat reaches later tests.
            game.reload();
        }
    }

    /** A hook that runs at every call, keeps its arguments and returns the given value. */
    private static <T> NMCGunsInjections.Inject<T> hook(List<Object[]> calls, T result) {
        // shouldExecute is always true, so the hook runs on every call; execute ignores the value
        // passed in as returned, adds the arguments to calls and returns the given result.
        return new NMCGunsInjections.Inject<>() {
            @Override
            public boolean shouldExecute(Object... args) {
                return true;
            }

            @Override
            public T execute(T returned, Object... args) {
                calls.add(args);
                return result;
            }
        };
    }

    /**
     * Three blocks stacked at y 0 to 2 at (x, 4), straight ahead of a player who stands at z 0.5
     * facing south, so fireAt(x + 0.5) hits the wall.
     */
    private static void wall(int x) {
        for (int y = 0; y < 3; y++) {
            game.level.m_46597_(new BlockPos(x, y, 4), Blocks.f_50069_.m_49966_());
        }
    }

    @Test
    void setHooksRegisteredAtSetupAddHeadShotTypesAndSparedBlocks() {
        // An armor stand three blocks south of where fireAt puts the player; the sent packets are
        // cleared first so that the check below sees only packets from this shot.
        ArmorStand target = new ArmorStand(EntityType.f_20529_, game.level);
        target.m_6034_(1060.5, 0, 3.5);
        game.level.m_7967_(target);
        game.player.f_8906_.getSentPackets().clear();
        loadedAk47();
        fireAt(1060.5);
        assertTrue(game.player.f_8906_.getSentPackets().stream().anyMatch(p -> p instanceof ClientboundGameEventPacket));

        // The bomb sits at y 10 on the block placed under it, and water lies three blocks north of
        // it; that the water is still there after 100 ticks is what the test takes as the hook
        // sparing it.
        BlockPos tnt = new BlockPos(1070, 10, 0);
        BlockPos water = tnt.m_142082_(0, 0, -3);
        game.level.m_46597_(water, Blocks.f_49990_.m_49966_());
        game.level.m_46597_(tnt.m_7495_(), Blocks.f_50330_.m_49966_());
        game.level.m_46597_(tnt, ModBlocks.GRAVE_ROBBER_TNT_TIER_1.get().m_49966_());
        game.tick(100);
        assertEquals(Blocks.f_49990_, game.level.m_8055_(water).m_60734_());
    }

    @Test
    void explosionHooksReplaceRocketAndProxyMineBlasts() {
        // Both hooks return null, and the test expects that to stand in for the blast: one rocket
        // call is recorded, the mine's position is argument 1 of the first mine call, and the
        // explosion count ends where it started.
        List<Object[]> rockets = new ArrayList<>();
        List<Object[]> mines = new ArrayList<>();
        NMCGunsInjections.ROCKET_EXPLOSION_INJECTS.add(hook(rockets, null));
        NMCGunsInjections.PROXY_MINE_EXPLOSION_INJECTS.add(hook(mines, null));
        int explosions = game.level.getExplosions().size();
        try {
            wall(1020);
            // The RPG-7 gets one rocket and fires at the wall at x 1020; the 20 extra ticks give
            // it time to reach the wall.
            ItemStack rpg = hold(new ItemStack(ModItems.RPG_7.get()));
            rpg.m_41784_().m_128405_("ammo", 1);
            fireAt(1020.5);
            game.tick(20);
            assertEquals(1, rockets.size());

            BlockPos mine = new BlockPos(1030, 0, 0);
            game.level.m_46597_(mine, ModBlocks.PROXY_MINE.get().m_49966_());
            // The zombie stands one block south of the mine, and the 120 ticks leave time for the
            // mine to arm and go off.
            Zombie zombie = new Zombie(EntityType.f_20501_, game.level);
            zombie.m_6034_(1030.5, 0, 1.5);
            game.level.m_7967_(zombie);
            game.tick(120);
            assertEquals(mine, mines.get(0)[1]);
            assertEquals(explosions, game.level.getExplosions().size());
        } finally {
            // Emptying the lists removes the hooks, so later tests get real explosions.
            NMCGunsInjections.ROCKET_EXPLOSION_INJECTS.clear();
            NMCGunsInjections.PROXY_MINE_EXPLOSION_INJECTS.clear();
        }
    }

    @Test
    void blockHitHooksRunForBulletsAndFlames() {
        List<Object[]> bullets = new ArrayList<>();
        List<Object[]> flames = new ArrayList<>();
        NMCGunsInjections.GUN_COMMON_INTERACTIONS_INJECTS.add(hook(bullets, null));
        NMCGunsInjections.ITEM_FLAME_THROWER_INJECTS.add(hook(flames, null));
        try {
            wall(1040);
            loadedAk47();
            fireAt(1040.5);
            // The bullet hook gets the hit position as argument 1, the middle block of the wall;
            // the flame hook below gets, as argument 2, the space one block north of that block,
            // on the side facing the player.
            assertEquals(new BlockPos(1040, 1, 4), bullets.get(0)[1]);

            hold(new ItemStack(ModItems.FLAMETHROWER.get())).m_41784_().m_128405_("ammo", 100);
            fireAt(1040.5);
            assertEquals(new BlockPos(1040, 1, 3), flames.get(0)[2]);
        } finally {
            NMCGunsInjections.GUN_COMMON_INTERACTIONS_INJECTS.clear();
            NMCGunsInjections.ITEM_FLAME_THROWER_INJECTS.clear();
        }
    }

    @Test
    void clientHooksChangeNamesAndHideTheAmmoColumn() {
        List<Object[]> calls = new ArrayList<>();
        // The description and name hooks return fixed values, so the stack's description key and
        // hover name must show exactly those.
        NMCGunsClientInjections.ITEM_DESCRIPTION_INJECTS.add(hook(calls, "item.test.hooked"));
        NMCGunsClientInjections.ITEM_NAME_INJECTS.add(hook(calls, new TextComponent("Hooked")));
        try {
            ItemStack gun = new ItemStack(ModItems.AK47.get());
            assertEquals("item.test.hooked", gun.m_41778_());
            assertEquals("Hooked", gun.m_41786_().getString());

            game.mc.m_91152_(new InventoryScreen(game.localPlayer));
            game.mc.f_91062_.clearDrawn();
            // A frame drawn with the inventory open gives a baseline count of drawn text; once the
            // ammo renderer hook is added, the next frame must draw one fewer item for each ammo
            // type, so the hook hides that column.
            game.frame();
            int shown = game.mc.f_91062_.getDrawn().size();
            NMCGunsClientInjections.AMMO_RENDERER_INJECTS.add(hook(calls, null));
            game.mc.f_91062_.clearDrawn();
            game.frame();
            assertEquals(shown - AmmoType.ALL.size(), game.mc.f_91062_.getDrawn().size());
        } finally {
            game.mc.m_91152_(null);
            NMCGunsClientInjections.ITEM_DESCRIPTION_INJECTS.clear();
            NMCGunsClientInjections.ITEM_NAME_INJECTS.clear();
            NMCGunsClientInjections.AMMO_RENDERER_INJECTS.clear();
        }
    }

    @Test
    void ammoCapabilityChangesReachTheClient() {
        // The SMG count is emptied first, so the 50 and 30 checked below are exact.
        AmmoCapability server = ammo(game.player);
        int before = server.getAmmo(AmmoType.SMG);
        try {
            server.removeAmmo(AmmoType.SMG, before);
            // The sent packets are cleared after the emptying, so the two update packets counted
            // at the end come from the add and the remove alone.
            LocalNetwork.SENT.clear();
            // addAmmo and removeAmmo return the amount moved, and the client player's count must
            // match right after each call, so every change is sent at once.
            assertEquals(50, server.addAmmo(AmmoType.SMG, 50));
            assertEquals(50, ammo(game.localPlayer).getAmmo(AmmoType.SMG));
            assertEquals(20, server.removeAmmo(AmmoType.SMG, 20));
            assertEquals(30, ammo(game.localPlayer).getAmmo(AmmoType.SMG));
            assertEquals(2, LocalNetwork.sentOfType(UpdateAmmoPacket.class).size());
        } finally {
            // The SMG count goes back to what it was before the test.
            server.setAmmo(AmmoType.SMG, before);
        }
    }
}
