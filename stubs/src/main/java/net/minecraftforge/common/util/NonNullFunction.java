// Plain stand-in of Forge's net.minecraftforge.common.util.NonNullFunction (host class, not Forge's code).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
