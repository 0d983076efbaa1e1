/*
 * Rebuilds the finished picture off screen at the task's size: the sections are drawn first, group
 * by group, then the contour goes on top, then the bitmap is written to disk. Pixels that no
 * section covers stay transparent. If the contour file is missing, the image holds just the
 * coloured sections.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileOutputStream

/**
 * Draws each section in its group's delegate color, overlays the contour when its file exists, and
 * writes a PNG that replaces finishedImagePath.
 */
fun saveFinishedImage(paintingTask: PaintingTask, contourSvgPath: String, finishedImagePath: String) {
    val bitmap = Bitmap.createBitmap(paintingTask.getWidth(), paintingTask.getHeight(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // first paint the section
    for (group in paintingTask.sectionGroupSet) {
        val delegateColor = group.delegateColor
        for (section in group.sectionList) {
            val path = section.path
            // A new default Paint is made for each section, and its default style fills the path.
            val paint = Paint()
            paint.color = delegateColor
            canvas.drawPath(path, paint)
        }
    }

    // add contour to the bitmap
    val contourFile = File(contourSvgPath)
    if (contourFile.exists()) {
        val pathList = ArrayList<SvgPaintHolder>()
        SvgParser.instance.parse(pathList, contourFile, false)
        // scale the contour to the canvas width
        val svgScale = canvas.width.toFloat() / 2048
        for (svgValue in pathList) {
            svgValue.scale(svgScale, 1f)
            svgValue.setStrokeScale(1f)
            svgValue.translate(0f, 0f)

            val paintFill = svgValue.paintFill
            // The fill is drawn before the stroke, so outlines stay on top of their own fill. A
            // value whose paint does not have the matching style skips that pass.
            if (paintFill.style == Paint.Style.FILL) {
                canvas.drawPath(svgValue.path, svgValue.paintFill)
            }

            val paintStroke = svgValue.paintStroke
            if (paintStroke.style == Paint.Style.STROKE) {
                canvas.drawPath(svgValue.path, svgValue.paintStroke)
            }
        }
    }

    // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if compress
    // throws.
    FileOutputStream(finishedImagePath).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
