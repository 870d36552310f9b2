// Plain stand-in of Forge's net.minecraftforge.eventbus.api.IGenericEvent (host class, not Forge's code).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
    Type getGenericType();
}
