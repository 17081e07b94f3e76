package app.json;

import mapping.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import contenttype.ContentTypeParser;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import web.ContentRequestBody;
import web.ContentType;
import web.RequestBodyFactory;

import stream.JsonWriter;

import app.util.StringUtils;

import bytes.ByteSequence;
import bytes.DataBuffer;
import bytes.DataBufferOutputStream;

/**
 * Serializes a value into a JSON request body encoded as UTF-8 through the Gson TypeAdapter for
 * its declared type.
 */
public final class GsonRequestBodyConverter implements Converter {

    public static final ContentType MEDIA_TYPE_JSON;

    public static final Charset UTF_8;

    public final TypeAdapter adapter;

    public final Gson gson;

    static {
        Pattern pattern = ContentType.PATTERN;
        // Every body declares this content type, so its charset must match the UTF_8 writer used
        // in convert.
        MEDIA_TYPE_JSON = ContentTypeParser.parse("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) {
        DataBuffer buffer = new DataBuffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new DataBufferOutputStream(buffer), UTF_8);
        Gson gson = this.gson;
        JsonWriter jsonWriter = gson.newJsonWriter(outputStreamWriter);
        adapter.write(jsonWriter, obj);
        // Closing flushes the writer's buffered characters into the buffer. Reading before the
        // close could give truncated content.
        jsonWriter.close();
        ByteSequence content = buffer.readAll();
        int i = RequestBodyFactory.marker;
        StringUtils.checkNotNullParameter(content, "content");
        return new ContentRequestBody(MEDIA_TYPE_JSON, content, 1);
    }
}
