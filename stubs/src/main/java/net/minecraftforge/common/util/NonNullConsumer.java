// Plain stand-in of Forge's net.minecraftforge.common.util.NonNullConsumer (host class, not Forge's code).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
