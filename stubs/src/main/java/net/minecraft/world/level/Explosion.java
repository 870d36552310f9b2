// Plain stand-in of Minecraft's net.minecraft.world.level.Explosion (host class, not the game's code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * An explosion: explode() gathers the blocks in reach (rays from the centre losing strength by each block's
 * resistance) and the entities in reach, fires Forge's Detonate event and hurts the entities; finalizeExplosion
 * removes the blocks unless the interaction is NONE.
 */
public class Explosion {
    private final Random random = new Random();
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    // level
    protected final Level f_46012_;
    private final double x;
    private final double y;
    private final double z;
    @Nullable
    private final Entity source;
    private final float radius;
    private final DamageSource damageSource;
    // damageCalculator
    protected final ExplosionDamageCalculator f_46019_;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final Map<Player, Vec3> hitPlayers = new HashMap<>();

    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator,
            double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.f_46012_ = level;
        this.source = source;
        this.radius = radius;
        this.x = x;
        this.y = y;
        this.z = z;
        this.fire = fire;
        this.blockInteraction = interaction;
        this.damageSource = damageSource == null ? DamageSource.m_19340_(this) : damageSource;
        this.f_46019_ = calculator == null ? new ExplosionDamageCalculator() : calculator;
    }

    // getSeenPercent: share of sample points of the entity's box the centre can see without a block between
    public static float m_46064_(Vec3 center, Entity entity) {
        AABB box = entity.m_142469_();
        double sx = 1.0 / ((box.f_82291_ - box.f_82288_) * 2.0 + 1.0);
        double sy = 1.0 / ((box.f_82292_ - box.f_82289_) * 2.0 + 1.0);
        double sz = 1.0 / ((box.f_82293_ - box.f_82290_) * 2.0 + 1.0);
        if (sx < 0.0 || sy < 0.0 || sz < 0.0) {
            return 0.0F;
        }
        int seen = 0;
        int total = 0;
        // The sample grid starts at the box's minimum corner, while the game shifts it on x and z
        // by half the step left over so that the samples are centred.
        for (double a = 0.0; a <= 1.0; a += sx) {
            for (double b = 0.0; b <= 1.0; b += sy) {
                for (double c = 0.0; c <= 1.0; c += sz) {
                    Vec3 p = new Vec3(box.f_82288_ + (box.f_82291_ - box.f_82288_) * a, box.f_82289_ + (box.f_82292_ - box.f_82289_) * b,
                            box.f_82290_ + (box.f_82293_ - box.f_82290_) * c);
                    if (entity.f_19853_.m_45547_(new ClipContext(p, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity))
                            .m_6662_() == HitResult.Type.MISS) {
                        seen++;
                    }
                    total++;
                }
            }
        }
        return total == 0 ? 0.0F : (float) seen / (float) total;
    }

    // explode: gather blocks and entities, fire Detonate, hurt entities
    public void m_46061_() {
        Set<BlockPos> set = new LinkedHashSet<>();
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                        continue;
                    }
                    double dx = i / 15.0F * 2.0F - 1.0F;
                    double dy = j / 15.0F * 2.0F - 1.0F;
                    double dz = k / 15.0F * 2.0F - 1.0F;
                    double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= len;
                    dy /= len;
                    dz /= len;
                    float strength = radius * (0.7F + f_46012_.f_46441_.nextFloat() * 0.6F);
                    double px = x, py = y, pz = z;
                    for (; strength > 0.0F; strength -= 0.22500001F) {
                        BlockPos pos = new BlockPos(px, py, pz);
                        BlockState state = f_46012_.m_8055_(pos);
                        FluidState fluid = f_46012_.m_6425_(pos);
                        if (!f_46012_.isInWorldBounds(pos)) {
                            break;
                        }
                        Optional<Float> res = f_46019_.m_6617_(this, f_46012_, pos, state, fluid);
                        if (res.isPresent()) {
                            strength -= (res.get() + 0.3F) * 0.3F;
                        }
                        if (strength > 0.0F && !state.m_60795_() && f_46019_.m_6714_(this, f_46012_, pos, state, strength)) {
                            set.add(pos);
                        }
                        px += dx * 0.3;
                        py += dy * 0.3;
                        pz += dz * 0.3;
                    }
                }
            }
        }
        toBlow.addAll(set);

        float diameter = radius * 2.0F;
        AABB reach = new AABB(Math.floor(x - diameter - 1.0), Math.floor(y - diameter - 1.0), Math.floor(z - diameter - 1.0),
                Math.floor(x + diameter + 1.0), Math.floor(y + diameter + 1.0), Math.floor(z + diameter + 1.0));
        List<Entity> list = f_46012_.m_45933_(source, reach);
        ForgeEventFactory.onExplosionDetonate(f_46012_, this, list, diameter);
        Vec3 center = new Vec3(x, y, z);
        for (Entity entity : list) {
            if (entity.m_6128_()) {
                continue;
            }
            double dist = Math.sqrt(entity.m_20275_(x, y, z)) / diameter;
            if (dist > 1.0) {
                continue;
            }
            double ex = entity.m_20185_() - x;
            // The eye height is used for every entity, while the game measures primed TNT from its
            // feet.
            double ey = entity.m_20188_() - y;
            double ez = entity.m_20189_() - z;
            double elen = Math.sqrt(ex * ex + ey * ey + ez * ez);
            if (elen == 0.0) {
                continue;
            }
            ex /= elen;
            ey /= elen;
            ez /= elen;
            double seen = m_46064_(center, entity);
            double impact = (1.0 - dist) * seen;
            float damage = (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * diameter + 1.0));
            entity.m_6469_(m_46077_(), damage);
            // The push is the raw impact for every entity, while the game first lowers it for
            // living entities by their blast protection.
            Vec3 push = new Vec3(ex * impact, ey * impact, ez * impact);
            entity.m_20256_(entity.m_20184_().m_82549_(push));
            // Every player that is hit is recorded, while the game leaves out spectators and
            // creative players who are flying.
            if (entity instanceof Player player) {
                hitPlayers.put(player, push);
            }
        }
    }

    // finalizeExplosion: removes (and maybe drops) the gathered blocks unless the interaction is NONE; fire if asked
    public void m_46075_(boolean spawnParticles) {
        // The spawnParticles argument is ignored, and no sound or particles are produced, unlike
        // the game.
        boolean breaks = blockInteraction != BlockInteraction.NONE;
        if (breaks) {
            // The copy keeps the order in which the blocks were gathered, while the game shuffles
            // the blocks before breaking them.
            List<BlockPos> shuffled = new ArrayList<>(toBlow);
            for (BlockPos pos : shuffled) {
                BlockState state = f_46012_.m_8055_(pos);
                if (state.m_60795_()) {
                    continue;
                }
                if (!f_46012_.f_46443_ && state.canDropFromExplosion(f_46012_, pos, this)) {
                    boolean drop = blockInteraction == BlockInteraction.BREAK || random.nextFloat() < 1.0F / Math.max(1.0F, radius);
                    if (drop) {
                        for (ItemStack stack : state.m_60724_(null)) {
                            Block.m_49840_(f_46012_, pos, stack);
                        }
                    }
                }
                state.onBlockExploded(f_46012_, pos, this);
            }
        }
        if (fire) {
            Set<BlockPos> done = new HashSet<>();
            for (BlockPos pos : toBlow) {
                // Any non-air block below is enough here, while the game requires the block below
                // to be solid-rendering.
                if (random.nextInt(3) == 0 && f_46012_.m_8055_(pos).m_60795_() && !f_46012_.m_8055_(pos.m_7495_()).m_60795_() && done.add(pos)) {
                    f_46012_.m_46597_(pos, Blocks.f_50083_.m_49966_());
                }
            }
        }
    }

    // getDamageSource
    public DamageSource m_46077_() {
        return damageSource;
    }

    // getSourceMob
    @Nullable
    public LivingEntity m_46079_() {
        if (source == null) {
            return null;
        }
        if (source instanceof LivingEntity living) {
            return living;
        }
        // Primed TNT gives no owner here, while the game returns the entity that lit it.
        Entity owner = source instanceof net.minecraft.world.entity.projectile.Projectile p ? p.m_37282_() : null;
        return owner instanceof LivingEntity living ? living : null;
    }

    // getToBlow
    public List<BlockPos> m_46081_() {
        return toBlow;
    }

    // Forge: getPosition
    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    // Forge: getExploder
    @Nullable
    public Entity getExploder() {
        return source;
    }

    /** Internal: power (radius). */
    public float getRadius() {
        return radius;
    }

    /** Internal: how blocks are treated. */
    public BlockInteraction getBlockInteraction() {
        return blockInteraction;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{at " + x + ", " + y + ", " + z + ", power " + radius + ", " + blockInteraction
                + ", source " + source + ", blocks " + toBlow.size() + "}";
    }

    public enum BlockInteraction {
        NONE, BREAK, DESTROY
    }
}
