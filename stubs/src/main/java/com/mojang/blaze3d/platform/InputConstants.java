// Plain stand-in of Minecraft's com.mojang.blaze3d.platform.InputConstants (host class, not the game's code).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int MOUSE_BUTTON_LEFT = 0;
    public static final int MOUSE_BUTTON_RIGHT = 1;
    public static final int MOUSE_BUTTON_MIDDLE = 2;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key getOrCreate(int value) {
            // Makes a new Key on every call, where the game caches one Key per value.
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }
    }
}
