package request;

/**
 * Told when one of the app's HTTP requests fails: the HTTP status code of an unsuccessful
 * response, or -1 when the transport failed or the body could not be read.
 */
public interface RequestListener {

    void onError(int code);
}
