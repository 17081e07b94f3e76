package params;

/**
 * The start-up parameter set of the app's SDKs, built once at start with its version.
 */
public final class ParamSet {
    public static ParamSet instance;

    public final int version;

    public ParamSet(int version) {
        this.version = version;
    }
}
