/*
 * Parses and writes the ResultData envelope, reading only its "data" field and passing that to the
 * mapper for T.
 */
package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

/**
 * Maps ResultData<T> for one T. LoganSquare makes it through its only constructor, with the
 * whole type, the type of T and the mappers already being made.
 */
class `ResultData$$JsonObjectMapper`<T>(
    type: ParameterizedType<ResultData<T>>,
    dataType: ParameterizedType<T>,
    partialMappers: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>
) : JsonMapper<ResultData<T>>() {

    private val dataMapper: JsonMapper<T>

    init {
        // Registered before looking up the mapper for T, so a T that refers back to ResultData<T>
        // gets this mapper instead of building another one in a loop.
        partialMappers.put(type, this)
        dataMapper = LoganSquare.mapperFor(dataType, partialMappers)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ResultData<T>? {
        val instance = ResultData<T>()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After dataMapper has read an object the parser is on that object's end, where
            // skipChildren does nothing; any other field's value is skipped whole.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResultData<T>, fieldName: String?, jsonParser: JsonParser) {
        if ("data" == fieldName) {
            instance.data = dataMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: ResultData<T>, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false only the field is written, for a caller that opened the
        // object itself.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val data = instance.data
        // A null data leaves the field out, so the output is {} rather than {"data":null}.
        if (data != null) {
            generator.writeFieldName("data")
            dataMapper.serialize(data, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
