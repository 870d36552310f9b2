// Plain stand-in of Forge's net.minecraftforge.common.ForgeConfigSpec (host class, not Forge's code).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/**
 * A set of typed config values kept in a night-config TOML config, read from and written to one file.
 */
public class ForgeConfigSpec {
    private final Map<List<String>, ValueSpec> specs;
    private CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
    private Path file;

    private ForgeConfigSpec(Map<List<String>, ValueSpec> specs) {
        this.specs = specs;
        correct();
    }

    /** Internal: binds the spec to a file, reads it (if present), corrects it and writes it back. */
    public synchronized void setConfigFile(Path path) {
        this.file = path;
        CommentedConfig loaded = TomlFormat.newConfig(LinkedHashMap::new);
        if (Files.exists(path)) {
            try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                new TomlParser().parse(r, loaded, com.electronwill.nightconfig.core.io.ParsingMode.REPLACE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (RuntimeException e) {
                loaded = TomlFormat.newConfig(LinkedHashMap::new); // unreadable: defaults
            }
        }
        boolean existed = Files.exists(path);
        this.config = loaded;
        if (correct() > 0 || !existed) {
            save();
        }
    }

    /** Writes the current values to the bound file (nothing when unbound). */
    public synchronized void save() {
        if (file == null) {
            return;
        }
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                new TomlWriter().write(config, w);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts every missing or invalid value back to its default; returns how many were changed. */
    private int correct() {
        int[] changed = {0};
        specs.forEach((path, spec) -> {
            Object raw = config.get(path);
            Object fixed = spec.correct(raw);
            if (fixed != raw) {
                config.set(path, fixed);
                changed[0]++;
            }
        });
        return changed[0];
    }

    Object getRaw(List<String> path) {
        return config.get(path);
    }

    synchronized void setRaw(List<String> path, Object value) {
        config.set(path, value);
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    /** How one value is checked and corrected. */
    static class ValueSpec {
        private final Object defaultValue;
        private final Class<?> clazz;
        private final Predicate<Object> validator;

        ValueSpec(Object defaultValue, Class<?> clazz, Predicate<Object> validator) {
            this.defaultValue = defaultValue;
            this.clazz = clazz;
            this.validator = validator;
        }

        Object correct(Object raw) {
            Object v = convert(raw);
            if (v != null && validator.test(v)) {
                return v;
            }
            // An out-of-range value falls back to the default here, while Forge clamps it to the
            // nearest bound: with range 1..10 and default 5, a stored 12 becomes 5 here but 10 in
            // Forge.
            return defaultValue;
        }

        Object convert(Object raw) {
            if (raw == null) {
                return null;
            }
            // A whole number of any numeric type, such as 3.0, is taken as an Integer here;
            // Forge's int range check fails for anything but an Integer and gives the default.
            if (clazz == Integer.class && raw instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue())) {
                return raw instanceof Integer ? raw : Integer.valueOf(n.intValue());
            }
            if (clazz == Double.class && raw instanceof Number n) {
                return raw instanceof Double ? raw : Double.valueOf(n.doubleValue());
            }
            return clazz.isInstance(raw) ? raw : null;
        }
    }

    static class Range<V extends Comparable<? super V>> implements Predicate<Object> {
        private final Class<? extends V> clazz;
        private final V min;
        private final V max;

        Range(Class<V> clazz, V min, V max) {
            this.clazz = clazz;
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean test(Object t) {
            if (!clazz.isInstance(t)) {
                return false;
            }
            V c = clazz.cast(t);
            return c.compareTo(min) >= 0 && c.compareTo(max) <= 0;
        }
    }

    /**
     * Only ranged int and double values can be defined; Forge's builder also offers comments,
     * plain values, lists and enums.
     */
    public static class Builder {
        private final Map<List<String>, ValueSpec> specs = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder() {
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop an element when we had none");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> fullPath(String path) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(split(path));
            return p;
        }

        private <T> List<String> add(String path, T def, Class<?> clazz, Predicate<Object> validator) {
            List<String> p = fullPath(path);
            specs.put(p, new ValueSpec(def, clazz, validator));
            return p;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            Range<Integer> r = new Range<>(Integer.class, min, max);
            List<String> p = add(path, defaultValue, Integer.class, r);
            return register(new IntValue(p, () -> defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            Range<Double> r = new Range<>(Double.class, min, max);
            List<String> p = add(path, defaultValue, Double.class, r);
            return register(new DoubleValue(p, () -> defaultValue));
        }

        private <V extends ConfigValue<?>> V register(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(specs));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
        }

        @Override
        public T get() {
            if (spec == null) {
                throw new IllegalStateException("Cannot get config value before spec is built");
            }
            Object raw = spec.getRaw(path);
            return raw == null ? defaultSupplier.get() : getRaw(raw);
        }

        @SuppressWarnings("unchecked")
        protected T getRaw(Object raw) {
            return (T) raw;
        }

        /** Sets the value; like a Forge config file with autosave, the file is written at once. */
        public void set(T value) {
            if (spec == null) {
                throw new IllegalStateException("Cannot set config value before spec is built");
            }
            spec.setRaw(path, value);
            spec.save();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Supplier<Integer> def) {
            super(path, def);
        }

        @Override
        protected Integer getRaw(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Supplier<Double> def) {
            super(path, def);
        }

        @Override
        protected Double getRaw(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }
}
