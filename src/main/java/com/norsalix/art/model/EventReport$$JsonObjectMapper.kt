/*
 * Converts EventReport to and from JSON using one-letter keys: c, n, p, u and v carry country,
 * package name, platform, uid and version, and l carries a map of named ReportEventItem entries.
 * parseField fills the instance and delegates each map value to the ReportEventItem mapper held in
 * the companion. serialize mirrors this and nests the map as a JSON object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReport$$JsonObjectMapper` : JsonMapper<EventReport>() {
    companion object {
        /**
         * Resolved once through LoganSquare and reused for every map entry in both directions.
         */
        @JvmField
        val COM_PIXEL_ART_MODEL_REPORTEVENTITEM__JSONOBJECTMAPPER: JsonMapper<ReportEventItem> =
            LoganSquare.mapperFor(ReportEventItem::class.java)
    }

    override fun parse(jp: JsonParser): EventReport? {
        var instance = EventReport()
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

    override fun parseField(instance: EventReport?, fieldName: String?, jp: JsonParser) {
        if ("c" == fieldName) {
            instance!!.country = jp.getValueAsString(instance.country)
        } else if ("l" == fieldName) {
            // Inside the map object, the parser alternates between a field name, read as the entry
            // key, and its value.
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var map = HashMap<String, ReportEventItem?>()
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    var key = jp.text
                    jp.nextToken()

                    // A JSON null is stored as a null entry without calling the item mapper, so
                    // {"x":null,"y":{...}} yields x mapped to null and y to a parsed item.
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        map[key] = null
                    } else {
                        var value: ReportEventItem?
                            value = COM_PIXEL_ART_MODEL_REPORTEVENTITEM__JSONOBJECTMAPPER.parse(jp)
                        map[key] = value
                    }
                }
                // The parsed entries land in a HashMap, so their order after parsing need not
                // match the JSON order, unlike the LinkedHashMap used otherwise.
                instance!!.events = map
            } else {
                instance!!.events = LinkedHashMap()
            }
        } else if ("n" == fieldName) {
            instance!!.packageName = jp.getValueAsString(instance.packageName)
        } else if ("p" == fieldName) {
            instance!!.platform = jp.getValueAsString(instance.platform)
        } else if ("u" == fieldName) {
            instance!!.uid = jp.getValueAsString(instance.uid)
        } else if ("v" == fieldName) {
            // getValueAsInt gives 0 when the value cannot be read as a number, while numeric text
            // such as "3" is converted.
            instance!!.version = jp.valueAsInt
        }
    }

    override fun serialize(
        `object`: EventReport,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.country != null) {
            val lista = `object`.country
            jgen.writeFieldName("c")
            jgen.writeString(lista)
        }
        if (`object`.events != null) {
            var map = `object`.events
            jgen.writeFieldName("l")
            jgen.writeStartObject()
            for (entry in map!!.entries) {
                jgen.writeFieldName(entry.key.toString())
                // Null map values are written as JSON null under their key, so they survive a
                // round trip.
                if (entry.value != null) {
                    COM_PIXEL_ART_MODEL_REPORTEVENTITEM__JSONOBJECTMAPPER.serialize(entry.value!!, jgen, true)
                } else {
                    jgen.writeNull()
                }
            }
            jgen.writeEndObject()
        }
        if (`object`.packageName != null) {
            val lista = `object`.packageName
            jgen.writeFieldName("n")
            jgen.writeString(lista)
        }
        if (`object`.platform != null) {
            val lista = `object`.platform
            jgen.writeFieldName("p")
            jgen.writeString(lista)
        }
        if (`object`.uid != null) {
            val lista = `object`.uid
            jgen.writeFieldName("u")
            jgen.writeString(lista)
        }
        // version is an Int, so it is written on every call, even when it is 0.
        var lista = `object`.version
        jgen.writeFieldName("v")
        jgen.writeNumber(lista)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
