/*
 * Builds nested block blacklists for explosion tiers: tier 3 holds three blocks, tier 2 adds two
 * to tier 3's set, and tier 1 adds two to tier 2's. Each result is passed through
 * NMCGunsInjections.checkInjectionReturned with that tier's inject list before it is cached.
 */
package com.evravan.nmcguns.blocks.bombs.explosion;

import com.evravan.nmcguns.api.NMCGunsInjections;
import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.util.Lazy;

public class ExplosionTierBlacklists {
    /**
     * Each set is computed on first get, so reading TIER_1 first forces TIER_2 and then TIER_3 to
     * resolve.
     */
    public static final Lazy<Set<Block>>
        TIER_3 = Lazy.of(() -> NMCGunsInjections.checkInjectionReturned(NMCGunsInjections.EXPLOSION_TIER_3_INJECTS,
                set(Blocks.f_50080_, Blocks.f_50723_, Blocks.f_50722_))),
        TIER_2 = Lazy.of(() -> NMCGunsInjections.checkInjectionReturned(NMCGunsInjections.EXPLOSION_TIER_2_INJECTS,
                set(TIER_3, Blocks.f_50259_, Blocks.f_50089_))),
        TIER_1 = Lazy.of(() -> NMCGunsInjections.checkInjectionReturned(NMCGunsInjections.EXPLOSION_TIER_1_INJECTS,
                set(TIER_2, Blocks.f_50122_, Blocks.f_50264_)));

    public static Set<Block> set(Block... blocks) {
        return Sets.newHashSet(blocks);
    }

    public static Set<Block> set(Lazy<Set<Block>> otherSet, Block... blocks) {
        return set(otherSet.get(), blocks);
    }

    /**
     * Returns a new HashSet and leaves otherSet unchanged; blocks present in both collapse into
     * one entry.
     */
    public static Set<Block> set(Set<Block> otherSet, Block... blocks) {
        Set<Block> set = set(blocks);
        set.addAll(otherSet);
        return set;
    }

    private ExplosionTierBlacklists() {

    }
}
