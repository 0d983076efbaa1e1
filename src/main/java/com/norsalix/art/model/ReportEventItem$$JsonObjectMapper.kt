/*
 * LoganSquare mapper that turns any JSON object into a bare ReportEventItem.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * ReportEventItem has no mapped field: an object is read past whole and written empty.
 */
class `ReportEventItem$$JsonObjectMapper` : JsonMapper<ReportEventItem>() {

    override fun parse(jsonParser: JsonParser): ReportEventItem? {
        // Moves to the first token when parsing starts at the very beginning of input.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        val isObject = jsonParser.currentToken == JsonToken.START_OBJECT
        // After skipChildren the parser sits on the value's last token, so the caller's next token
        // follows it; {"n":"x"} yields an instance, while "x" or [1] yields null.
        jsonParser.skipChildren()
        return if (isObject) ReportEventItem() else null
    }

    override fun parseField(instance: ReportEventItem, fieldName: String?, jsonParser: JsonParser) {
    }

    override fun serialize(`object`: ReportEventItem, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
            generator.writeEndObject()
        }
    }
}
