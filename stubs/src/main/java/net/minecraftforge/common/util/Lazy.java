// Plain stand-in of Forge's net.minecraftforge.common.util.Lazy (host class, not Forge's code).
package net.minecraftforge.common.util;

import java.util.function.Supplier;

/** A supplier that computes its value on the first get and keeps it. */
public interface Lazy<T> extends Supplier<T> {
    static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Fast<>(supplier);
    }

    final class Fast<T> implements Lazy<T> {
        private Supplier<T> supplier;
        private T instance;

        private Fast(Supplier<T> supplier) {
            this.supplier = supplier;
        }

        @Override
        public synchronized T get() {
            if (supplier != null) {
                instance = supplier.get();
                supplier = null;
            }
            return instance;
        }
    }
}
