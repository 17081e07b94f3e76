package random;

import randombase.RandomProvider;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.util.StringUtils;

public final class ThreadLocalRandomSource extends RandomProvider {
    @Override // randombase.RandomProvider
    public final Random getRandom() {
        // The instance belongs to the calling thread; don't hand it to other threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        StringUtils.checkNotNull(random, "current()");
        return random;
    }
}
