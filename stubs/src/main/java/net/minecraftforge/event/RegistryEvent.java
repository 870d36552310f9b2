// Plain stand-in of Forge's net.minecraftforge.event.RegistryEvent (host class, not Forge's code).
package net.minecraftforge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends GenericEvent<T> {
    @SuppressWarnings("unchecked")
    RegistryEvent(Class<?> clazz) {
        super((Class<T>) clazz);
    }

    /** Fired once per registry on the mod bus; listeners register their entries into it. */
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;
        private final ResourceLocation name;

        public Register(ResourceLocation name, IForgeRegistry<T> registry) {
            super(registry.getRegistrySuperType());
            this.name = name;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }

        @Override
        public String toString() {
            return "RegistryEvent.Register<" + name + ">";
        }
    }
}
