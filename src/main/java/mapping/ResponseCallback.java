package mapping;

/**
 * Receives the outcome of an HttpCall (Retrofit's Callback): the response, whatever its status, or
 * the failure that kept one from arriving.
 */
public interface ResponseCallback<T> {

    void onResponse(HttpCall<T> call, ApiResponse<T> response);

    void onFailure(HttpCall<T> call, Throwable t);
}
