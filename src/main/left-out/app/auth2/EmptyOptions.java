/*
 * An ApiOptions with no state of its own, exposed as the shared INSTANCE.
 */
package app.auth2;

import api.ApiOptions;

import java.util.Arrays;

public final class EmptyOptions implements ApiOptions {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object object) {
        // The same object is always equal. For another EmptyOptions, the result depends on the
        // chained c_2.s(null, null) calls.
        if (object == this) {
            return true;
        }
        if (!(object instanceof EmptyOptions)) {
            return false;
        }
        ((EmptyOptions) object).getClass();
        return com.bumptech.glide.c_2.s(null, null) && com.bumptech.glide.c_2.s(null, null) && com.bumptech.glide.c_2.s(null, null) && com.bumptech.glide.c_2.s(null, null) && com.bumptech.glide.c_2.s(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is fixed, so every instance gets the same hash.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
