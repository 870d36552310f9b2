// Plain stand-in of Minecraft's net.minecraft.world.level.GameRules (host class, not the game's code).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** Boolean game rules by key; a run may change them (e.g. mob griefing). */
public class GameRules {
    // RULE_MOBGRIEFING
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    // RULE_KEEPINVENTORY
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);

    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

    public GameRules() {
    }

    // getRule
    @SuppressWarnings("unchecked")
    public <T extends BooleanValue> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue));
    }

    // getBoolean
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public static final class Key<T extends BooleanValue> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        // get
        public boolean m_46223_() {
            return value;
        }

        /** Internal: set the value. */
        public void set(boolean value) {
            this.value = value;
        }
    }
}
