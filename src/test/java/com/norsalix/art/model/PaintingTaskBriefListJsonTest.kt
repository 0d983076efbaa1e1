/*
 * Checks the LoganSquare mapping of the task-list models: which keys land in which fields, how
 * JSON nulls are treated, and that serializing then parsing returns equal data.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PaintingTaskBriefListJsonTest {

    /**
     * The unknown nested object must be skipped without error, and t2 carries only id and title.
     */
    private val json = """
        {"ori_layout": 1, "unknown": {"a": [1, 2]}, "color_list": [
          {"id": "t1", "title": "Cat", "preview": "p.jpg", "preview_clean": "c.jpg", "url": "http://h/t1.zip",
           "category_sub": 2, "date": "2020-01-02", "video_sub": 1, "resource_total": 12, "ori_layout": 1,
           "preview_gif": "a.gif", "show_gray": 1},
          {"id": "t2", "title": "Dog"}
        ]}
    """.trimIndent()

    @Test
    fun parsesAndSerializesTheMappedFields() {
        val list = LoganSquare.parse(json, PaintingTaskBriefList::class.java)
        assertEquals(1, list.taskType)
        assertEquals(2, list.fullList.size)
        val first = list.fullList[0]
        assertEquals(
            PaintingTaskBrief("t1", "Cat", "p.jpg", "c.jpg", "http://h/t1.zip", 2, "2020-01-02", 1, 12, 1, "a.gif", 1),
            first
        )
        assertEquals("a.gif", first.gifPreview)
        assertNull(list.fullList[1].url)

        val again = LoganSquare.parse(LoganSquare.serialize(list), PaintingTaskBriefList::class.java)
        // Equality after a round trip shows that each field is written under the key it is read
        // from.
        assertEquals(list.fullList, again.fullList)
        assertEquals(list.taskType, again.taskType)
    }

    @Test
    fun nullTextsKeepTheirDefaultsAndANullEventIsWrittenBack() {
        val brief = LoganSquare.parse("""{"id": "t1", "title": null, "date": null}""", PaintingTaskBrief::class.java)
        // A JSON null leaves the "" default rather than storing null.
        assertEquals("", brief.title)
        assertEquals("", LoganSquare.parse("""{"id": "d1", "title": null, "brief": null}""", DailyItem::class.java).title)
        assertEquals("", LoganSquare.parse("""{"id": "e1", "title": null, "link": null}""", EventItem::class.java).link)
        val report = LoganSquare.parse("""{"p": null, "l": {"open": null}}""", EventReport::class.java)
        assertEquals("Android", report.platform)

        val again = LoganSquare.parse(LoganSquare.serialize(report), EventReport::class.java)
        // The null map value is written back, so the key survives with a null value.
        assertTrue(again.events.containsKey("open"))
        assertNull(again.events["open"])
    }
}
