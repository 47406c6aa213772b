/*
 * Acts as Retrofit's converter for the feature toggle service: fromBody reads a response body into
 * the requested type, and toBody writes a request object as UTF-8 JSON bytes, both through one
 * lenient Jackson mapper.
 */
package com.ixtatia.mm.android.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Reads and writes the feature toggle service's JSON. Its answers may carry fields the app
 * doesn't know, and feature states in any letter case; unknown states become null.
 */
public class FeatureServiceJsonConverter implements Converter {

    private static final String MIME_TYPE = "application/json; charset=UTF-8";

    /**
     * The mapper is built once per converter and used in both directions, so writing runs under
     * the same settings as reading.
     */
    private final ObjectMapper objectMapper = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
            .enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS);

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // try-with-resources closes the body stream whether the read succeeds or throws, and any
        // read or mapping error is rethrown as Retrofit's ConversionException.
        try (InputStream in = body.in()) {
            return objectMapper.readValue(in, objectMapper.getTypeFactory().constructType(type));
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray(MIME_TYPE, objectMapper.writeValueAsBytes(object));
        } catch (IOException e) {
            // toBody declares no checked exception, so a write failure leaves as an
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
