/*
 * Wraps one capability instance so Forge can query and save it: getCapability hands the instance
 * out only for the matching capability, and serializeNBT and deserializeNBT delegate to that same
 * instance.
 */
package com.evravan.nmcguns.capabilities;

import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.NonNullSupplier;

/**
 * Basic capability provider. Allows use of a basic INBT instance.
 */
public class SimpleCapabilityProvider<C extends INBTSerializable<CompoundTag>> implements ICapabilitySerializable<CompoundTag> {
    private final Lazy<Capability<C>> capability;
    private final LazyOptional<C> instance;

    /**
     * Both suppliers are deferred. The capability is resolved on the first getCapability call, and
     * the instance is created on first use and then reused.
     */
    public SimpleCapabilityProvider(Supplier<Capability<C>> capSupplier, NonNullSupplier<C> capInstanceSupplier) {
        capability = Lazy.of(capSupplier);
        instance = LazyOptional.of(capInstanceSupplier);
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        return capability.get().orEmpty(cap, instance);
    }

    @Override
    public CompoundTag serializeNBT() {
        // Falls back to an empty tag if the optional holds no instance.
        return instance.map(INBTSerializable::serializeNBT).orElse(new CompoundTag());
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        instance.ifPresent(given -> given.deserializeNBT(nbt));
    }
}
