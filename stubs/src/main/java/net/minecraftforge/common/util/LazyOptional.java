// Plain stand-in of Forge's net.minecraftforge.common.util.LazyOptional (host class, not Forge's code).
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/** An optional whose value is made on first use; can be invalidated (then it is empty). */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private final Object lock = new Object();
    private T resolved;
    private boolean isValid = true;
    private final List<NonNullConsumer<LazyOptional<T>>> listeners = new ArrayList<>();

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> instanceSupplier) {
        return instanceSupplier == null ? empty() : new LazyOptional<>(instanceSupplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    private T getValue() {
        if (!isValid || supplier == null) {
            return null;
        }
        synchronized (lock) {
            if (resolved == null) {
                // A null from the supplier throws NullPointerException here, whereas Forge's
                // LazyOptional throws IllegalStateException.
                resolved = Objects.requireNonNull(supplier.get(), "Supplier should not return null value");
            }
            return resolved;
        }
    }

    private T getValueUnsafe() {
        T ret = getValue();
        if (ret == null) {
            throw new IllegalStateException("LazyOptional is empty or otherwise returned null from getValue() unexpectedly");
        }
        return ret;
    }

    public boolean isPresent() {
        return supplier != null && isValid;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        Objects.requireNonNull(consumer);
        T val = getValue();
        if (isValid && val != null) {
            consumer.accept(val);
        }
    }

    public <U> Optional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        return isPresent() ? Optional.ofNullable(mapper.apply(getValueUnsafe())) : Optional.empty();
    }

    public Optional<T> filter(NonNullPredicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        final T value = getValue();
        return value != null && predicate.test(value) ? Optional.of(value) : Optional.empty();
    }

    public Optional<T> resolve() {
        return isPresent() ? Optional.of(getValueUnsafe()) : Optional.empty();
    }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

    public <X extends Throwable> T orElseThrow(NonNullSupplier<? extends X> exceptionSupplier) throws X {
        T val = getValue();
        if (val != null) {
            return val;
        }
        throw exceptionSupplier.get();
    }

    public T orElseThrow() {
        T val = getValue();
        if (val != null) {
            return val;
        }
        throw new java.util.NoSuchElementException("No value present");
    }

    public void addListener(NonNullConsumer<LazyOptional<T>> listener) {
        if (isPresent()) {
            listeners.add(listener);
        } else {
            listener.accept(this);
        }
    }

    public void invalidate() {
        if (isValid) {
            isValid = false;
            listeners.forEach(e -> e.accept(this));
        }
    }
}
