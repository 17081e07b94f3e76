/*
 * Retrofit converter factory that looks up a Gson TypeAdapter for each declared body type. Request
 * bodies are serialized by GsonRequestBodyConverter. Response bodies are read by an ActionHandler
 * of kind 29, exposed as a method reference.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.interp.binding.ActionHandler;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Builds the factory with a Gson instance in default configuration.
     */
    public static GsonConverterFactory create() {
        Gson gson = new Gson();
        return new GsonConverterFactory(gson);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken typeRef = TypeToken.get(type);
        Gson gson = this.gson;
        // Parameter and method annotations are ignored, so only the declared type decides the
        // adapter.
        TypeAdapter adapter = gson.getAdapter(typeRef);
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken typeRef = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter adapter = gson.getAdapter(typeRef);
        // ActionHandler kind 29 reads the whole body with the adapter and closes it.
        ActionHandler reader = new ActionHandler(gson, adapter, 29);
        return reader::convert;
    }
}
