/*
 * A MediaCodec H.264 encoder and a MediaMuxer make one video at a time. prepare sets up both, plus
 * a reusable frame bitmap; encodeFrame draws each bitmap into that frame, converts it to YUV and
 * queues it; drain moves the encoded output into the muxer; and release frees everything. A
 * complete file needs drain(true) before release.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File

/**
 * Encodes bitmaps as the frames of an H.264 MP4 video, WIDTH pixels wide and FRAME_RATE frames a
 * second. Each bitmap is fitted into the frame, centred on white.
 */
class VideoEncoder {
    /**
     * Set by prepare and cleared by release; while it is null, encodeFrame throws and drain
     * returns at once.
     */
    private var codec: MediaCodec? = null
    private var muxer: MediaMuxer? = null
    /**
     * The muxer's video track, known only after INFO_OUTPUT_FORMAT_CHANGED; it is -1 until then.
     */
    private var trackIndex = -1
    /**
     * MediaMuxer.stop throws on a muxer that never started, so release checks this flag first.
     */
    private var muxerStarted = false
    /**
     * Counts queued frames and sets each frame's timestamp, so frame n is shown at n / FRAME_RATE
     * seconds.
     */
    private var frameCount = 0L
    private var width = 0
    private var height = 0
    private var frame: Bitmap? = null
    private var frameCanvas: Canvas? = null
    private var pixels = IntArray(0)
    private val bufferInfo = MediaCodec.BufferInfo()
    private val framePaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Starts a video at path, replacing any file there. aspect is height over width; the height is
     * rounded to a multiple of 16, as encoders want.
     */
    fun prepare(path: String, aspect: Float) {
        release()
        width = WIDTH
        // For example, aspect 1.5 gives 512 × 1.5 / 16 = 48, so the height is 768; an aspect of
        // 0.01 rounds to 0 and is raised to 16.
        height = Math.max(16, Math.round(WIDTH * aspect / 16) * 16)
        File(path).delete()
        val format = MediaFormat.createVideoFormat(MIME_TYPE, width, height)
        // The flexible YUV 4:2:0 format lets the encoder choose its plane layout, which writeYuv
        // follows through the Image planes and their strides.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        val encoder = MediaCodec.createEncoderByType(MIME_TYPE)
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
        } catch (e: Exception) {
            // An encoder that fails to configure or start is released before the exception goes
            // on, since no field holds it yet.
            encoder.release()
            throw e
        }
        codec = encoder
        // If the muxer cannot be created, the started encoder is already stored in codec, so
        // release still frees it.
        muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        trackIndex = -1
        muxerStarted = false
        frameCount = 0
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        frame = bitmap
        frameCanvas = Canvas(bitmap)
        pixels = IntArray(width * height)
    }

    /**
     * Adds bitmap as the next frame and writes out what the encoder has ready.
     */
    fun encodeFrame(bitmap: Bitmap) {
        val encoder = codec ?: throw IllegalStateException("VideoEncoder is not prepared")
        val frame = frame!!
        val canvas = frameCanvas!!
        // Filling with white first makes the margins left by fitting white rather than the
        // previous frame.
        canvas.drawColor(Color.WHITE)
        // The smaller ratio fits the whole bitmap: a 1000 × 1000 bitmap in a 512 × 768 frame gets
        // scale 0.512, so it is drawn 512 × 512 with top at 128.
        val scale = Math.min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        val left = (width - w) / 2
        val top = (height - h) / 2
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + w, top + h), framePaint)
        frame.getPixels(pixels, 0, width, 0, 0, width, height)
        // This may wait, draining output, until the encoder frees an input buffer.
        val index = dequeueInputBuffer(encoder)
        val image = encoder.getInputImage(index) ?: throw IllegalStateException("No input image")
        writeYuv(image)
        // The size is the 4:2:0 total, one luma byte per pixel plus a quarter each for U and V:
        // 512 × 768 × 3 / 2 = 589,824.
        encoder.queueInputBuffer(index, 0, width * height * 3 / 2, presentationTimeUs(frameCount), 0)
        frameCount++
        drain(false)
    }

    /**
     * Moves the encoded frames to the file. With endOfStream the stream is closed first and
     * everything still in the encoder is written.
     */
    fun drain(endOfStream: Boolean) {
        val encoder = codec ?: return
        val muxer = muxer ?: return
        if (endOfStream) {
            // The end-of-stream marker takes an input buffer of its own, with size 0 and the next
            // frame's time.
            val index = dequeueInputBuffer(encoder)
            encoder.queueInputBuffer(index, 0, 0, presentationTimeUs(frameCount), MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        }
        var waits = 0
        while (true) {
            val index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without end of stream, no ready output means the caller can go on feeding
                // frames.
                if (!endOfStream) {
                    return
                }
                // At the end, up to MAX_END_WAITS empty waits of TIMEOUT_US each are allowed, 300
                // × 10 ms, or about 3 seconds, before it gives up.
                if (++waits > MAX_END_WAITS) {
                    throw IllegalStateException("The encoder did not end the stream")
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track can only be added with the encoder's actual output format, so the
                // muxer starts here; other negative indexes just loop again.
                trackIndex = muxer.addTrack(encoder.outputFormat)
                muxer.start()
                muxerStarted = true
            } else if (index >= 0) {
                val data = encoder.getOutputBuffer(index)
                // The codec config (SPS/PPS) already went to the muxer with the output format.
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    bufferInfo.size = 0
                }
                // Output that arrives before the muxer starts is dropped rather than written.
                if (data != null && bufferInfo.size > 0 && muxerStarted) {
                    // Position and limit narrow the buffer to exactly this sample for
                    // writeSampleData.
                    data.position(bufferInfo.offset)
                    data.limit(bufferInfo.offset + bufferInfo.size)
                    muxer.writeSampleData(trackIndex, data, bufferInfo)
                }
                // Every output buffer is given back, whether written or not, or the encoder would
                // run out of them.
                encoder.releaseOutputBuffer(index, false)
                // The marker queued above comes back on the last output buffer, which ends the
                // drain.
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    return
                }
            }
        }
    }

    /**
     * Frees the encoder and closes the file. It may be called more than once.
     */
    fun release() {
        // The fields are cleared before any call that may throw, so a failed stop still leaves the
        // object unprepared and a second release does not touch the old codec.
        val encoder = codec
        val muxer = muxer
        val started = muxerStarted
        codec = null
        this.muxer = null
        muxerStarted = false
        frame?.recycle()
        frame = null
        frameCanvas = null
        try {
            if (encoder != null) {
                // The nested finally blocks release both the encoder and the muxer even when a
                // stop throws; the exception then reaches the caller.
                try {
                    encoder.stop()
                } finally {
                    encoder.release()
                }
            }
        } finally {
            if (muxer != null) {
                try {
                    // A muxer that never started, as when no output reached it, is only released.
                    if (started) {
                        muxer.stop()
                    }
                } finally {
                    muxer.release()
                }
            }
        }
    }

    private fun dequeueInputBuffer(encoder: MediaCodec): Int {
        while (true) {
            val index = encoder.dequeueInputBuffer(TIMEOUT_US)
            if (index >= 0) {
                return index
            }
            // Input buffers come back as the output is taken.
            drain(false)
        }
    }

    /**
     * Converts the frame's pixels to YUV 4:2:0 (BT.601) in the encoder's own plane layout.
     */
    private fun writeYuv(image: Image) {
        val planes = image.planes
        val yPlane = planes[0]
        val yBuffer = yPlane.buffer
        for (y in 0 until height) {
            for (x in 0 until width) {
                val color = pixels[y * width + x]
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                // Studio-range luma: white (255, 255, 255) gives (220 × 255 + 128) >> 8 = 219,
                // plus 16, which is 235; black gives 16.
                val luma = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                yBuffer.put(y * yPlane.rowStride + x * yPlane.pixelStride, luma.toByte())
            }
        }
        val uPlane = planes[1]
        val vPlane = planes[2]
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        // Chroma is taken once per 2 × 2 block, from its top-left pixel, so the loops run to half
        // size; width and height are even here, so no edge is skipped.
        for (y in 0 until height / 2) {
            for (x in 0 until width / 2) {
                val color = pixels[(y * 2) * width + x * 2]
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                // Grey has no chroma: for white, -38 - 74 + 112 = 0, so u = (0 + 128) >> 8 + 128 =
                // 128, and v is also 128 because 112 - 94 - 18 = 0.
                val u = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                val v = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                uBuffer.put(y * uPlane.rowStride + x * uPlane.pixelStride, u.toByte())
                vBuffer.put(y * vPlane.rowStride + x * vPlane.pixelStride, v.toByte())
            }
        }
    }

    /**
     * Frame 1 is at 1,000,000 / 30 = 33,333 µs, and frame 30 at exactly one second.
     */
    private fun presentationTimeUs(frameIndex: Long): Long = frameIndex * 1000000L / FRAME_RATE

    companion object {
        const val MIME_TYPE = "video/avc"
        const val WIDTH = 512
        const val FRAME_RATE = 30
        const val BIT_RATE = 2000000
        const val TIMEOUT_US = 10000L
        const val MAX_END_WAITS = 300
        /**
         * Every video uses this one name, so each new video replaces the last.
         */
        const val VIDEO_FILE_NAME = "painting_video.mp4"

        /**
         * The one video file of the app, shared through the FileProvider.
         */
        @JvmStatic
        fun getVideoPath(context: Context): String =
            File(context.externalCacheDir ?: context.cacheDir, VIDEO_FILE_NAME).absolutePath
    }
}
