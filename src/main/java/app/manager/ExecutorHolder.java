package app.manager;

import java.util.concurrent.ExecutorService;

/**
 * The one LocalDataRepository of the AI module, with the executor its database work runs on.
 */
public abstract class ExecutorHolder {
    public static final LocalDataRepository repository = new LocalDataRepository();
    public static final ExecutorService executor = LocalDataRepository.executor;
}
