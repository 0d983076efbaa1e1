/*
 * Converts EventItem objects to and from JSON with a Jackson streaming parser and generator,
 * mapping seven string properties by JSON name. parse walks one JSON object token by token and
 * hands each value to parseField, which copies it onto the instance. serialize writes the same
 * names back, with the key property travelling as "id".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventItem$$JsonObjectMapper` : JsonMapper<EventItem>() {
    override fun parse(jp: JsonParser): EventItem? {
        var instance = EventItem()
        // A fresh parser has no current token yet, so the first one is pulled here; when called
        // mid-stream, for example from a list mapper, the parser already sits on the item's first
        // token.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as a JSON null entry, is skipped whole and yields
        // null instead of an item.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested object or array that a field left unread, such as an unknown field
            // holding an object, so the next turn lands on a field name.
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Unrecognised names fall through untouched; getValueAsString returns the passed current value
     * for a JSON null or a non-scalar token, so those keep the empty-string default.
     */
    override fun parseField(instance: EventItem?, fieldName: String?, jp: JsonParser) {
        if ("brief" == fieldName) {
            instance!!.brief = jp.getValueAsString(instance.brief)
        } else if ("button_text" == fieldName) {
            instance!!.button_text = jp.getValueAsString(instance.button_text)
        } else if ("description" == fieldName) {
            instance!!.description = jp.getValueAsString(instance.description)
        } else if ("img" == fieldName) {
            instance!!.img = jp.getValueAsString(instance.img)
        } else if ("id" == fieldName) {
            instance!!.key = jp.getValueAsString(instance.key)
        } else if ("link" == fieldName) {
            instance!!.link = jp.getValueAsString(instance.link)
        } else if ("title" == fieldName) {
            instance!!.title = jp.getValueAsString(instance.title)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can place them inside
     * an object it opened itself.
     */
    override fun serialize(
        `object`: EventItem,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.brief != null) {
            val lista = `object`.brief
            jgen.writeFieldName("brief")
            jgen.writeString(lista)
        }
        if (`object`.button_text != null) {
            val lista = `object`.button_text
            jgen.writeFieldName("button_text")
            jgen.writeString(lista)
        }
        if (`object`.description != null) {
            val lista = `object`.description
            jgen.writeFieldName("description")
            jgen.writeString(lista)
        }
        if (`object`.img != null) {
            val lista = `object`.img
            jgen.writeFieldName("img")
            jgen.writeString(lista)
        }
        if (`object`.key != null) {
            val lista = `object`.key
            jgen.writeFieldName("id")
            jgen.writeString(lista)
        }
        if (`object`.link != null) {
            val lista = `object`.link
            jgen.writeFieldName("link")
            jgen.writeString(lista)
        }
        if (`object`.title != null) {
            val lista = `object`.title
            jgen.writeFieldName("title")
            jgen.writeString(lista)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
