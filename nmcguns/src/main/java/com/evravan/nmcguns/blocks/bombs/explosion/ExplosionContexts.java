/*
 * Shared calculators for four explosion tiers: tiers 1 to 3 exclude their matching blacklist,
 * which shrinks as the tier rises, and tier 4 uses the default calculator.
 */
package com.evravan.nmcguns.blocks.bombs.explosion;

import net.minecraft.world.level.ExplosionDamageCalculator;

public class ExplosionContexts {
    public static final ExplosionDamageCalculator
            TIER_1 = new BlacklistedExplosionContext(ExplosionTierBlacklists.TIER_1),
            TIER_2 = new BlacklistedExplosionContext(ExplosionTierBlacklists.TIER_2),
            TIER_3 = new BlacklistedExplosionContext(ExplosionTierBlacklists.TIER_3),
            TIER_4 = new ExplosionDamageCalculator(); // no blacklist
}
