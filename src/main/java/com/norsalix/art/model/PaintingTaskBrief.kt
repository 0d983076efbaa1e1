/*
 * Holds one painting task as it arrives in JSON, along with local state the app keeps beside it.
 * The constructor properties are the ones mapped to JSON and used by the generated equals,
 * hashCode and copy. Properties declared in the body, such as executeStatus or percentage, are
 * outside both. isSame offers a wider comparison that mixes the two kinds, and getPreview,
 * gifPreview and hasVideoPreview choose which image or animation URL to show.
 */
package com.norsalix.art.model

import android.text.TextUtils
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.BuildConfig
import com.ixvonix.lib.JsonKey
import com.ixvonix.lib.Preferences
import java.util.Locale

@JsonObject
data class PaintingTaskBrief(
    @JsonKey("id")
    @JsonField(name = ["id"])
    var id: String = "",
    @JsonKey("title")
    @JsonField(name = ["title"])
    var title: String = "",
    @JsonKey("preview")
    @JsonField(name = ["preview"])
    var preview: String = "",
    @JsonKey("preview_clean")
    @JsonField(name = ["preview_clean"])
    var previewClean: String? = null,
    @JsonKey("url")
    @JsonField(name = ["url"])
    var url: String? = null,
    @JsonKey("category_sub")
    @JsonField(name = ["category_sub"])
    var sub_script: Int = 0,
    @JsonKey("date")
    @JsonField(name = ["date"])
    var date: String = "",
    @JsonKey("video_sub")
    @JsonField(name = ["video_sub"])
    var videoAd: Int = 0,
    @JsonKey("resource_total")
    @JsonField(name = ["resource_total"])
    var resourceTotal: Int = 0,
    @JsonKey("ori_layout")
    @JsonField(name = ["ori_layout"])
    var taskType: Int = 0,
    @JsonKey("preview_gif")
    @JsonField(name = ["preview_gif"])
    var previewAnimation: String? = null,
    @JsonKey("show_gray")
    @JsonField(name = ["show_gray"])
    var showGray: Int = 0
) {
    companion object {
        // 角标
        const val SUBSCRIPT_NONE = 0
        const val SUBSCRIPT_NEW = 1 // 最新
        const val SUBSCRIPT_HOT = 2 // 热门
        const val SUBSCRIPT_SPECIAL = 3 // 特别推荐
        const val SUBSCRIPT_WALLPAPER = 4
        const val SUBSCRIPT_FEATURED = 5
        const val SUBSCRIPT_VIP = 6
        const val SUBSCRIPT_GIFT = 7 // 红包

        // task type
        const val TASK_TYPE_NORMAL = 0
        const val TASK_TYPE_WALLPAPER = 1
        const val TASK_TYPE_IAB_PROMOTION = 3

        //  color_list item 黑白标记
        const val COLOR_DEFAULT = 0
        const val COLOR_GRAYSCALE = 1
        // video_sub 观看视频广告
        const val SHOW_VIDEO_AD_OFF = 0
        const val SHOW_VIDEO_AD_ON = 1
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time and has no effect at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Subscript

    var executeStatus = ExecuteStatus.None

    var dailyTag = 0

    var percentage = 0

    var collectTime = 0L
    var isCollect = 0
    var lastUpdateTime = 0L
    var completeCount = 0

    /**
     * Compares id, title, preview, url, sub_script, taskType, previewAnimation and showGray, plus
     * the local lastUpdateTime, isCollect, collectTime, executeStatus, dailyTag and completeCount.
     * date, previewClean, videoAd, resourceTotal and percentage play no part.
     */
    fun isSame(other: Any?): Boolean {
        return other is PaintingTaskBrief && other.id == id && other.title == title && other.preview == preview
                && other.url == url && other.sub_script == sub_script && other.lastUpdateTime == lastUpdateTime &&
                other.isCollect == isCollect && other.collectTime == collectTime && other.executeStatus == executeStatus
                && other.dailyTag == dailyTag && other.taskType == taskType && other.completeCount == completeCount
                && other.previewAnimation == previewAnimation && other.showGray == showGray
    }

    // preview 只在缩略图设置开启且 withVideoAD 为 true 时使用，否则优先 previewClean
    fun getPreview(withVideoAD: Boolean) : String {
        // Cases are checked in order. An empty or null previewClean gives preview. Otherwise a
        // wallpaper task, a false prefShowPreviewThumbnail setting
        // (BuildConfig.showThumbnailPreview is passed as the second argument) or a false
        // withVideoAD gives previewClean. Example: with previewClean "c", taskType 0, the setting
        // true and withVideoAD true, the else branch is reached and preview is returned.
        return when {
            TextUtils.isEmpty(previewClean) -> {
                preview
            }
            taskType == TASK_TYPE_WALLPAPER -> {
                previewClean ?: preview
            }
            !Preferences.getBoolean("prefShowPreviewThumbnail", BuildConfig.showThumbnailPreview) -> {
                previewClean ?: preview
            }
            !withVideoAD -> {
                previewClean ?: preview
            }
            else -> {
                preview
            }
        }
    }

    val mp4Preview: String?
        get() = null

    /**
     * Returns previewAnimation only when it ends in .gif regardless of case: "a.GIF" is kept,
     * while "a.webp" gives null. Lowercasing with Locale.US makes the check independent of the
     * device language.
     */
    val gifPreview: String?
        get() = if (previewAnimation != null && previewAnimation!!.lowercase(Locale.US).endsWith(".gif")) previewAnimation else null

    /**
     * mp4Preview is always null, so the result depends only on gifPreview.
     */
    fun hasVideoPreview() : Boolean {
        return gifPreview != null || mp4Preview != null
    }
}
