/*
 * LoganSquare mapper for Module.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Module has no mapped field: an object is read past whole and written empty.
 */
class `Module$$JsonObjectMapper` : JsonMapper<Module>() {

    override fun parse(jsonParser: JsonParser): Module? {
        // At the very start of input the parser has no current token yet, so it is moved to the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        val isObject = jsonParser.currentToken == JsonToken.START_OBJECT
        // skipChildren moves past a whole object or array; on {"a":[1]} it ends on the closing
        // brace and a Module is returned, while a bare number gives null.
        jsonParser.skipChildren()
        return if (isObject) Module() else null
    }

    override fun parseField(instance: Module, fieldName: String?, jsonParser: JsonParser) {
    }

    override fun serialize(`object`: Module, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
            generator.writeEndObject()
        }
    }
}
