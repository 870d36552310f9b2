// Plain stand-in of Minecraft's net.minecraft.client.ProgressOption (host class, not the game's code).
package net.minecraft.client;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

// A slider option: value read/written through the getter/setter given; slider position 0..1 maps to min..max.
public class ProgressOption extends Option {
    protected final float steps;
    protected final double minValue;
    protected double maxValue;
    private final Function<Options, Double> getter;
    private final BiConsumer<Options, Double> setter;

    public ProgressOption(String captionKey, double minValue, double maxValue, float steps,
            Function<Options, Double> getter, BiConsumer<Options, Double> setter,
            BiFunction<Options, ProgressOption, Component> toString) {
        super(captionKey);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.steps = steps;
        this.getter = getter;
        // The toString argument is dropped here; the game's ProgressOption keeps it to label the
        // slider.
        this.setter = setter;
    }

    // get
    public double m_92221_(Options options) {
        return getter.apply(options);
    }

    public void set(Options options, double value) {
        setter.accept(options, value);
    }

    // moves the slider to pct (0..1)
    public void setFromSlider(Options options, double pct) {
        set(options, m_6912_(pct));
    }

    // toPct: value -> slider position 0..1
    public double m_6917_(double value) {
        return clamp((snap(value) - minValue) / (maxValue - minValue), 0.0, 1.0);
    }

    // toValue: slider position 0..1 -> value
    public double m_6912_(double pct) {
        return snap(minValue + (maxValue - minValue) * clamp(pct, 0.0, 1.0));
    }

    protected double snap(double value) {
        if (steps > 0.0F) {
            value = steps * Math.round(value / steps);
        }
        return clamp(value, minValue, maxValue);
    }

    protected static double clamp(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }
}
