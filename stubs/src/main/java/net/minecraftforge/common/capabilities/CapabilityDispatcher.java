// Plain stand-in of Forge's net.minecraftforge.common.capabilities.CapabilityDispatcher (host class, not Forge's code).
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

/** Asks each attached provider in turn; saves and loads the serializable ones under their key. */
public final class CapabilityDispatcher implements ICapabilitySerializable<CompoundTag> {
    private final List<ICapabilityProvider> caps = new ArrayList<>();
    private final List<INBTSerializable<Tag>> writers = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<Runnable> listeners;

    @SuppressWarnings("unchecked")
    public CapabilityDispatcher(Map<ResourceLocation, ICapabilityProvider> list, List<Runnable> listeners) {
        this.listeners = listeners;
        list.forEach((key, prov) -> {
            caps.add(prov);
            if (prov instanceof INBTSerializable<?> ser) {
                writers.add((INBTSerializable<Tag>) ser);
                names.add(key.toString());
            }
        });
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider c : caps) {
            LazyOptional<T> ret = c.getCapability(cap, side);
            if (ret == null) {
                throw new IllegalStateException("Provider " + c.getClass() + " returned null from getCapability");
            }
            if (ret.isPresent()) {
                return ret;
            }
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        for (int i = 0; i < writers.size(); i++) {
            nbt.m_128365_(names.get(i), writers.get(i).serializeNBT());
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        for (int i = 0; i < writers.size(); i++) {
            if (nbt.m_128441_(names.get(i))) {
                writers.get(i).deserializeNBT(nbt.getTag(names.get(i)));
            }
        }
    }

    public void invalidate() {
        listeners.forEach(Runnable::run);
    }
}
