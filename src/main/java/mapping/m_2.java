package mapping;

import java.io.IOException;

import retrofit2.Converter;

/**
 * Retrofit's Converter under its shrunk name: x converts one value.
 */
public interface m_2 extends Converter<Object, Object> {

    Object x(Object obj) throws IOException;

    @Override
    default Object convert(Object value) throws IOException {
        return x(value);
    }
}
