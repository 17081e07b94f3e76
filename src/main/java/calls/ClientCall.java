package calls;

import remote.ApiClient;

/**
 * One call made on a service client; the task source completes when the call was sent.
 */
public interface ClientCall {
    void transactParcel(ApiClient client, Object taskSource);
}
