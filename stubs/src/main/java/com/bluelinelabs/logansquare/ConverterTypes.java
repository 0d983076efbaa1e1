// Part of the stand-in for converter-logansquare (com.github.aurae.retrofit2, not served here):
// turns the type Retrofit hands the converter into LoganSquare's own ParameterizedType, whose
// constructor from a Type only this package can reach.
package com.bluelinelabs.logansquare;

import java.lang.reflect.Type;

public final class ConverterTypes {
    private ConverterTypes() {
    }

    public static ParameterizedType<?> parameterizedTypeOf(Type type) {
        return new ParameterizedType.ConcreteParameterizedType<>(type);
    }
}
