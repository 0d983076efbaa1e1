/*
 * Converts PaintingTaskBrief to and from JSON one field at a time, using a streaming Jackson
 * parser and generator. parse walks the tokens of one object and hands each key's value to
 * parseField, which sets the matching property. serialize writes the same twelve keys, so the key
 * names here must match each other and the @JsonField names on the model. Only the constructor
 * properties are read or written here; body state such as executeStatus, percentage or
 * completeCount never is.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonGenerator

class `PaintingTaskBrief$$JsonObjectMapper` : JsonMapper<PaintingTaskBrief>() {

	/**
	 * When the current token is not an object start, for example a JSON null or an array, the
	 * whole value is skipped and null is returned. A fresh parser with no current token is first
	 * advanced onto its first token.
	 */
	override fun parse(parser: JsonParser): PaintingTaskBrief? {
		val instance = PaintingTaskBrief()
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
			// Skips any object or array value that parseField left unread, including values of
			// unknown keys, so the next nextToken lands on a field name.
			parser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: PaintingTaskBrief, fieldName: String?, parser: JsonParser) {
		// String keys that pass their current value as the default keep it ("" for date, id,
		// preview and title) when the JSON value is null or not a scalar; the nullable ones fall
		// back to null. valueAsInt yields 0 for values it cannot convert, and unlisted keys are
		// ignored.
		when (fieldName) {
			"date" -> instance.date = parser.getValueAsString(instance.date)
			"id" -> instance.id = parser.getValueAsString(instance.id)
			"preview" -> instance.preview = parser.getValueAsString(instance.preview)
			"preview_gif" -> instance.previewAnimation = parser.getValueAsString(null)
			"preview_clean" -> instance.previewClean = parser.getValueAsString(null)
			"resource_total" -> instance.resourceTotal = parser.valueAsInt
			"show_gray" -> instance.showGray = parser.valueAsInt
			"category_sub" -> instance.sub_script = parser.valueAsInt
			"ori_layout" -> instance.taskType = parser.valueAsInt
			"title" -> instance.title = parser.getValueAsString(instance.title)
			"url" -> instance.url = parser.getValueAsString(null)
			"video_sub" -> instance.videoAd = parser.valueAsInt
		}
	}

	override fun serialize(`object`: PaintingTaskBrief, generator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			generator.writeStartObject()
		}
		if (`object`.date != null) {
			val lparam_date = `object`.date
			generator.writeFieldName("date")
			generator.writeString(lparam_date)
		}
		if (`object`.id != null) {
			val lparamid = `object`.id
			generator.writeFieldName("id")
			generator.writeString(lparamid)
		}
		if (`object`.preview != null) {
			val lparampreview = `object`.preview
			generator.writeFieldName("preview")
			generator.writeString(lparampreview)
		}
		if (`object`.previewAnimation != null) {
			val lparampreviewGif = `object`.previewAnimation
			generator.writeFieldName("preview_gif")
			generator.writeString(lparampreviewGif)
		}
		if (`object`.previewClean != null) {
			val lparampreviewClean = `object`.previewClean
			generator.writeFieldName("preview_clean")
			generator.writeString(lparampreviewClean)
		}
		// Int properties are written every time, so a default 0 still appears in the output, while
		// string properties are left out when null.
		val lparam_resourceTotal = `object`.resourceTotal
		generator.writeFieldName("resource_total")
		generator.writeNumber(lparam_resourceTotal)

		val lparam_showGray = `object`.showGray
		generator.writeFieldName("show_gray")
		generator.writeNumber(lparam_showGray)

		val lparam_subScript = `object`.sub_script
		generator.writeFieldName("category_sub")
		generator.writeNumber(lparam_subScript)

		val lparam_taskType = `object`.taskType
		generator.writeFieldName("ori_layout")
		generator.writeNumber(lparam_taskType)


		if (`object`.title != null) {
			val lparamtitle = `object`.title
			generator.writeFieldName("title")
			generator.writeString(lparamtitle)
		}
		if (`object`.url != null) {
			val lparamurl = `object`.url
			generator.writeFieldName("url")
			generator.writeString(lparamurl)
		}

		val lparam_videoAd = `object`.videoAd
		generator.writeFieldName("video_sub")
		generator.writeNumber(lparam_videoAd)
		if (writeStartAndEnd) {
			generator.writeEndObject()
		}
	}
}
