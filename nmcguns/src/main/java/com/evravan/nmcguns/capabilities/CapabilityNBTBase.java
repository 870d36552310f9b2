package com.evravan.nmcguns.capabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Capability data that serializes to a CompoundTag NBT.
 */
public interface CapabilityNBTBase extends INBTSerializable<CompoundTag> {
    /**
     * Copying uses the normal serialized form unless an implementation overrides this.
     */
    default CompoundTag serializeNBTForCopy() {
        return serializeNBT();
    }
}
