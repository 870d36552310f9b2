// Plain stand-in of Minecraft's net.minecraft.world.entity.decoration.ArmorStand (host class, not the game's code).
package net.minecraft.world.entity.decoration;

import net.minecraft.core.NonNullList;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    // client flags byte: 1 small, 4 show arms, 8 no base plate, 16 marker
    public static final EntityDataAccessor<Byte> f_31524_ = SynchedEntityData.m_135353_(ArmorStand.class, EntityDataSerializers.f_135027_); // DATA_CLIENT_FLAGS

    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    public ArmorStand(Level level, double x, double y, double z) {
        this(EntityType.f_20529_, level);
        m_6034_(x, y, z);
    }

    /**
     * Only the flags byte is defined here, while the game's stand also syncs its head, body, arm
     * and leg rotations.
     */
    @Override
    protected void m_8097_() { // defineSynchedData
        f_19804_.m_135372_(f_31524_, (byte) 0);
    }

    private boolean flag(int bit) {
        return (f_19804_.m_135370_(f_31524_) & bit) != 0;
    }

    private void setFlag(int bit, boolean on) {
        byte b = f_19804_.m_135370_(f_31524_);
        f_19804_.m_135381_(f_31524_, (byte) (on ? b | bit : b & ~bit));
    }

    public boolean m_31671_() { // isShowArms
        return flag(4);
    }

    public void m_31675_(boolean show) { // setShowArms
        setFlag(4, show);
    }

    public boolean m_31677_() { // isMarker
        return flag(16);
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

    /**
     * Both save hooks are empty, so items and flags are not kept; the game's stand reads and
     * writes them along with its pose.
     */
    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) { // readAdditionalSaveData
    }

    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) { // addAdditionalSaveData
    }

    @Override
    public net.minecraft.network.protocol.Packet<?> m_5654_() { // getAddEntityPacket
        return null;
    }
}
