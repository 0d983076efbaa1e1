/*
 * Its result map, keyed by section, is what PreviewRenderObserver takes into the cache. zoomX and
 * zoomY are passed unchanged to every decode.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import com.norsalix.art.model.Section
import java.util.concurrent.Callable

/**
 * Prepares, off the main thread, the finished-image regions of the active group's unpainted
 * sections, so that a tap paints them without decoding first. Uses the preview's second decoder,
 * leaving the first one to the taps. Gives an empty map while the preview is not ready.
 */
class PreviewRenderCallable(
    private val preview: PaintingTaskPreview,
    private val zoomX: Float,
    private val zoomY: Float
) : Callable<Map<Section, Bitmap>> {

    override fun call(): Map<Section, Bitmap> {
        val result = HashMap<Section, Bitmap>()
        if (!preview.isReady) {
            return result
        }
        val task = preview.task
        // No group with the active id also gives an empty map.
        val group = task.getSectionGroupById(task.activatedGroup) ?: return result
        // Iterates a copy of the section list, not the live one.
        for (section in group.sectionList.toList()) {
            if (task.isSectionExecuted(section)) {
                continue
            }
            // A section whose region does not decode is left out instead of ending the whole
            // render.
            val bitmap = SectionBitmapCallable.decodeSection(preview.fallbackDecoder, section, zoomX, zoomY) ?: continue
            result[section] = bitmap
        }
        return result
    }
}
