// Plain stand-in of Forge's net.minecraftforge.eventbus.api.Event (host class, not Forge's code).
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public Event() {
    }

    public boolean isCancelable() {
        return hasAnnotation(getClass(), Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Forge throws when the event is not cancelable; this stub never checks.
     */
    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    private static boolean hasAnnotation(Class<?> cls, Class<? extends java.lang.annotation.Annotation> ann) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(ann)) {
                return true;
            }
        }
        return false;
    }
}
