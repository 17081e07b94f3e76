package id;

/**
 * Retrofit's fatal-error check under its shrunk name: I rethrows the errors that no callback may
 * swallow and returns for every other throwable.
 */
public final class b_2 {

    private b_2() {
    }

    public static void I(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
