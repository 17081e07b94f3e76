/*
 * Retries a request whenever the chain throws an IOException, waiting with exponential backoff and
 * random jitter between attempts. It rethrows the last failure once the attempts run out. A
 * response with any status code is returned as it is.
 */
package app.remote;

import java.io.IOException;
import java.util.Random;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {

    private static final int MAX_RETRY = 3;

    private static final long BASE_DELAY_MS = 500;

    private static final long MAX_DELAY_MS = 8000;

    public final Random random = new Random();

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();

        IOException lastException = null;

        // Up to four attempts in all: the first plus MAX_RETRY retries.
        for (int attempt = 0; attempt <= MAX_RETRY; attempt++) {
            try {

                return chain.proceed(request);

            } catch (Exception e) {
                // the chain throws IOException without declaring it
                if (!(e instanceof IOException)) throw sneakyThrow(e);
                lastException = (IOException) e;

                // Any other exception type was already passed on above without a retry.
                if (attempt >= MAX_RETRY) break;

                // 指数退避 + 抖动
                long delay = Math.min(
                        BASE_DELAY_MS * (1L << attempt) + random.nextInt(300),
                        MAX_DELAY_MS
                );

                // The waits after failures 0, 1 and 2 are 500–799 ms, 1000–1299 ms and 2000–2299
                // ms, so the 8000 ms cap is not reached with three retries.
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag before turning the interruption into an
                    // IOException.
                    Thread.currentThread().interrupt();
                    throw sneakyThrow(new IOException("Retry interrupted", ex));
                }
            }
        }

        if (lastException != null) {
            throw sneakyThrow(lastException);
        }

        throw sneakyThrow(new IOException("Unknown network error"));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
