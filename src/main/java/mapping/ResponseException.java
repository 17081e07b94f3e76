package mapping;

/**
 * Thrown for a response whose status is not 2xx (Retrofit's HttpException).
 */
public final class ResponseException extends RuntimeException {

    public final int code;

    public final String httpMessage;

    public final transient ApiResponse<?> response;

    public ResponseException(ApiResponse<?> response) {
        super("HTTP " + response.rawResponse.code + " " + response.rawResponse.message);
        this.code = response.rawResponse.code;
        this.httpMessage = response.rawResponse.message;
        this.response = response;
    }
}
