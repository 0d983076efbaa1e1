/*
 * Converts EventItemList to and from JSON, where the list sits under "fb_event_list" as an array
 * of event objects. parse reads the outer object, and parseField turns each array element into an
 * EventItem through the item mapper held in the companion. serialize writes the array back through
 * the same mapper.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventItemList$$JsonObjectMapper` : JsonMapper<EventItemList>() {
    companion object {
        /**
         * Looked up once through LoganSquare and shared by every parse and serialize call of this
         * class.
         */
        @JvmField
        val COM_PIXEL_ART_MODEL_EVENTITEM__JSONOBJECTMAPPER: JsonMapper<EventItem> =
            LoganSquare.mapperFor(EventItem::class.java)
    }

    override fun parse(jp: JsonParser): EventItemList? {
        var instance = EventItemList()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseField(instance: EventItemList?, fieldName: String?, jp: JsonParser) {
        if ("fb_event_list" == fieldName) {
            // A value that is not an array, such as null or an object, leaves the list empty
            // instead of failing.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                var list: MutableList<EventItem?> = ArrayList()
                // Each element is handed to the item mapper while the parser sits on its first
                // token; for example [{"id":"a"},null] gives two entries, the second null.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    var item: EventItem?
                    item = COM_PIXEL_ART_MODEL_EVENTITEM__JSONOBJECTMAPPER.parse(jp)
                    list.add(item)
                }
                // Entries that failed to parse stay in the list as nulls
                instance!!.eventItemList = list as List<EventItem>
            } else {
                instance!!.eventItemList = emptyList()
            }
        }
    }

    override fun serialize(
        `object`: EventItemList,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        var lista = `object`.eventItemList
        if (lista != null) {
            jgen.writeFieldName("fb_event_list")
            jgen.writeStartArray()
            // Null entries are left out, so the list from the example above writes back as a
            // one-element array.
            for (listItem in lista) {
                if (listItem != null) {
                    COM_PIXEL_ART_MODEL_EVENTITEM__JSONOBJECTMAPPER.serialize(listItem, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
