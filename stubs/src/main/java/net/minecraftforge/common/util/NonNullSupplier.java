// Plain stand-in of Forge's net.minecraftforge.common.util.NonNullSupplier (host class, not Forge's code).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
