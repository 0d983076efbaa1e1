/*
 * Converts a ModuleList to and from a JSON object whose single "module_list" key holds an array,
 * and passes each element to the Module mapper kept in the companion object. parse moves through
 * the object's fields and sends each value to parseField. serialize writes the array and wraps it
 * in object braces only when asked to.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.ArrayList

class `ModuleList$$JsonObjectMapper` : JsonMapper<ModuleList>() {

    @Throws(IOException::class)
    override fun parse(jsonParser:JsonParser):ModuleList? {
        val moduleList = ModuleList()
        // A fresh parser has no current token yet, so it is moved forward once before the object
        // start is checked.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value, such as a bare array, is skipped whole so the parser stays aligned,
        // and null is returned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name onto its value, because parseField expects to start on the
            // value token.
            jsonParser.nextToken()
            parseField(moduleList, fieldName, jsonParser)
            // Skips the value of any field that parseField ignored; on a scalar or an array that
            // was already read it does nothing.
            jsonParser.skipChildren()
        }
        return moduleList
    }

    @Throws(IOException::class)
    override fun parseField(objectoduleList:ModuleList, fieldName:String?, jsonParser:JsonParser) {
        if ("module_list" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val moduleList = ArrayList<Module>()
                // Each pass leaves the parser on an element's first token, which the Module mapper
                // then reads.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    moduleList.add(COM_PIXEL_ART_MODEL_MODULE__JSONOBJECTMAPPER.parse(jsonParser))
                }
                objectoduleList.modulesList = moduleList
            } else {
                // The list is non-null, so a JSON null becomes an empty list
                objectoduleList.modulesList = emptyList()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(objectoduleList:ModuleList, generator:JsonGenerator, writeStartAndEnd:Boolean) {
        // When false, the caller has already opened the object and these fields are written into
        // it.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (objectoduleList.modulesList != null) {
            generator.writeFieldName("module_list")
            generator.writeStartArray()
            for (moduleListElement in objectoduleList.modulesList) {
                if (moduleListElement != null) {
                    COM_PIXEL_ART_MODEL_MODULE__JSONOBJECTMAPPER.serialize(moduleListElement, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the class loads and shared by parse and serialize.
         */
        @JvmField
        val COM_PIXEL_ART_MODEL_MODULE__JSONOBJECTMAPPER:JsonMapper<Module> = LoganSquare.mapperFor(Module::class.java)
    }
}
