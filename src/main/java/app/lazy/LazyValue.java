/*
 * Caches the first result of a wrapped provider, using double-checked locking on a volatile field.
 * get treats the provider as a Supplier and rejects a null result. getLazyInstance treats it as an
 * InstanceFactory and substitutes a FallbackInstance when create returns null. Both methods read
 * and fill the same cached field.
 */
package app.lazy;

import instance.Instance;
import instance.InstanceFactory;

import com.bumptech.glide.util.Preconditions;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Supplier;

import app.concurrent.FallbackInstance;

public final class LazyValue implements Supplier {

    /**
     * It is volatile so that the unlocked null check sees a fully published value.
     */
    public volatile Object cached;

    public final Object supplier;

    public LazyValue(Object obj) {
        this.supplier = obj;
    }

    public final Instance getLazyInstance() {
        if (((Instance) this.cached) == null) {
            synchronized (this) {
                if (((Instance) this.cached) == null) {
                    this.cached = ((InstanceFactory) this.supplier).create();
                }
                // Runs inside the lock after create, so a null from the factory becomes a
                // FallbackInstance and this method never returns null.
                if (((Instance) this.cached) == null) {
                    this.cached = new FallbackInstance(10, null);
                }
            }
        }
        return (Instance) this.cached;
    }

    @Override
    public final Object get() {
        // Double-checked lazy initialization from the wrapped provider
        if (this.cached == null) {
            synchronized (this) {
                if (this.cached == null) {
                    // Requires the supplier to be a Supplier. Its get() runs at most once,
                    // under the lock.
                    Object obj = ((Supplier) this.supplier).get();
                    Preconditions.checkNotNull(obj);
                    this.cached = obj;
                }
            }
        }
        return this.cached;
    }

    public LazyValue() {
        this.supplier = new CopyOnWriteArraySet();
    }
}
