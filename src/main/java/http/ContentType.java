package http;

import java.nio.charset.Charset;

/**
 * An OkHttp media type: charset gives its charset parameter, or the default when it has none.
 */
public final class ContentType {

    public final okhttp3.MediaType mediaType;

    public ContentType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public final Charset charset(Charset defaultValue) {
        return this.mediaType.charset(defaultValue);
    }

    @Override
    public String toString() {
        return this.mediaType.toString();
    }
}
