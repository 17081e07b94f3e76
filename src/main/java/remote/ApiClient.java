package remote;

/**
 * A client of a bound Google Play service; getServiceInterface gives the binder proxy of the
 * service it is connected to.
 */
public interface ApiClient {
    Object getServiceInterface();
}
