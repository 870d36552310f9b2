// Plain stand-in of Minecraft's net.minecraft.world.entity.item.ItemEntity (host class, not the game's code).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    public int f_31986_; // age
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() { // getItem
        return item;
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        // Only age and pickup delay change here, while the game's item entity also moves, merges
        // and despawns with age.
        f_31986_++;
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (item.m_41619_()) {
            m_146870_();
        }
    }

    @Override
    protected void m_8097_() { // defineSynchedData
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Item")) {
            item = ItemStack.m_41712_(tag.m_128469_("Item"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        if (!item.m_41619_()) {
            tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public Packet<?> m_5654_() { // getAddEntityPacket
        return null;
    }
}
