/*
 * Implements a proximity mine that waits out an arming delay, then watches the space around it and
 * sets off its block's explosion. Each tick that passes the level check lowers a 60-tick arming
 * counter. Once the counter is spent, about one tick in five searches a box for living entities
 * and, if none are found, a smaller box for projectiles, then passes the igniter to the
 * ExplosiveBlock. The placer's id and name are kept for getDamageSource and its death message. The
 * counter and placer data go through the saved tag.
 */
package com.evravan.nmcguns.tileentities;

import com.evravan.nmcguns.blocks.bombs.ExplosiveBlock;
import com.evravan.nmcguns.init.ModTileEntities;

import java.util.List;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class ProxyMineTileEntity extends BlockEntity implements IAnimatable {

    /**
     * The living-entity box is checked before the smaller box, which looks for projectiles such as
     * arrows.
     */
    private static final float LIVING_RANGE = 2.0F;
    private static final float ARROW_RANGE = 0.5F;

    /**
     * Ticks left before detection starts; it is set to 60 at construction and saved under "timer".
     */
    private int armTime;
    private AnimationFactory factory = GeckoLibUtil.createFactory(this);

    private UUID placerID;
    private String placerName;

    public ProxyMineTileEntity(Player player, BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.PROXY_MINE.get(), pPos, pBlockState);
        armTime = 60;
        // With no player, a UUID constant from Util and the name "NOT_AVAILABLE" are stored, so
        // saving has both values to write.
        placerID = player != null ? player.m_142081_() : Util.f_137441_;
        placerName = player != null ? player.m_6302_() : "NOT_AVAILABLE";
    }

    public static <T extends BlockEntity> void tick(Level level, BlockPos pPos, BlockState pState, T te) {
        ProxyMineTileEntity proxyMineTile = (ProxyMineTileEntity) te;

        if (level.m_5776_()) {
            return;
        }

        if (proxyMineTile.armTime > 0) {
            proxyMineTile.armTime -= 1;
        } else {
            // nextInt(5) is 0 with chance 1/5, so on average a check happens every fifth armed
            // tick.
            if (level.f_46441_.nextInt(5) == 0) {
                // The block's unit cell grown by 2 on every side, giving a 5 by 5 by 5 box centred
                // on the mine.
                AABB area = new AABB(proxyMineTile.f_58858_).m_82400_(LIVING_RANGE);
                if (!level.m_6443_(LivingEntity.class, area, LivingEntity::m_6084_).isEmpty()) {
                    // The same query is run again, and its first entity becomes the igniter.
                    proxyMineTile.explode(level.m_6443_(LivingEntity.class, area, LivingEntity::m_6084_).get(0));
                } else {
                    area = new AABB(proxyMineTile.f_58858_).m_82400_(ARROW_RANGE);
                    List<Projectile> projectiles = level.m_6443_(Projectile.class, area, Projectile::m_6084_);
                    if (!projectiles.isEmpty()) {
                        // The projectile's shooter, when living, counts as the igniter.
                        Entity owner = projectiles.get(0).m_37282_();
                        // A projectile with no living shooter still triggers the mine, with a null
                        // igniter.
                        proxyMineTile.explode(owner instanceof LivingEntity ? (LivingEntity) owner : null);
                    }
                }
            }
        }
    }

    private void explode(LivingEntity igniter) {
        // The block at this position must be an ExplosiveBlock, or the cast throws.
        final BlockState state = this.m_58900_();
        ((ExplosiveBlock) state.m_60734_()).explode(this.f_58857_, this.f_58858_, state, igniter);
    }

    public DamageSource getDamageSource() {
        if (this.m_58904_().m_5776_()) {
            return null;
        } else {
            // The placer is looked up by the stored UUID at the moment the source is built.
            Player placer = this.m_58904_().m_46003_(placerID);
            return new EntityDamageSource("nmcguns.proxy_mine", placer) {
                @Override
                public Component m_6157_(LivingEntity entityLivingBaseIn) {
                    // The message uses the victim's name and the source entity's name, falling
                    // back to the stored placerName when no entity is attached.
                    return new TranslatableComponent("death.attack.nmcguns.proxy_mine", entityLivingBaseIn.m_5446_(), this.f_19391_ != null ? this.f_19391_.m_5446_() : new TextComponent(placerName));
                }
            }.m_19386_().m_19375_();
        }
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        armTime = nbt.m_128451_("timer");
        // Without a "placer" entry the UUID keeps its constructor value.
        if (nbt.m_128441_("placer")) {
            placerID = nbt.m_128469_("placer").m_128342_("uuid");
        }
        placerName = nbt.m_128469_("placer").m_128461_("name");
        super.m_142466_(nbt);
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        compound.m_128405_("timer", armTime);
        // Placer data is nested under "placer" with the "uuid" and "name" keys that the load
        // method reads.
        CompoundTag placerNBT = new CompoundTag();
        placerNBT.m_128362_("uuid", placerID);
        placerNBT.m_128359_("name", placerName);
        compound.m_128365_("placer", placerNBT);
        super.m_183515_(compound);
    }

    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

}
