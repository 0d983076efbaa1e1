/*
 * Converts DailyItemList to and from JSON, where its single key "daily_list" holds an array of
 * DailyItem objects. parse positions on the top-level object and passes each key to parseField.
 * parseField reads only "daily_list" and leaves other keys for skipChildren to discard. Each array
 * element is parsed and written by the DailyItem mapper held in the companion, so nested items
 * arrays are handled there.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the class name "DailyItemList$$JsonObjectMapper".
class `DailyItemList$$JsonObjectMapper` : JsonMapper<DailyItemList>() {
    override fun parse(jsonParser: JsonParser): DailyItemList? {
        val instance = DailyItemList()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val currentName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, currentName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: DailyItemList, fieldName: String, jsonParser: JsonParser) {
        if ("daily_list" == fieldName) {
            // Any non-array value, such as null, gives an empty list. For [{...},{...}] the loop
            // stops at END_ARRAY with two DailyItems.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val arrayList: MutableList<DailyItem> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_PIXEL_ART_MODEL_DAILYITEM__JSONOBJECTMAPPER.parse(jsonParser))
                }
                instance.dailyItemList = arrayList
            } else {
                instance.dailyItemList = emptyList()
            }
        }
    }

    /**
     * The "daily_list" key is written even for an empty list, as []. Passing true gives each
     * element its own braces.
     */
    override fun serialize(`object`: DailyItemList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val dailyItemList: List<DailyItem> = `object`.dailyItemList
        if (dailyItemList != null) {
            jsonGenerator.writeFieldName("daily_list")
            jsonGenerator.writeStartArray()
            for (dailyItem in dailyItemList) {
                if (dailyItem != null) {
                    COM_PIXEL_ART_MODEL_DAILYITEM__JSONOBJECTMAPPER.serialize(dailyItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Resolved once when the companion is initialized and reused for every element.
     */
    companion object {
        @JvmField
        val COM_PIXEL_ART_MODEL_DAILYITEM__JSONOBJECTMAPPER: JsonMapper<DailyItem> = LoganSquare.mapperFor<DailyItem>(DailyItem::class.java)
    }
}
