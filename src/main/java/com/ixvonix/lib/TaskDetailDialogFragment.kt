/*
 * Shows the details of one painting task, found by the id stored under "extra_id" in the
 * arguments, and offers actions on it: continue, restart, share or download the finished image,
 * build and share a video, or set it as wallpaper. A view model loads the task, and currentTask
 * stays null until that load succeeds, so every action first checks it. Slow work (decoding,
 * encoding, MediaStore inserts, wallpaper) runs on the RxJava io scheduler and reports back on the
 * main thread; the share, download and video disposables are kept so onDestroy can dispose them.
 * When write permission is missing, an action requests it, and onRequestPermissionsResult runs
 * that action again once it is granted. The generatingVideo flag is the only stop signal for video
 * building: the encoding loop checks it between frames, and the back key and onDestroy clear it.
 */
package com.ixvonix.lib

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.model.ActivityCallFragmentListener
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HintControlInterface
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.LoadingView
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Timer

/**
 * When the host activity implements ActivityCallFragmentListener, onAttach registers this fragment
 * with it and onDismiss unregisters it. The hints interface is served through closeDialogFragment.
 */
class TaskDetailDialogFragment : BaseDialogFragment(), HintControlInterface {
    /**
     * -1 means not yet resolved. isWallpaperTask fills it in on first read: 1 marks a wallpaper
     * task and 0 any other task.
     */
    var taskType = -1
    /**
     * Read from the build config. In onCreate it takes precedence over the wallpaper style.
     */
    val fullScreenDialog: Boolean
        get() = BuildConfig.fullscreenDetailDialog
    /**
     * Resolved lazily, so reading it is valid before the view model has loaded anything. For
     * example, taskType -1 with no in-progress brief for the id gives 0, and every later read
     * returns false without another lookup.
     */
    val isWallpaperTask: Boolean
        get() {
            if (taskType != 1 && taskType != 0) {
                // A missing argument becomes an empty id for the lookup rather than null.
                val id = arguments?.getString("extra_id") ?: ""
                val brief = ExecutionLogger.getInProgressBrief(id)
                taskType = brief?.taskType ?: 0
            }
            return taskType == 1
        }

    /**
     * Returns quietly, without showing progress, if the fragment is detached or no task has loaded
     * yet. Otherwise the progress view stays up until the share chain completes or fails.
     */
    fun shareImage() {
        val activity = activity ?: return
        val task = currentTask ?: return
        showProgress()
        val inputFilePath = PaintingTask.getFinishedImagePath(activity, task.id)
        // A mutable holder lets ShareImageSubscriber assign the stream inside its try block and
        // still close it in its finally block.
        val fos = Ref.ObjectRef<FileOutputStream?>()
        fos.element = null
        // Decoding, watermarking and writing the JPEG run on the io scheduler. Only the observer
        // callbacks run on the main thread, where touching the progress view is allowed.
        Completable.create(ShareImageSubscriber(inputFilePath, "share.jpg", fos, task, this, activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CompletableObserver {
            override fun onSubscribe(disposable: Disposable) {
                // Kept so onDestroy can dispose the chain if the dialog goes away mid-share.
                shareDisposable = disposable
            }

            override fun onComplete() {
                hideProgress()
            }

            override fun onError(e: Throwable) {
                // The failure is shown to the user, recorded in Crashlytics and sent as an
                // analytics event. Progress is hidden in both outcomes.
                ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
                FirebaseCrashlytics.getInstance().recordException(e)
                hideProgress()
                val args = Bundle()
                args.putString("type", "Failed to share image")
                AnalyticsLogger.logEvent("ErrorMessage_onCreate", args)
            }
        })
    }

    /**
     * Used only inside analytics event names. A Done task gives "MyWorks_ShareWindow_onClick", an
     * unfinished one "MyWorks_ContinueWindow_onClick", and no loaded task gives
     * "MyWorksempty_onClick".
     */
    val windowSuffix: String
        get() {
            val currentTask = currentTask
            return if (currentTask != null) {
                if (currentTask.executeStatus == ExecuteStatus.Done) "_ShareWindow" else "_ContinueWindow"
            } else {
                "empty"
            }
        }

    /**
     * The style must be set here, before the dialog and its view are created. In a non-fullscreen
     * build a non-wallpaper task keeps the base style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullScreenDialog) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        } else {
            if (isWallpaperTask) {
                setStyle(STYLE_NO_TITLE, R.style.AppTheme)
            }
        }
        // Without a non-empty task id there is nothing to show, so the dialog dismisses itself and
        // no model is created.
        val extraId = arguments?.getString("extra_id")
        if (extraId != null && !TextUtils.isEmpty(extraId)) {
            val activity = activity ?: return
            val factory = TaskDetailViewModelFactory(activity.application, extraId)
            // The view model is scoped to this fragment's own store, and the factory passes the
            // task id to it.
            model = ViewModelProvider(viewModelStore, factory).get(TaskDetailViewModel::class.java)
            // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
            model.paintingTask.observe(this, object : Observer<Resource<PaintingTask>?> {
                override fun onChanged(resource: Resource<PaintingTask>?) {
                    // A loading state shows the spinner. Only a SUCCESS that carries data stores
                    // the task and hides the spinner, so any other status leaves the progress view
                    // as it is.
                    if (resource != null && resource.isLoading()) {
                        showProgress()
                    }
                    if (resource != null) {
                        val task = resource.data
                        if (task != null && resource.status == LoadStatus.SUCCESS) {
                            currentTask = task
                            hideProgress()
                            // Posted to the preview view so the runnable runs later on the main
                            // thread, after currentTask has been set.
                            ivPreviewAnimation.post(PreviewAnimationRunnable(this@TaskDetailDialogFragment))
                        }
                    }
                }
            })
            // Removes any video file left at the shared path by an earlier dialog. videoReady
            // starts false, so saveVideo would not reuse that file anyway.
            deleteCachedVideo()
        } else {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout depends on the task type, which isWallpaperTask resolves from the arguments
        // even before the model has loaded.
        return inflater.inflate(if (isWallpaperTask) R.layout.dialog_fragment_wallpaper_task_detail else R.layout.dialog_fragment_task_detail, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = activity!!.window
        // Re-applies the immersive flags on every system UI visibility change, so bars brought
        // back by a swipe are hidden again. The listener sits on the activity window, and
        // onDestroy clears it.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            hideSystemUI()
        }
    }

    /**
     * Sets the flags on the dialog's own window, not the activity's.
     */
    fun hideSystemUI() {
        // Immersive sticky fullscreen with hidden navigation bar
        dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Each request asks for one permission, so only the first result is checked. A denial, or an
     * empty result from a cancelled request, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Each request code resumes the action that asked for the permission.
            WRITE_EXTERNAL_STORAGE_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadImage()
            }
            SHARE_IMAGE_WRITE_EXTERNAL_STORAGE_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareImage()
            }
            SHARE_VIDEO_WRITE_EXTERNAL_STORAGE_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveVideo()
            }
        }
    }

    /**
     * If the fragment is detached, no view is bound and the lateinit fields stay unset;
     * hideProgress checks for that case. Most buttons share ButtonClickListener and are told apart
     * by a kind constant.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity
        if (activity == null) {
            return
        }
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(ButtonClickListener(this, BUTTON_CLOSE))
        ivPreviewAnimation = view.findViewById(R.id.iv_preview_animation)
        ivWaterMark = view.findViewById(R.id.iv_watermark)
        // Only non-wallpaper tasks get a tappable watermark, and the show event is logged only for
        // them.
        if (!isWallpaperTask) {
            ivWaterMark.setOnClickListener(ButtonClickListener(this, WATERMARK_ICON))
            AnalyticsLogger.logEvent("WaterMark_CloseButton_show")
        }
        tvShare = view.findViewById(R.id.tv_share)
        tvShare.setOnClickListener(ButtonClickListener(this, BUTTON_SHARE))
        tvContinue = view.findViewById(R.id.tv_continue)
        // Opens the painting screen for the loaded task, tagged with "my_works_continue", and
        // closes the dialog. The click event is logged even when no task has loaded.
        tvContinue.setOnClickListener(View.OnClickListener {
            val currentTask = currentTask
            if (currentTask != null) {
                val intent = PaintingTaskActivity.newIntent(activity, currentTask.id, "my_works_continue")
                startActivity(intent)
                dismiss()
            }
            AnalyticsLogger.logEvent("MyWorks" + windowSuffix + "_onClick", Bundle().apply {
                putString("button", "continue")
            })
        })
        tvDownload = view.findViewById(R.id.tv_download)
        tvDownload.setOnClickListener(ButtonClickListener(this, BUTTON_DOWNLOAD))
        tvRestart = view.findViewById(R.id.tv_restart)
        tvRestart.setOnClickListener(RestartClickListener(this))
        tvDownloadVideo = view.findViewById(R.id.tv_download_video)
        tvDownloadVideo.setOnClickListener(ButtonClickListener(this, BUTTON_DOWNLOAD_VIDEO))
        tvDelete = view.findViewById(R.id.tv_delete)
        tvDelete.setOnClickListener(View.OnClickListener {
            AnalyticsLogger.logEvent("MyWorks" + windowSuffix + "_onClick", Bundle().apply {
                putString("button", "delete")
            })
        })
        tvSetAsWallpaper = view.findViewById(R.id.tv_set_as_wallpaper)
        // Glide center-crops the finished image to the display's real size, which includes system
        // bar areas. WallpaperSetter then runs on the io scheduler, and SetWallpaperObserver gets
        // the result on the main thread.
        tvSetAsWallpaper.setOnClickListener(View.OnClickListener {
            val task = currentTask
            if (task != null) {
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val realSize = Point(0, 0)
                if (wm != null) {
                    wm.defaultDisplay.getRealSize(realSize)
                }
                val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        Completable.create(WallpaperSetter(this@TaskDetailDialogFragment, bitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SetWallpaperObserver(this@TaskDetailDialogFragment))
                    }

                    // Nothing to release here, because the loaded bitmap was already handed to
                    // WallpaperSetter.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                }
                Glide.with(activity).asBitmap().load(File(task.getFinishedImagePath(activity))).centerCrop().override(realSize.x, realSize.y).into(target)
            }
        })
        progressView = view.findViewById(R.id.progress_view)
        downloadProgressBar = view.findViewById(R.id.download_progress)
    }

    /**
     * Returns 80% of either the screen width or the preview view's width. For example, a
     * 1080-pixel screen gives 864 and a 700-pixel view gives 560. Before layout the view's width
     * is 0, so 512 is returned without the 80% scaling.
     */
    fun getPreviewWidth(activity: Activity, useScreenWidth: Boolean): Int {
        val dm = DisplayMetrics()
        val wm = activity.windowManager
        wm.defaultDisplay.getMetrics(dm)
        val previewWidth = if (useScreenWidth) {
            dm.widthPixels
        } else {
            if (ivPreviewAnimation.width <= 0) {
                return 512
            }
            ivPreviewAnimation.width
        }
        return (previewWidth * 0.8).toInt()
    }

    /**
     * Deletes the single video path shared by all tasks. It is called from onCreate, from dismiss,
     * and from onPause when no finished video exists.
     */
    fun deleteCachedVideo() {
        val activity = activity ?: return
        val file = File(VideoEncoder.getVideoPath(activity))
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Without write permission this only requests it and returns; a grant comes back through
     * onRequestPermissionsResult and calls this again. With permission, the finished image is
     * decoded, watermarked if needed, inserted into MediaStore under the task title, and a toast
     * reports the result.
     */
    fun downloadImage() {
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            AnalyticsLogger.logEvent("Permissions_show")
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
        } else {
            showProgress()
            Single.create(object : SingleOnSubscribe<String> {
                override fun subscribe(emitter: SingleEmitter<String>) {
                    // currentTask is read on the io thread when the chain subscribes, not when the
                    // button was tapped.
                    val task = currentTask
                    if (task != null) {
                        val inputFilePath = task.getFinishedImagePath(activity)
                        val decodeOptions = BitmapFactory.Options()
                        // The bitmap must be mutable so the watermark can be drawn onto it. Sample
                        // size 2 with RGB_565 halves each side and uses 2 bytes per pixel, so a
                        // 2048x2048 image decodes to 1024x1024 at about 2 MB.
                        decodeOptions.inMutable = true
                        decodeOptions.inSampleSize = 2
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565
                        val bitmap = BitmapFactory.decodeFile(inputFilePath, decodeOptions)
                        // Follows the on-screen watermark badge. Once the user has tapped it away,
                        // exported images carry no watermark.
                        if (ivWaterMark.visibility == View.VISIBLE) {
                            WatermarkHelper.addWatermark(activity, bitmap)
                        }
                        val result = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, task.title, activity.getString(R.string.app_name))
                        // The pixels are freed right after the insert, since MediaStore has stored
                        // its own copy by then.
                        bitmap.recycle()
                        emitter.onSuccess(result)
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<String> {
                override fun onSuccess(result: String) {
                    hideProgress()
                    ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
                }

                override fun onSubscribe(disposable: Disposable) {
                    // Kept so onDestroy can dispose the chain.
                    downloadDisposable = disposable
                }

                override fun onError(t: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                    hideProgress()
                    ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
                    val args = Bundle()
                    args.putString("type", "Download painting to SD card failed")
                    AnalyticsLogger.logEvent("ErrorMessage_onCreate", args)
                }
            })
        }
    }

    /**
     * Handles permission the same way as downloadImage. If a finished video already exists it is
     * shared straight away; otherwise one is built frame by frame and shared on success.
     */
    fun saveVideo() {
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            AnalyticsLogger.logEvent("Permissions_show")
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), SHARE_VIDEO_WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
        } else {
            val videoPath = VideoEncoder.getVideoPath(activity)
            // Both checks are needed. A file can exist at the path from a run that was cut short,
            // and videoReady is set only in the success callback.
            if (File(videoPath).exists() && videoReady) {
                shareVideo(videoPath)
            } else {
                // This flag is also the stop signal. The encoder loop checks it before each frame
                // and releases both encoders when it finds it false.
                generatingVideo = true
                downloadProgressBar.visibility = View.VISIBLE
                // Disabled so a second build cannot start while one runs. It is enabled again in
                // onSuccess, onError and onPause.
                tvDownloadVideo.isEnabled = false
                Single.create(object : SingleOnSubscribe<String> {
                    override fun subscribe(emitter: SingleEmitter<String>) {
                        val task = currentTask ?: return
                        val videoGenerator = VideoGenerator(task, VideoEncoder.WIDTH)
                        val videoEncoder = VideoEncoder()
                        try {
                            videoGenerator.prepare(activity)
                            var progress = 0
                            // Height over width passed to the encoder; for example, a 900x1200
                            // task gives 1.333.
                            val aspect = task.getHeight().toFloat() / task.getWidth()
                            videoEncoder.prepare(videoPath, aspect)
                            // The preview bitmap is held weakly. If it has been collected, the
                            // build ends with an error after both encoders are released.
                            val bitmap = previewBitmap?.get()
                            if (bitmap == null) {
                                videoEncoder.release()
                                videoGenerator.release()
                                if (!emitter.isDisposed) {
                                    val error = Exception("finishedBitmap is null")
                                    // tryOnError returns false if the observer has gone in the
                                    // meantime, and the error then goes to the global RxJava
                                    // handler instead of being lost.
                                    if (!emitter.tryOnError(error)) {
                                        RxJavaPlugins.onError(error)
                                    }
                                }
                                return
                            }
                            // First frame, 30 hold frames and 60 end frames besides the sections
                            val totalFrameCount = task.executedSectionList.size + 91
                            videoEncoder.encodeFrame(bitmap)
                            for (i in task.executedSectionList.indices) {
                                if (!generatingVideo) {
                                    videoEncoder.release()
                                    videoGenerator.release()
                                    return
                                }
                                // The counter advances for every section, but the bar is updated
                                // only when drawSection reports that it drew, so skipped sections
                                // make the bar jump ahead later.
                                val drawn = videoGenerator.drawSection(videoEncoder, task.executedSectionList[i], bitmap)
                                if (drawn) {
                                    downloadProgressBar.progress = progress * 100 / totalFrameCount
                                }
                                progress++
                            }
                            // Holds the finished picture for 30 more frames.
                            for (i in 0..29) {
                                if (!generatingVideo) {
                                    videoEncoder.release()
                                    videoGenerator.release()
                                    return
                                }
                                downloadProgressBar.progress = progress * 100 / totalFrameCount
                                progress++
                                videoEncoder.encodeFrame(bitmap)
                            }
                            // Two-pass decode: the first pass reads only the bounds, so the sample
                            // size can be derived from the real width before any pixels are
                            // loaded.
                            val options = BitmapFactory.Options()
                            options.inPreferredConfig = Bitmap.Config.RGB_565
                            options.inScaled = false
                            options.inJustDecodeBounds = true
                            options.inSampleSize = 1
                            if (!generatingVideo) {
                                videoEncoder.release()
                                videoGenerator.release()
                                return
                            }
                            BitmapFactory.decodeResource(resources, if (isWallpaperTask) R.drawable.video_finish_wallpaper else R.drawable.video_finish, options)
                            // Integer division. An image twice VideoEncoder.WIDTH wide gives 2,
                            // and one narrower than WIDTH gives 0, which BitmapFactory treats as
                            // 1.
                            options.inSampleSize = options.outWidth / VideoEncoder.WIDTH
                            options.inJustDecodeBounds = false
                            if (!generatingVideo) {
                                videoEncoder.release()
                                videoGenerator.release()
                                return
                            }
                            val finishedBitmap = BitmapFactory.decodeResource(resources, if (isWallpaperTask) R.drawable.video_finish_wallpaper else R.drawable.video_finish, options)
                            // Adds 60 frames of the closing image after the hold frames.
                            for (i in 0..59) {
                                if (!generatingVideo) {
                                    videoEncoder.release()
                                    videoGenerator.release()
                                    return
                                }
                                downloadProgressBar.progress = progress * 100 / totalFrameCount
                                progress++
                                videoEncoder.encodeFrame(finishedBitmap)
                            }
                            // The encoder is drained and released before success is emitted, so
                            // the file is complete when onSuccess shares it.
                            videoEncoder.drain(true)
                            videoEncoder.release()
                            emitter.onSuccess(videoPath)
                            videoGenerator.release()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            videoEncoder.release()
                            videoGenerator.release()
                            if (!emitter.isDisposed && !emitter.tryOnError(e)) {
                                RxJavaPlugins.onError(e)
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<String> {
                    override fun onSuccess(videoPath: String) {
                        // Marks the file reusable, so the next tap shares it without building
                        // again.
                        videoReady = true
                        generatingVideo = false
                        hideProgress()
                        shareVideo(videoPath)
                        tvDownloadVideo.isEnabled = true
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        videoDisposable = disposable
                    }

                    override fun onError(t: Throwable) {
                        // Resets the flag and the controls so the user can try again. The partial
                        // file stays at the path, but videoReady remains false, so it is never
                        // shared.
                        generatingVideo = false
                        hideProgress()
                        downloadProgressBar.visibility = View.GONE
                        tvDownloadVideo.isEnabled = true
                        ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_share_video_fail, Toast.LENGTH_SHORT).show()
                        val args = Bundle()
                        args.putString("type", "Share video failed")
                        AnalyticsLogger.logEvent("ErrorMessage_onCreate", args)
                    }
                })
            }
        }
    }

    /**
     * Does nothing if the activity is finishing or destroyed, because the chooser could not be
     * started from it.
     */
    fun shareVideo(path: String) {
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val videoFile = File(path)
        val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(activity, ShareHelper.getAuthority(activity), videoFile)
        } else {
            Uri.fromFile(videoFile)
        }
        val builder = ShareCompat.IntentBuilder(activity)
        builder.setStream(uri)
        builder.setType("video/mp4")
        builder.setChooserTitle("Share video...")
        builder.startChooser()
    }

    /**
     * Set in onAttach and cleared in onDismiss.
     */
    var listener: ActivityCallFragmentListener? = null
    override fun closeDialogFragment() {
        dismiss()
    }

    /**
     * Besides closing, this hides the spinner, deletes the cached video and clears the preview
     * flag.
     */
    override fun dismiss() {
        super.dismiss()
        hideProgress()
        deleteCachedVideo()
        previewRunning = false
    }

    fun showProgress() {
        progressView.visibility = View.VISIBLE
    }

    /**
     * Guarded because dismiss and the Rx callbacks can run before onViewCreated has bound the
     * view.
     */
    fun hideProgress() {
        if (::progressView.isInitialized) {
            progressView.visibility = View.GONE
        }
    }

    /**
     * Null until the view model delivers a successful load. Every action checks it first.
     */
    var currentTask: PaintingTask? = null
    /**
     * Set at the start of a video build, and cleared by success, error, the back key and
     * onDestroy.
     */
    var generatingVideo = false
    /**
     * Cleared by dismiss, stopPreview and onDestroy.
     */
    var previewRunning = false
    var videoReady = false

    var previewTimer: Timer? = null
    var lastExtraId: String? = ""
    /**
     * Weak, so the bitmap can be collected; saveVideo then fails instead of keeping it alive.
     * onDestroy recycles it.
     */
    var previewBitmap: WeakReference<Bitmap>? = null
    /**
     * Separate from the local generator that saveVideo creates. stopPreview and onDestroy release
     * this one.
     */
    var videoGenerator: VideoGenerator? = null

    lateinit var model: TaskDetailViewModel

    /**
     * Cancels the timer and purges its cancelled tasks. Unless the fragment is being removed, it
     * shows the static preview bitmap and releases the preview generator.
     */
    fun stopPreview() {
        previewRunning = false
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
        if (activity == null) {
            return
        }
        if (!isRemoving) {
            ivPreviewAnimation.setImageBitmap(previewBitmap?.get())
            videoGenerator?.release()
            videoGenerator = null
        }
    }

    /**
     * Registers this fragment with the activity only if the activity implements the listener
     * interface; otherwise listener stays null.
     */
    override fun onAttach(activity: Activity) {
        listener = if (activity is ActivityCallFragmentListener) activity else null
        listener?.setListener(this)
        super.onAttach(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Acts on the key-up of back only. While the spinner shows, it dismisses the dialog. It
        // always clears generatingVideo, so a running build stops at its next frame check.
        // Returning false leaves the event unconsumed, so the dialog's normal back handling still
        // runs.
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    if (progressView.visibility == View.VISIBLE) {
                        dismiss()
                    }
                    generatingVideo = false
                }
            }
            false
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters from the activity so it no longer holds this fragment after dismissal.
        listener?.setListener(null)
    }

    lateinit var ivClose: AppCompatImageView
    lateinit var ivPreviewAnimation: AppCompatImageView
    lateinit var ivWaterMark: AppCompatImageView
    lateinit var tvShare: AppCompatTextView
    lateinit var tvContinue: AppCompatTextView
    lateinit var tvDownloadVideo: AppCompatTextView
    lateinit var tvRestart: AppCompatTextView
    lateinit var tvDownload: AppCompatTextView
    lateinit var tvDelete: AppCompatTextView
    lateinit var tvSetAsWallpaper: AppCompatTextView
    lateinit var progressView: LoadingView
    lateinit var downloadProgressBar: ProgressBar

    /**
     * Disposed in onDestroy, so their main-thread callbacks do not reach a destroyed fragment.
     */
    var downloadDisposable: Disposable? = null
    var shareDisposable: Disposable? = null
    var videoDisposable: Disposable? = null

    companion object {

        val TAG: String = TaskDetailDialogFragment::class.java.getSimpleName()
        /**
         * Distinct codes let onRequestPermissionsResult tell which action asked for the
         * permission.
         */
        private const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE: Int = 1001
        private const val SHARE_IMAGE_WRITE_EXTERNAL_STORAGE_REQUEST_CODE: Int = 1002
        private const val SHARE_VIDEO_WRITE_EXTERNAL_STORAGE_REQUEST_CODE: Int = 1003
        /**
         * Kinds passed to ButtonClickListener to pick the action for a click.
         */
        private const val BUTTON_CLOSE: Int = 0
        private const val WATERMARK_ICON: Int = 1
        private const val BUTTON_SHARE: Int = 2
        private const val BUTTON_DOWNLOAD: Int = 3
        private const val BUTTON_DOWNLOAD_VIDEO: Int = 4

        /**
         * The id is the only argument. onCreate and isWallpaperTask both read it under "extra_id".
         */
        fun newInstance(taskId: String): TaskDetailDialogFragment {
            val fragment = TaskDetailDialogFragment()
            val args = Bundle()
            args.putString("extra_id", taskId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A nested, not inner, class serving five buttons. It reaches the fragment through the
     * explicit owner reference and picks the action by kind.
     */
    private class ButtonClickListener(owner: TaskDetailDialogFragment, private val kind: Int) : View.OnClickListener {
        private val owner: TaskDetailDialogFragment

        override fun onClick(v: View) {
            when (kind) {
                WATERMARK_ICON -> {
                    // Hiding the badge also turns off the watermark in later downloads and shares,
                    // since both check its visibility.
                    owner.ivWaterMark.visibility = View.GONE
                    AnalyticsLogger.logEvent("WaterMark_CloseButton_onClick")
                }
                BUTTON_CLOSE -> {
                    AnalyticsLogger.logEvent("MyWorks" + owner.windowSuffix + "_onClick", Bundle().apply {
                        putString("button", "cancel")
                    })
                    owner.dismiss()
                }
                BUTTON_SHARE -> {
                    // Sharing needs a loaded task, but the click is logged either way.
                    if (owner.currentTask != null) {
                        owner.shareImage()
                    }
                    AnalyticsLogger.logEvent("MyWorks" + owner.windowSuffix + "_onClick", Bundle().apply {
                        putString("button", "share")
                    })
                }
                BUTTON_DOWNLOAD -> {
                    val currentTask = owner.currentTask
                    // Downloading is offered only for finished tasks. Unfinished ones just log the
                    // click.
                    if (currentTask != null && currentTask.executeStatus == ExecuteStatus.Done) {
                        owner.downloadImage()
                    }
                    AnalyticsLogger.logEvent("MyWorks" + owner.windowSuffix + "_onClick", Bundle().apply {
                        putString("button", "download")
                    })
                }
                BUTTON_DOWNLOAD_VIDEO -> {
                    val currentTask = owner.currentTask
                    // Video building is likewise limited to finished tasks.
                    if (currentTask != null && currentTask.executeStatus == ExecuteStatus.Done) {
                        owner.saveVideo()
                    }
                    AnalyticsLogger.logEvent("MyWorks" + owner.windowSuffix + "_onClick", Bundle().apply {
                        putString("button", "video")
                    })
                }
            }
        }

        init {
            this.owner = owner
        }
    }

    /**
     * Restarts the loaded task through ExecutionLogger and reports the outcome to RestartCallback.
     * The click event is logged whether or not a restart starts.
     */
    private class RestartClickListener(owner: TaskDetailDialogFragment) : View.OnClickListener {
        val owner: TaskDetailDialogFragment
        override fun onClick(v: View) {
            val task = owner.currentTask
            if (task != null) {
                val taskId = task.id
                val restartCallback: ExecutionLogger.RestartListener = RestartCallback(task, this)
                val resource = ExecutionLogger.taskMap[taskId]
                // With no load for the id, nothing is restarted and only the click is logged.
                if (resource != null) {
                    ExecutionLogger.restartTracker.track(taskId)
                    // The runnable is given restartCallback, so its onResult decides whether the
                    // painting screen opens or a failure toast shows.
                    val restart = TaskRestartRunnable(restartCallback, true, resource, taskId)
                    // A load without a data path is reported as a failed restart at once.
                    if (TextUtils.isEmpty(resource.dataPath)) {
                        restart.onResult(false)
                    } else {
                        val d = resource.loadDisposable
                        // Any load still running for this task is disposed before its saved
                        // progress is cleared on the io scheduler.
                        if (d != null && !d.isDisposed) {
                            d.dispose()
                        }
                        Single.create(TaskProgressClearSource(resource)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(TaskProgressClearObserver(resource, restart))
                    }
                }
            }
            AnalyticsLogger.logEvent("MyWorks" + owner.windowSuffix + "_onClick", Bundle().apply {
                putString("button", "restart")
            })
        }

        init {
            this.owner = owner
        }
    }

    /**
     * Receives the restart outcome. On success it opens the painting screen tagged
     * "my_works_restart" and closes the dialog; on failure it shows a toast and logs an error
     * event. It does nothing once the fragment is detached.
     */
    private class RestartCallback(task: PaintingTask, owner: RestartClickListener) : ExecutionLogger.RestartListener {
        private val task: PaintingTask
        private val owner: RestartClickListener

        override fun onRestartResult(restarted: Boolean) {
            val activity = owner.owner.activity ?: return
            if (restarted) {
                val intent = PaintingTaskActivity.newIntent(activity, task.id, "my_works_restart")
                owner.owner.startActivity(intent)
                owner.owner.dismiss()
            } else {
                ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_restart_task_fail, Toast.LENGTH_SHORT).show()
                val args = Bundle()
                args.putString("type", "Restart task failed")
                AnalyticsLogger.logEvent("ErrorMessage_onCreate", args)
            }
        }

        init {
            this.task = task
            this.owner = owner
        }
    }

    /**
     * Stops the preview and any video build first. The preview view is cleared before the bitmap
     * is recycled, because drawing a recycled bitmap throws. The three Rx chains are disposed, and
     * the system UI listener set in onActivityCreated is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        previewRunning = false
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
        generatingVideo = false
        ivPreviewAnimation.setImageBitmap(null)
        videoGenerator?.release()
        videoGenerator = null
        downloadDisposable?.dispose()
        shareDisposable?.dispose()
        videoDisposable?.dispose()
        previewBitmap?.get()?.recycle()
        previewBitmap = null
        val activity = activity
        if (activity != null) {
            val window = activity.window
            window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }
    }

    override fun onPause() {
        super.onPause()
        // A video still being made goes on while the dialog is paused; onDestroy stops it.
        if (generatingVideo) {
            return
        }
        // Outside a running build, a video that never finished is deleted, and the progress bar
        // and button are reset for the next attempt.
        if (!videoReady) {
            deleteCachedVideo()
        }
        downloadProgressBar.visibility = View.GONE
        downloadProgressBar.progress = 0
        tvDownloadVideo.isEnabled = true
    }

    /**
     * Runs on the io scheduler. It decodes the finished image at half size in RGB_565, adds the
     * watermark if the badge is visible, writes a quality-90 JPEG into the cache directory under
     * fileName, and hands the file to ShareHelper. Each share overwrites the same cache file.
     */
    private class ShareImageSubscriber(path: String, fileName: String, fos: Ref.ObjectRef<FileOutputStream?>, task: PaintingTask, owner: TaskDetailDialogFragment, activity: Activity) : CompletableOnSubscribe {
        override fun subscribe(e: CompletableEmitter) {
            try {
                val decodeOptions = BitmapFactory.Options()
                decodeOptions.inMutable = true
                decodeOptions.inSampleSize = 2
                decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565
                val bitmap = BitmapFactory.decodeFile(path, decodeOptions)
                if (owner.ivWaterMark.visibility == View.VISIBLE) {
                    WatermarkHelper.addWatermark(activity, bitmap)
                }
                val f = File(activity.cacheDir, fileName)
                // Stored in the shared holder, so the finally block closes the stream even when
                // compressing throws.
                fos.element = FileOutputStream(f)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos.element)
                fos.element?.flush()
                ShareHelper.shareImage(activity, f, 112, task.id)
                e.onComplete()
            } catch (ex: Exception) {
                // tryOnError returns false once the observer is disposed, and the error then goes
                // to the global RxJava handler.
                if (!e.tryOnError(ex)) {
                    RxJavaPlugins.onError(ex)
                }
            } finally {
                fos.element?.close()
            }
        }

        private val path: String
        private val fileName: String
        private val fos: Ref.ObjectRef<FileOutputStream?>
        private val task: PaintingTask
        private val owner: TaskDetailDialogFragment
        private val activity: Activity

        init {
            this.path = path
            this.fileName = fileName
            this.fos = fos
            this.task = task
            this.owner = owner
            this.activity = activity
        }
    }

}
