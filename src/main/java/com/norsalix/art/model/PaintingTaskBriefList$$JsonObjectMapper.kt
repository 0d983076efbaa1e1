/*
 * Converts PaintingTaskBriefList to and from JSON, handing each element of the color_list array to
 * the PaintingTaskBrief mapper held in the companion. Parsing replaces fullList and sets taskType.
 * Neither method reads or writes displayList.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonGenerator

class `PaintingTaskBriefList$$JsonObjectMapper` : JsonMapper<PaintingTaskBriefList>() {

	override fun parse(parser: JsonParser): PaintingTaskBriefList? {
		val instance = PaintingTaskBriefList()
		if (parser.currentToken == null) {
			parser.nextToken()
		}
		if (parser.currentToken !== JsonToken.START_OBJECT) {
			parser.skipChildren()
			return null
		}
		while (parser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = parser.currentName()
			parser.nextToken()
			parseField(instance, fieldName, parser)
			parser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: PaintingTaskBriefList, fieldName: String?, parser: JsonParser) {
		// color_list must be an array: any other value, including JSON null, throws
		// NullPointerException and aborts the parse. Each nextToken moves onto the start of an
		// element, and the item mapper consumes it through its END_OBJECT.
		when (fieldName) {
			"color_list" -> if (parser.currentToken === JsonToken.START_ARRAY) {
				val collection = ArrayList<PaintingTaskBrief>()
				while (parser.nextToken() !== JsonToken.END_ARRAY) {
					val lObject = COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(parser)
					collection.add(lObject)
				}
				instance.fullList = collection
			} else {
				throw NullPointerException()
			}
			"ori_layout" -> instance.taskType = parser.valueAsInt
		}
	}

	override fun serialize(`object`: PaintingTaskBriefList, generator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			generator.writeStartObject()
		}
		val lparamfullList = `object`.fullList
		if (lparamfullList != null) {
			generator.writeFieldName("color_list")
			generator.writeStartArray()
			for (lparamfullListItem in lparamfullList) {
				// Null items are skipped rather than written, so the output array can be shorter
				// than fullList.
				if (lparamfullListItem != null) {
					COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(lparamfullListItem, generator, true)
				}
			}
			generator.writeEndArray()
		}
		val lparam_taskType = `object`.taskType
		generator.writeFieldName("ori_layout")
		generator.writeNumber(lparam_taskType)
		if (writeStartAndEnd) {
			generator.writeEndObject()
		}
	}

	companion object {

		/**
		 * Looked up once from LoganSquare when the class is initialised, then shared by parseField
		 * and serialize.
		 */
		@JvmField
		val COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
	}
}
