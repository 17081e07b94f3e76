/*
 * Supplies the current thread's ThreadLocalRandom as the Random implementation, null-checked
 * before returning.
 */
package random;

import app.random.RandomSource;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.util.StringUtils;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        StringUtils.checkNotNull(random, "current()");
        return random;
    }
}
