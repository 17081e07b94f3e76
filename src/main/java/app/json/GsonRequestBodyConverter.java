/*
 * Serializes a value to JSON for a Retrofit request body. The TypeAdapter writes through a Gson
 * JsonWriter and a UTF-8 writer into an okio Buffer, and the buffer's bytes become a body typed
 * application/json.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

public final class GsonRequestBodyConverter implements Converter<Object, RequestBody> {

    public static final MediaType MEDIA_TYPE_JSON;

    public static final Charset UTF_8;

    public final TypeAdapter adapter;

    public final Gson gson;

    static {
        MEDIA_TYPE_JSON = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final RequestBody convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        // The writer's charset must match the UTF-8 declared in MEDIA_TYPE_JSON.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        Gson gson = this.gson;
        JsonWriter jsonWriter = gson.newJsonWriter(outputStreamWriter);
        adapter.write(jsonWriter, obj);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this could miss output still held in the writer.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
    }
}
