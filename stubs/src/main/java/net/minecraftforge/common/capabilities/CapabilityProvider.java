// Plain stand-in of Forge's net.minecraftforge.common.capabilities.CapabilityProvider (host class, not Forge's code).
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Base for hosts that carry capabilities (entities, levels, item stacks): gatherCapabilities posts
 * AttachCapabilitiesEvent for the base class on the Forge bus and keeps what listeners attached.
 */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private CapabilityDispatcher capabilities;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    protected final void gatherCapabilities() {
        gatherCapabilities(null);
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities(ICapabilityProvider parent) {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        Map<ResourceLocation, ICapabilityProvider> all = new LinkedHashMap<>();
        if (parent != null) {
            all.put(new ResourceLocation("forge", "parent"), parent);
        }
        all.putAll(event.getCapabilities());
        capabilities = all.isEmpty() ? null : new CapabilityDispatcher(all, event.getListeners());
    }

    protected final CompoundTag serializeCaps() {
        return capabilities == null ? null : capabilities.serializeNBT();
    }

    protected final void deserializeCaps(CompoundTag tag) {
        if (capabilities != null && tag != null) {
            capabilities.deserializeNBT(tag);
        }
    }

    public void invalidateCaps() {
        valid = false;
        if (capabilities != null) {
            capabilities.invalidate();
        }
    }

    public void reviveCaps() {
        valid = true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        CapabilityDispatcher disp = capabilities;
        return !valid || disp == null ? LazyOptional.empty() : disp.getCapability(cap, side);
    }
}
