package app.coroutines;

import kotlinx.coroutines.Dispatchers;

public final class SingletonTask implements Runnable {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final SingletonTask INSTANCE = new SingletonTask();

    @Override
    public final void run() {
        // Only reads the shared instance, which makes sure its class is initialized.
        Dispatchers sharedExecutor = Dispatchers.INSTANCE;
    }
}
