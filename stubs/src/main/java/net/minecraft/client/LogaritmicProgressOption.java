// Plain stand-in of Minecraft's net.minecraft.client.LogaritmicProgressOption (host class, not the game's code).
package net.minecraft.client;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

// A slider on a logarithmic scale: position 0..1 maps to min * (max / min)^pct.
public class LogaritmicProgressOption extends ProgressOption {
    public LogaritmicProgressOption(String captionKey, double minValue, double maxValue, float steps,
            Function<Options, Double> getter, BiConsumer<Options, Double> setter,
            BiFunction<Options, ProgressOption, Component> toString) {
        super(captionKey, minValue, maxValue, steps, getter, setter, toString);
    }

    @Override
    public double m_6917_(double value) {
        // Snapped and clamped here; the game's logarithmic option does neither.
        double v = snap(value);
        return clamp(Math.log(v / minValue) / Math.log(maxValue / minValue), 0.0, 1.0);
    }

    @Override
    public double m_6912_(double pct) {
        return snap(minValue * Math.pow(maxValue / minValue, clamp(pct, 0.0, 1.0)));
    }
}
