package app.random;

import android.os.Build;

import random.ThreadLocalRandomSource;

public abstract class RandomFactory {

    /**
     * Chosen once during class initialization and shared by all callers.
     */
    public static final RandomSource randomProvider;

    static {
        // Unknown or API 34+ uses the thread-local source, older versions the stored one
        RandomSource constantRandomSource;
        Integer num = Build.VERSION.SDK_INT;
        if (num == null || num.intValue() >= 34) {
            constantRandomSource = new ThreadLocalRandomSource();
        } else {
            constantRandomSource = new RandomProvider();
        }
        randomProvider = constantRandomSource;
    }

    public static final SerializableConstant serializableInstance = new SerializableConstant(0);
}
