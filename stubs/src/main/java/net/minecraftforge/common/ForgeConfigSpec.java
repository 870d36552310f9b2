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
import java.util.Collections;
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
    private final Map<List<String>, String> levelComments;
    private CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
    private Path file;

    private ForgeConfigSpec(Map<List<String>, ValueSpec> specs, Map<List<String>, String> levelComments) {
        this.specs = specs;
        this.levelComments = levelComments;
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

    /** Internal: the file bound to this spec, or null. */
    public Path getConfigFile() {
        return file;
    }

    public boolean isLoaded() {
        return file != null;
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
            if (spec.comment != null) {
                config.setComment(path, spec.comment);
            }
        });
        levelComments.forEach((path, c) -> {
            if (config.contains(path)) {
                config.setComment(path, c);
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

    public Map<List<String>, ValueSpec> getSpec() {
        return Collections.unmodifiableMap(specs);
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    /** How one value is checked and corrected. */
    public static class ValueSpec {
        private final Object defaultValue;
        private final Class<?> clazz;
        private final Predicate<Object> validator;
        private final String comment;
        private final Range<?> range;

        ValueSpec(Object defaultValue, Class<?> clazz, Predicate<Object> validator, String comment, Range<?> range) {
            this.defaultValue = defaultValue;
            this.clazz = clazz;
            this.validator = validator;
            this.comment = comment;
            this.range = range;
        }

        public Object getDefault() {
            return defaultValue;
        }

        public String getComment() {
            return comment;
        }

        public Range<?> getRange() {
            return range;
        }

        Object correct(Object raw) {
            Object v = convert(raw);
            if (v != null && validator.test(v)) {
                return v == raw ? raw : v;
            }
            return defaultValue;
        }

        Object convert(Object raw) {
            if (raw == null) {
                return null;
            }
            if (clazz == Integer.class && raw instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue())) {
                return raw instanceof Integer ? raw : Integer.valueOf(n.intValue());
            }
            if (clazz == Long.class && raw instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue())) {
                return raw instanceof Long ? raw : Long.valueOf(n.longValue());
            }
            if (clazz == Double.class && raw instanceof Number n) {
                return raw instanceof Double ? raw : Double.valueOf(n.doubleValue());
            }
            return clazz == null || clazz.isInstance(raw) ? raw : null;
        }
    }

    public static class Range<V extends Comparable<? super V>> implements Predicate<Object> {
        private final Class<? extends V> clazz;
        private final V min;
        private final V max;

        Range(Class<V> clazz, V min, V max) {
            this.clazz = clazz;
            this.min = min;
            this.max = max;
        }

        public V getMin() {
            return min;
        }

        public V getMax() {
            return max;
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

    public static class Builder {
        private final Map<List<String>, ValueSpec> specs = new LinkedHashMap<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder() {
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder translation(String key) {
            return this;
        }

        public Builder worldRestart() {
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (comment != null) {
                levelComments.put(new ArrayList<>(currentPath), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        private List<String> fullPath(String path) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(split(path));
            return p;
        }

        private <T> List<String> add(String path, T def, Class<?> clazz, Predicate<Object> validator, Range<?> range) {
            List<String> p = fullPath(path);
            specs.put(p, new ValueSpec(def, clazz, validator, comment, range));
            comment = null;
            return p;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            List<String> p = add(path, defaultValue, defaultValue.getClass(), validator, null);
            return register(new ConfigValue<>(this, p, () -> defaultValue));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            List<String> p = add(path, defaultValue, Boolean.class, o -> o instanceof Boolean, null);
            return register(new BooleanValue(this, p, () -> defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            Range<Integer> r = new Range<>(Integer.class, min, max);
            List<String> p = add(path, defaultValue, Integer.class, r, r);
            return register(new IntValue(this, p, () -> defaultValue));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            Range<Long> r = new Range<>(Long.class, min, max);
            List<String> p = add(path, defaultValue, Long.class, r, r);
            return register(new LongValue(this, p, () -> defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            Range<Double> r = new Range<>(Double.class, min, max);
            List<String> p = add(path, defaultValue, Double.class, r, r);
            return register(new DoubleValue(this, p, () -> defaultValue));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            Class<V> cls = defaultValue.getDeclaringClass();
            List<String> p = add(path, defaultValue, null, o -> o instanceof Enum<?> || (o instanceof String s && isEnumName(cls, s)), null);
            return register(new EnumValue<>(this, p, () -> defaultValue, cls));
        }

        private static boolean isEnumName(Class<? extends Enum<?>> cls, String s) {
            for (Enum<?> e : cls.getEnumConstants()) {
                if (e.name().equalsIgnoreCase(s)) {
                    return true;
                }
            }
            return false;
        }

        private <V extends ConfigValue<?>> V register(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(specs), new LinkedHashMap<>(levelComments));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final Builder parent;
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        ForgeConfigSpec spec;

        ConfigValue(Builder parent, List<String> path, Supplier<T> defaultSupplier) {
            this.parent = parent;
            this.path = path;
            this.defaultSupplier = defaultSupplier;
        }

        public List<String> getPath() {
            return new ArrayList<>(path);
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

        public T getDefault() {
            return defaultSupplier.get();
        }

        public Builder next() {
            return parent;
        }

        /** Sets the value; like a Forge config file with autosave, the file is written at once. */
        public void set(T value) {
            if (spec == null) {
                throw new IllegalStateException("Cannot set config value before spec is built");
            }
            spec.setRaw(path, value);
            spec.save();
        }

        public void save() {
            if (spec != null) {
                spec.save();
            }
        }

        public void clearCache() {
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder parent, List<String> path, Supplier<Boolean> def) {
            super(parent, path, def);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder parent, List<String> path, Supplier<Integer> def) {
            super(parent, path, def);
        }

        @Override
        protected Integer getRaw(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(Builder parent, List<String> path, Supplier<Long> def) {
            super(parent, path, def);
        }

        @Override
        protected Long getRaw(Object raw) {
            return ((Number) raw).longValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder parent, List<String> path, Supplier<Double> def) {
            super(parent, path, def);
        }

        @Override
        protected Double getRaw(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> clazz;

        EnumValue(Builder parent, List<String> path, Supplier<T> def, Class<T> clazz) {
            super(parent, path, def);
            this.clazz = clazz;
        }

        @Override
        protected T getRaw(Object raw) {
            if (clazz.isInstance(raw)) {
                return clazz.cast(raw);
            }
            for (T e : clazz.getEnumConstants()) {
                if (e.name().equalsIgnoreCase(String.valueOf(raw))) {
                    return e;
                }
            }
            return getDefault();
        }
    }
}
