package com.evravan.nmcguns.items.firearms.gun;

import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentItem;
import com.evravan.nmcguns.items.firearms.misc.Sounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * A MagazineGun that shoots fire instead of bullets. On the server, shoot plays the fire sound,
 * updates the stack's fireCounter, firing and ammo tags, and steps a falling path from the
 * player's eyes. Along that path it spawns particles and stops at the first living entity or block
 * it hits, handing the hit to onEntityHit or onBlockHit. Recoil moves the player's pitch and yaw
 * on both client and server.
 */
public class FlamethrowerItem extends MagazineGun {
    public FlamethrowerItem(final FirearmPropertiesMap properties, final Supplier<Item> magazineType) {
        super(properties, magazineType);
    }

    @Override
    public boolean m_8120_(final ItemStack item) {
        return false;
    }

    @Override
    public void shoot(final Level world, final Player player, final ItemStack stack) {
        final float thisRecoil = this.getRecoil(stack, player, true);

        if (!world.m_5776_()) {
            final Sounds.SoundTrack sound = this.fireSoundTracks.get(0);
            if (sound != null) {
                // A silencer in handler slot 2 lowers the volume by 0.75. Any other attachment
                // raises it by 3.5. The stack must carry the item handler capability, or this
                // throws.
                final float volume = sound.volume + (AttachmentItem.isType(stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new).getStackInSlot(2), AttachmentItem.AttachmentTypes.SILENCER) ? -0.75f : 3.5f);
                world.m_5594_(null, player.m_142538_(), sound.sound.get(), SoundSource.PLAYERS, volume, sound.pitch);
            }

            // This branch runs only when m_5776_ is false, and there the shooter is cast to
            // ServerPlayer.
            final ServerPlayer serverPlayer = (ServerPlayer) player;
            final CompoundTag compound = stack.m_41784_();
            compound.m_128405_("fireCounter", compound.m_128451_("fireCounter") + this.getFireRate());
            compound.m_128379_("firing", true);

            if (!serverPlayer.m_150110_().f_35937_) {
                compound.m_128405_("ammo", compound.m_128451_("ammo") - 1);
            }

            Vec3 position = serverPlayer.m_20182_().m_82520_(0, serverPlayer.m_20192_(), 0);
            // Unit aim vector from yaw and pitch. Yaw 0 and pitch 0 give (0, 0, 1).
            final float dx = -Mth.m_14031_(serverPlayer.m_146908_() * ((float) Math.PI / 180F)) * Mth.m_14089_(serverPlayer.m_146909_() * ((float) Math.PI / 180F));
            final float dy = -Mth.m_14031_(serverPlayer.m_146909_() * ((float) Math.PI / 180F));
            final float dz = Mth.m_14089_(serverPlayer.m_146908_() * ((float) Math.PI / 180F)) * Mth.m_14089_(serverPlayer.m_146909_() * ((float) Math.PI / 180F));
            Vec3 motion = new Vec3(dx, dy, dz).m_82541_();

            final List<Vec3> vecs = new ArrayList<>();

            // Builds distance points. Each step adds the current motion, and motion loses 0.01 in
            // y every step, so the path curves down. After 3 steps motion.y is 0.03 lower. Motion
            // is not normalised again, so steps grow slightly as the path falls.
            for (int i = 0; i < this.distance; i++) {
                vecs.add(position);

                position = position.m_82549_(motion);
                motion = motion.m_82520_(0, -0.01f, 0);
            }
            for (int i = 0; i < vecs.size() - 1; ++i) {
                final Vec3 vec = vecs.get(i);
                final Vec3 nextVec = vecs.get(i + 1);

                ((ServerLevel) world).m_8767_(ParticleTypes.f_123744_, vec.f_82479_, vec.f_82480_, vec.f_82481_, 1 + Math.round(Math.min(35f, i / 2f)), 0, 0, 0, i * (7f / 2000f));
                // The search box around segment i is widened by i × 0.1, so the flame reaches
                // wider the farther it goes.
                List<Entity> entities = world.m_45933_(serverPlayer, new AABB(vec, nextVec).m_82400_(i * 0.1f));
                for (Entity entity : entities) {
                    if (entity instanceof LivingEntity) {
                        final LivingEntity livingEntity = (LivingEntity) entity;
                        final Optional<Vec3> possEntityHitPos = livingEntity.m_142469_().m_82400_(i * 0.1f).m_82371_(vec, nextVec);
                        if (possEntityHitPos.isPresent()) {
                            final Vec3 entityHitPos = possEntityHitPos.get();
                            // ray trace
                            final BlockHitResult blockResult = world.m_45547_(new ClipContext(vec, nextVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));

                            // When the segment hits no block, the clip result lies at the segment
                            // end, so the entity wins. A tie also goes to the entity.
                            if (entityHitPos.m_82554_(vec) <= blockResult.m_82450_().m_82554_(vec)) {
                                this.onEntityHit(livingEntity, serverPlayer, stack, false);
                            } else {
                                this.onBlockHit(blockResult, serverPlayer);
                            }
                            // Setting i past the end ends the outer loop once this pass finishes.
                            i = vecs.size();
                            break;
                        }
                    }
                }
                BlockHitResult blockResult = world.m_45547_(new ClipContext(vec, nextVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
                if (blockResult.m_6662_() != HitResult.Type.MISS) {
                    this.onBlockHit(blockResult, serverPlayer);
                    i = vecs.size();
                }
            }
        }

        // For example, recoil 2 lowers pitch 10 to 8 and moves yaw by 2 in a random direction.
        player.m_146926_(player.m_146909_() - thisRecoil);
        player.m_146922_(player.m_146908_() + thisRecoil * (world.f_46441_.nextBoolean() ? 1 : -1));
    }

    @Override
    public void onBlockHit(final BlockHitResult blockResult, final Player player) {
        final Level world = player.f_19853_;
        // Acts on the position next to the hit block, on the side that was struck. It changes to
        // Blocks.f_50083_ only if that position passes m_60795_, and only then is the injection
        // hook called.
        final BlockPos pos = blockResult.m_82425_().m_142300_(blockResult.m_82434_());
        final BlockState state = world.m_8055_(pos);
        if (state.m_60795_()) {
            world.m_46597_(pos, Blocks.f_50083_.m_49966_());
            NMCGunsInjections.checkInjection(NMCGunsInjections.ITEM_FLAME_THROWER_INJECTS, this, world, pos);
        }
    }

    @Override
    public void onEntityHit(final LivingEntity entityHit, final Player player, final ItemStack stack, final boolean headshot) {
        super.onEntityHit(entityHit, player, stack, headshot);
        // Runs the normal firearm hit first, then calls m_20254_ with 8 on the target.
        entityHit.m_20254_(8);
    }
}
