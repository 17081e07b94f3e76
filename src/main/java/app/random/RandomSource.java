package app.random;

import java.util.Random;

/**
 * A Random whose numbers come from the Random that getImpl returns.
 */
public abstract class RandomSource extends Random {

    public abstract Random getImpl();

    @Override
    protected final int next(int bits) {
        return getImpl().nextInt() >>> (32 - bits);
    }
}
