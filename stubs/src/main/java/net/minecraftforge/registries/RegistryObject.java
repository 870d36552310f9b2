// Plain stand-in of Forge's net.minecraftforge.registries.RegistryObject (host class, not Forge's code).
package net.minecraftforge.registries;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A reference to a registry entry by name; filled when the registry event has registered it. */
public final class RegistryObject<T> implements Supplier<T> {
    /**
     * Equality is by identity here, whereas Forge compares RegistryObjects by name.
     */
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;
    private T value;

    RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        // The object stays empty until updateReference, even for a name already registered,
        // whereas Forge looks it up at creation.
        return new RegistryObject<>(name, registry);
    }

    @SuppressWarnings("unchecked")
    void updateReference() {
        Object v = registry.getValue(name);
        value = (T) v;
    }

    @Override
    public T get() {
        T ret = value;
        Objects.requireNonNull(ret, () -> "Registry Object not present: " + name);
        return ret;
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (isPresent()) {
            consumer.accept(get());
        }
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(value);
    }

    public T orElse(T other) {
        return isPresent() ? get() : other;
    }

    public T orElseThrow() {
        if (!isPresent()) {
            throw new NoSuchElementException("Registry Object not present: " + name);
        }
        return get();
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
