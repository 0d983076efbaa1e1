/*
 * LoganSquare mapper for Empty: it reads an object field by field, keeps nothing, and writes it
 * back as {}.
 */
package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `Empty$$JsonObjectMapper` : JsonMapper<Empty>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Empty? {
        val instance = Empty()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input is stepped over and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass lands on a field name, steps to its value, then skips it whole;
        // {"code":0,"msg":{"x":1}} takes two passes and ends on the outer closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Empty, fieldName: String?, jsonParser: JsonParser) {
    }

    @Throws(IOException::class)
    override fun serialize(instance: Empty, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false nothing is written, as there are no fields.
        if (writeStartAndEnd) {
            generator.writeStartObject()
            generator.writeEndObject()
        }
    }
}
