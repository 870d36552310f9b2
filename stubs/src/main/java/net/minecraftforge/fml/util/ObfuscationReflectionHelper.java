// Plain stand-in of Forge's net.minecraftforge.fml.util.ObfuscationReflectionHelper (host class, not Forge's code).
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    private ObfuscationReflectionHelper() {
    }

    /** Finds a declared field by its (SRG) name and makes it accessible. */
    public static <T> Field findField(Class<? super T> clazz, String fieldName) {
        try {
            // The name is used as given in this stub; Forge first remaps it.
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new UnableToFindFieldException(e);
        }
    }

    public static class UnableToFindFieldException extends RuntimeException {
        public UnableToFindFieldException(Exception e) {
            super(e);
        }
    }
}
