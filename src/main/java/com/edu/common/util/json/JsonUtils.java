/*
 * Wraps one shared Jackson mapper that skips unknown fields: isJson reports whether text parses,
 * toObject binds into a generic type and toJson writes an object, the last two turning Jackson's
 * checked errors into IllegalArgumentException.
 */
package com.edu.common.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * json工具, 忽略未知字段
 */
public class JsonUtils {

    /**
     * Shared statically: an ObjectMapper is thread-safe once configured, and this one is never
     * reconfigured after this line.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static boolean isJson(String json) {
        try {
            // readTree accepts any JSON value, so a bare number or quoted string also gives true,
            // not only objects.
            MAPPER.readTree(json);
            return true;
        } catch (JsonProcessingException e) {
            return false;
        }
    }

    public static <T> T toObject(String json, TypeReference<T> typeReference) {
        try {
            return MAPPER.readValue(json, typeReference);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
