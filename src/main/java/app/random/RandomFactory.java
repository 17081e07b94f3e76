package app.random;

import platform.PlatformVersion;
import random.ThreadLocalRandomSource;

public abstract class RandomFactory {

    /**
     * Chosen once during class initialization and shared by all callers. Later changes to
     * PlatformVersion.sdkInt do not switch it.
     */
    public static final RandomSource randomProvider;

    static {
        // Unknown or API 34+ uses the thread-local source, older versions the stored one
        RandomSource constantRandomSource;
        Integer num = PlatformVersion.sdkInt;
        if (num == null || num.intValue() >= 34) {
            constantRandomSource = new ThreadLocalRandomSource();
        } else {
            constantRandomSource = new RandomProvider();
        }
        randomProvider = constantRandomSource;
    }

    public static final SerializableConstant serializableInstance = new SerializableConstant(0);
}
