package com.ixvonix.lib

/**
 * The JSON name of a model field, beside LoganSquare's @JsonField.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class JsonKey(val value: String)
