/*
 * Converts DailyItem to and from JSON with Jackson's streaming API under LoganSquare's mapper
 * contract. parse walks one object's tokens and hands each key to parseField, with the parser
 * already on that key's value; parseField fills a fresh DailyItem and ignores unknown keys. The
 * "items" array is read and written one element at a time through the PaintingTaskBrief mapper
 * held in the companion. serialize writes the same keys, skipping null strings.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the class name "DailyItem$$JsonObjectMapper".
class `DailyItem$$JsonObjectMapper` : JsonMapper<DailyItem>() {
    override fun parse(jsonParser: JsonParser): DailyItem? {
        val instance = DailyItem()
        // A fresh parser has no current token yet, so it is advanced once. A parser that a caller
        // has already positioned, as in the items loop, is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input, such as null or an array, is skipped whole and yields null, not an
        // empty DailyItem.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val currentName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, currentName, jsonParser)
            // Discards an object or array value that parseField left unread, for example one under
            // an unknown key. After a scalar or the fully read items array it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: DailyItem, fieldName: String, jsonParser: JsonParser) {
        if ("brief" == fieldName) {
            // Passing the current value as the default keeps it when the JSON value is null.
            instance.brief = jsonParser.getValueAsString(instance.brief)
        } else if ("date_info" == fieldName) {
            instance.dateInfo = jsonParser.getValueAsString(instance.dateInfo)
        } else if ("description" == fieldName) {
            instance.description = jsonParser.getValueAsString(instance.description)
        } else if ("itemTotal" == fieldName) {
            instance.itemTotal = jsonParser.valueAsInt
        } else if ("id" == fieldName) {
            instance.key = jsonParser.getValueAsString(instance.key)
        } else if ("layout" == fieldName) {
            // valueAsInt gives 0 for null or non-numeric text, so "layout": null sets 0 and
            // replaces the default 1.
            instance.layout = jsonParser.valueAsInt
        } else if ("tag" == fieldName) {
            instance.tag = jsonParser.valueAsInt
        } else if ("items" == fieldName) {
            // Any non-array value, such as null, leaves an empty list. Each element is parsed
            // starting from its own START_OBJECT token.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val arrayList: MutableList<PaintingTaskBrief> = ArrayList<PaintingTaskBrief>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(jsonParser))
                }
                instance.taskList = arrayList
            } else {
                instance.taskList = emptyList()
            }
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(instance.title)
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, for a caller that opened the object
     * itself.
     */
    override fun serialize(`object`: DailyItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.brief != null) {
            jsonGenerator.writeFieldName("brief")
            jsonGenerator.writeString(`object`.brief)
        }
        if (`object`.dateInfo != null) {
            jsonGenerator.writeFieldName("date_info")
            jsonGenerator.writeString(`object`.dateInfo)
        }
        if (`object`.description != null) {
            jsonGenerator.writeFieldName("description")
            jsonGenerator.writeString(`object`.description)
        }
        jsonGenerator.writeFieldName("itemTotal")
        jsonGenerator.writeNumber(`object`.itemTotal)
        if (`object`.key != null) {
            jsonGenerator.writeFieldName("id")
            jsonGenerator.writeString(`object`.key)
        }
        jsonGenerator.writeFieldName("layout")
        jsonGenerator.writeNumber(`object`.layout)
        jsonGenerator.writeFieldName("tag")
        jsonGenerator.writeNumber(`object`.tag)
        val taskList: List<PaintingTaskBrief>? = `object`.taskList
        if (taskList != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (paintingTaskBrief in taskList) {
                if (paintingTaskBrief != null) {
                    COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(paintingTaskBrief, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.title != null) {
            jsonGenerator.writeFieldName("title")
            jsonGenerator.writeString(`object`.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Looked up once when the companion is initialized and reused for every items element.
     */
    companion object {
        @JvmField
        val COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> = LoganSquare.mapperFor<PaintingTaskBrief>(PaintingTaskBrief::class.java)
    }
}
