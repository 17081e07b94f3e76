/*
 * Gives each thread its own java.util.Random, created on first use through
 * ThreadLocal.withInitial, as its RandomSource implementation.
 */
package app.random;

import java.util.Random;

import app.util.StringUtils;

public final class RandomProvider extends RandomSource {

    public final ThreadLocal<Random> implStorage = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random getImpl() {
        Object obj = implStorage.get();
        StringUtils.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
