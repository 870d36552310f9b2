// Plain stand-in of Minecraft's net.minecraft.client.KeyMapping (host class, not the game's code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

// A key mapping whose pressed state a run sets (setDown, or set by key); each press counts one click.
public class KeyMapping implements Comparable<KeyMapping> {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = type.getOrCreate(keyCode);
        this.key = this.defaultKey;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    // isDown
    public boolean m_90857_() {
        return isDown;
    }

    // consumeClick
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    // pressing (from up) also counts a click
    public void setDown(boolean down) {
        // The game's setDown only stores the state; clicks there come from the static click(key).
        if (down && !isDown) {
            clickCount++;
        }
        isDown = down;
    }

    public void release() {
        isDown = false;
        clickCount = 0;
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    // sets the pressed state of every mapping bound to the key
    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping m : all()) {
            if (m.key.equals(key)) {
                m.setDown(down);
            }
        }
    }

    public static void releaseAll() {
        for (KeyMapping m : all()) {
            m.release();
        }
    }

    public static List<KeyMapping> all() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    @Override
    public int compareTo(KeyMapping o) {
        // Categories sort alphabetically here, not in the game's fixed category order.
        int c = category.compareTo(o.category);
        return c != 0 ? c : name.compareTo(o.name);
    }

    @Override
    public String toString() {
        return "KeyMapping[" + name + " " + key.type() + ":" + key.value() + "]";
    }
}
