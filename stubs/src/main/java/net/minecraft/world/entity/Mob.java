// Plain stand-in of Minecraft's net.minecraft.world.entity.Mob (host class, not the game's code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_; // goalSelector
    public final GoalSelector f_21346_; // targetSelector
    protected MoveControl f_21342_; // moveControl
    protected PathNavigation f_21344_; // navigation
    @Nullable
    private LivingEntity target;
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.m_5776_()) {
            this.m_8099_();
        }
    }

    protected PathNavigation m_6037_(Level level) { // createNavigation
        return new GroundPathNavigation(this, level);
    }

    protected void m_8099_() { // registerGoals
    }

    public MoveControl m_21566_() { // getMoveControl
        return f_21342_;
    }

    @Nullable
    public LivingEntity m_5448_() { // getTarget
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) { // setTarget
        this.target = target;
    }

    /**
     * Always false here; Minecraft allows leashing any mob that is not already leashed and is not
     * an enemy.
     */
    public boolean m_6573_(Player player) { // canBeLeashed
        return false;
    }

    // Goals and target goals run on the server side each tick.
    @Override
    protected void m_6140_() { // serverAiStep
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        f_21342_.m_8126_();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemBySlot
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) {
            handItems.set(slot.m_20749_(), stack);
        } else {
            armorItems.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() { // getArmorSlots
        return armorItems;
    }

    @Override
    protected void m_8097_() { // defineSynchedData
    }

    /**
     * These save hooks store nothing here; Minecraft's Mob writes and reads its equipment, drop
     * chances, leash and persistence.
     */
    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
    }

    @Override
    public Packet<?> m_5654_() { // getAddEntityPacket
        return null;
    }
}
