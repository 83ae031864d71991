package com.zenlaza.Json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/**
 * An utility class deserializes a {@link JsonElement} into instances of a class.
 *
 */
public final class GsonObjectDeserializer {

    /**
     * Gets a {@link LinkedHashMap} of the specified JSON element.
     * 
     * @param json
     *            The specified JSON element.
     * @return a {@link LinkedHashMap}.
     */
    @SuppressWarnings("unchecked")
    public static LinkedHashMap deserialize(JsonElement json) {
        // Raw map type: values go through Gson's untyped handling, so JSON numbers arrive as
        // Double.
        return produceGson().fromJson(json, LinkedHashMap.class);
    }

    /**
     * Deserializes a {@link JsonElement} into a specified class.
     * 
     * @param json
     *            The specified JSON value.
     * @param classOfT
     *            The specified class.
     * @param <T>
     *            Generic type.
     * @return an instance of specified class.
     */
    public static <T> T deserialize(JsonElement json, Class<T> classOfT) {
        return produceGson().fromJson(json, classOfT);
    }

    /**
     * Deserializes a string into a specified class.
     * 
     * @param json
     *            The specified JSON value.
     * @param classOfT
     *            The specified class.
     * @param <T>
     *            Generic type.
     * @return an instance of specified class.
     */
    public static <T> T deserialize(String json, Class<T> classOfT) {
        return produceGson().fromJson(json, classOfT);
    }

    /**
     * An static method that produces a Gson object with the specified strategy.
     * 
     * @return a Gson object.
     */
    public static Gson produceGson() {
        // Name lookup order is JsonAttribute value first, then SerializedName value, else the Java
        // field name; a field with both uses JsonAttribute.
        FieldNamingStrategy strategy = new FieldNamingStrategy() {
            @Override
            public String translateName(Field field) {
            	JsonAttribute ca = field.getAnnotation(JsonAttribute.class);
                if (ca == null) {
                	SerializedName sc = field.getAnnotation(SerializedName.class);
                	if(sc == null)
                		return field.getName();
                	else
                		return sc.value();
                }
                else
                    return ca.value();
            }
        };
        // A new Gson is built on every call, so each deserialize overload pays the setup cost; Dao
        // keeps one shared instance.
        return new GsonBuilder().setFieldNamingStrategy(strategy).create();
    }
}
