// Stand-in for converter-logansquare (com.github.aurae.retrofit2, not served here): a Retrofit
// converter factory that hands request and response bodies to LoganSquare.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.ConverterTypes;
import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public LoganSquareConverterFactory() {
    }

    /**
     * Reads a LoganSquare object, a List of them, a Map from String to them or a generic LoganSquare
     * object such as Envelope&lt;T&gt;; other types are left to the next converter.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class && LoganSquare.supports((Class<?>) type)) {
            Class<?> cls = (Class<?>) type;
            return body -> {
                try {
                    return LoganSquare.parse(body.byteStream(), cls);
                } finally {
                    body.close();
                }
            };
        }
        Class<?> element = elementClass(type, List.class);
        if (element != null) {
            return body -> {
                try {
                    return LoganSquare.parseList(body.byteStream(), element);
                } finally {
                    body.close();
                }
            };
        }
        Class<?> value = elementClass(type, Map.class);
        if (value != null) {
            return body -> {
                try {
                    return LoganSquare.parseMap(body.byteStream(), value);
                } finally {
                    body.close();
                }
            };
        }
        if (type instanceof ParameterizedType) {
            com.bluelinelabs.logansquare.ParameterizedType<?> generic = ConverterTypes.parameterizedTypeOf(type);
            if (LoganSquare.supports(generic)) {
                return body -> {
                    try {
                        return LoganSquare.parse(body.byteStream(), generic);
                    } finally {
                        body.close();
                    }
                };
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class && LoganSquare.supports((Class<?>) type)) {
            return value -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value));
        }
        Class<?> element = elementClass(type, List.class);
        if (element != null) {
            return value -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize((List<Object>) value, (Class<Object>) element));
        }
        Class<?> mapValue = elementClass(type, Map.class);
        if (mapValue != null) {
            return value -> RequestBody.create(MEDIA_TYPE,
                    LoganSquare.serialize((Map<String, Object>) value, (Class<Object>) mapValue));
        }
        return null;
    }

    /**
     * For List&lt;E&gt; (or Map&lt;String, E&gt;) whose E LoganSquare maps, returns E; else null.
     */
    private static Class<?> elementClass(Type type, Class<?> container) {
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) type;
        if (parameterized.getRawType() != container) {
            return null;
        }
        Type[] arguments = parameterized.getActualTypeArguments();
        if (container == Map.class && arguments[0] != String.class) {
            return null;
        }
        Type last = arguments[arguments.length - 1];
        if (last instanceof Class && LoganSquare.supports((Class<?>) last)) {
            return (Class<?>) last;
        }
        return null;
    }
}
