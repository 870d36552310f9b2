package com.evravan.nmcguns;

import com.evravan.nmcguns.api.NMCGunsInjections;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.BeforeEach;

/**
 * The game booted once through the launcher for every test; before each test the player stands alone, in survival,
 * empty-handed and at full health, with no key held, no screen open, the mouse in the corner and no packet or
 * action-bar message kept.
 */
abstract class GameTest {
    /**
     * Booted once and shared by every test extending this class, so each test starts from the
     * state resetWorld leaves.
     */
    static final Launcher game = Launcher.boot();

    /**
     * Set hooks another mod registers at setup, before the mod first reads the sets (it reads them once): armor stands
     * take head shots and tier-1 explosions spare water (J31).
     */
    static {
        NMCGunsInjections.FIREARM_HEADSHOT_INJECTS.add(GameTest.<EntityType<? extends LivingEntity>>adding(EntityType.f_20529_));
        NMCGunsInjections.EXPLOSION_TIER_1_INJECTS.add(adding(Blocks.f_49990_));
    }

    /**
     * A hook that always runs and hands back a copy of the set with one element more.
     */
    private static <E> NMCGunsInjections.Inject<Set<E>> adding(E extra) {
        return new NMCGunsInjections.Inject<>() {
            @Override
            public boolean shouldExecute(Object... args) {
                return true;
            }

            @Override
            public Set<E> execute(Set<E> set, Object... args) {
                // A new set, so the set passed in is never changed.
                Set<E> more = new HashSet<>(set);
                more.add(extra);
                return more;
            }
        };
    }

    @BeforeEach
    void resetWorld() {
        for (Entity e : game.level.getAllEntities()) {
            // The shared player stays; every other entity from earlier tests goes.
            if (!(e instanceof Player)) {
                game.level.removeEntity(e);
            }
        }
        game.player.m_143403_(GameType.SURVIVAL);
        game.player.m_150109_().m_6211_();
        // Slot 0 is selected, so hold() always fills the first hotbar slot.
        game.player.m_150109_().f_35977_ = 0;
        game.player.m_21153_(game.player.m_21233_());
        game.player.m_20095_();
        KeyMapping.releaseAll();
        game.mc.m_91152_(null);
        game.mc.mouseX = 0;
        game.mc.mouseY = 0;
        game.player.getActionBarMessages().clear();
        stand(0.5, 0, 0.5, 0, 0);
        // Cleared after stand(), so the move it sends is not kept either.
        LocalNetwork.SENT.clear();
    }

    /** The player moves and looks (yaw, pitch), as the client sends it. */
    static void stand(double x, double y, double z, float yRot, float xRot) {
        game.localPlayer.m_7678_(x, y, z, yRot, xRot);
        game.localPlayer.m_20260_(false);
        game.syncPlayer();
    }

    /** Puts the stack in the selected hotbar slot. */
    static ItemStack hold(ItemStack stack) {
        game.player.m_150109_().m_6836_(game.player.m_150109_().f_35977_, stack);
        return stack;
    }
}
