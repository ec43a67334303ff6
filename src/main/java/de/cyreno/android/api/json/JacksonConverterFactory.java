/*
 * Supplies Retrofit with Jackson-based converters for request and response bodies. All of them are
 * built from the one shared ConfiguredObjectMapper, so they ignore unknown JSON properties and use
 * its date-time module. For each declared type, a reader or writer is bound when Retrofit asks for
 * a converter, and that converter then handles the bodies of that type.
 */
package de.cyreno.android.api.json;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter implementation providing JSON responses as objects using Jackson.
 */
public final class JacksonConverterFactory extends Converter.Factory {

    private final ObjectMapper mapper;


    public JacksonConverterFactory() {
        super();
        this.mapper = ConfiguredObjectMapper.getInstance();
    }

//    -- FACTORIES ---------------------------------------------------------------------------------

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {

        JavaType jsonType = mapper.getTypeFactory().constructType(type);
        ObjectReader adapter = mapper.readerFor(jsonType);
        // Wrapping the reader in ApiResponseBodyConverter means a decoded ApiModel flagged as an
        // error is thrown as an ApiException rather than delivered.
        return new ApiResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit
    ) {

        JavaType jsonType = mapper.getTypeFactory().constructType(type);
        // Building the writer from the full JavaType keeps generic parameters, such as the element
        // type of a list, for serialization.
        ObjectWriter writer = mapper.writerFor(jsonType);
        return new JacksonRequestBodyConverter<>(writer);
    }
}
