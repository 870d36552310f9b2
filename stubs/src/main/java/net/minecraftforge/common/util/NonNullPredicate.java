// Plain stand-in of Forge's net.minecraftforge.common.util.NonNullPredicate (host class, not Forge's code).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullPredicate<T> {
    boolean test(T t);
}
