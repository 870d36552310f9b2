// Plain stand-in of Minecraft's net.minecraft.world.effect.MobEffectInstance (host class, not the game's code).
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public MobEffect m_19544_() { // getEffect
        return effect;
    }

    public int m_19564_() { // getAmplifier
        return amplifier;
    }

    // Takes the stronger / longer of the two; true when something changed.
    public boolean m_19558_(MobEffectInstance other) { // update
        boolean changed = false;
        // A weaker but longer effect is dropped here; Minecraft keeps it as a hidden effect.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.visible != visible) {
            ambient = other.ambient;
            visible = other.visible;
            changed = true;
        }
        return changed;
    }

    // Counts down one tick; false once run out.
    public boolean tickDown() {
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
