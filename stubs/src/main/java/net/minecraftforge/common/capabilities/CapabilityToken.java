// Plain stand-in of Forge's net.minecraftforge.common.capabilities.CapabilityToken (host class, not Forge's code).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass; its type argument names the capability. */
public abstract class CapabilityToken<T> {
    protected CapabilityToken() {
    }

    /**
     * Reads the type argument by reflection here; Forge fills this body in through a class
     * transformer.
     */
    protected final String getType() {
        Type t = getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType p) {
            Type arg = p.getActualTypeArguments()[0];
            if (arg instanceof Class<?> c) {
                return c.getName();
            }
            if (arg instanceof ParameterizedType pa && pa.getRawType() instanceof Class<?> c) {
                return c.getName();
            }
            return arg.getTypeName();
        }
        throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
    }

    @Override
    public String toString() {
        return "CapabilityToken[" + getType() + "]";
    }
}
