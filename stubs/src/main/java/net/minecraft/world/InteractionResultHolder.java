// Plain stand-in of Minecraft's net.minecraft.world.InteractionResultHolder (host class, not the game's code).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public InteractionResult m_19089_() { // getResult
        return result;
    }

    public T m_19095_() { // getObject
        return object;
    }

    public static <T> InteractionResultHolder<T> m_19090_(T object) { // success
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }

}
