package http;

import okio.BufferedSource;

/**
 * An OkHttp response body: source reads its bytes, contentType is its declared type, if any.
 */
public final class ResponseBody {

    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public final BufferedSource source() {
        return this.body.source();
    }

    public final ContentType contentType() {
        okhttp3.MediaType mediaType = this.body.contentType();
        return mediaType == null ? null : new ContentType(mediaType);
    }
}
