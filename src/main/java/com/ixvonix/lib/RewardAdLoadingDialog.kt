/*
 * Shows a dialog that waits up to eight seconds for a rewarded ad to load. onStart asks the host's
 * adCallback to load, starts a 400 ms CountDownTimer and spins the progress icon. Each tick either
 * switches to the ready state once isAdLoaded() is true, or redraws the countdown with the watch
 * buttons disabled; on timeout without an ad it shows a toast, hides and logs a failure. The task
 * type stored in the arguments picks the layout and the analytics event names. The click listener
 * and the reveal animator's listeners call back into the dialog through its companion helpers and
 * adCallback, so adCallback should be set before onStart.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.coloring.color.number.paint.warrior.R
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.FloatRef

class RewardAdLoadingDialog : BaseDialogFragment() {
    private lateinit var countdownText: AppCompatTextView
    private lateinit var progressIcon: AppCompatImageView
    private lateinit var doneIcon: AppCompatImageView
    private lateinit var titleText: AppCompatTextView
    private lateinit var closeButton: AppCompatImageView
    private var watchLayout: View? = null
    private var watchIcon: AppCompatImageView? = null
    private var watchText: AppCompatTextView? = null
    private var diamondText: AppCompatTextView? = null
    private var animatedText: AppCompatTextView? = null
    private lateinit var diamondViewModel: DiamondViewModel
    private var watchAdLayout: View? = null
    private var watchAdText: AppCompatTextView? = null
    /**
     * Supplied by the host. While it is null, loadAd and showAd are skipped and isAdLoaded() ==
     * true never holds, so the timer runs out into the failure path.
     */
    var adCallback: RewardAdCallback? = null

    /**
     * Call order in this class: loadAd in onStart, isAdLoaded on every tick and at finish, showAd
     * from the watch buttons, shouldGrantReward once the reveal passes 0.7, and onRewardGranted at
     * the reveal's end if that answer was true.
     */
    interface RewardAdCallback {
        fun loadAd()
        fun isAdLoaded(): Boolean
        fun showAd()
        fun onRewardGranted()
        fun shouldGrantReward(): Boolean
    }

    companion object {
        @JvmStatic
        fun newInstance(taskType: String): RewardAdLoadingDialog {
            val dialog = RewardAdLoadingDialog()
            // With cancelling off, back and outside touches do not dismiss the dialog, so it
            // closes only through hide() calls in this class.
            dialog.isCancelable = false
            val bundle = Bundle()
            // The task type goes under "task_preview", the same key getTaskType reads back.
            bundle.putString("task_preview", taskType)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Puts the views into the ready state, the reverse of what each onTick sets: it stops the
         * spin, shows the done icon and re-enables every watch view.
         */
        private fun hideLoadingViews(dialog: RewardAdLoadingDialog) {
            dialog.countdownText.visibility = View.GONE
            dialog.progressIcon.visibility = View.GONE
            dialog.progressIcon.clearAnimation()
            dialog.doneIcon.visibility = View.VISIBLE
            dialog.titleText.text = dialog.getString(R.string.watch_ad_success)
            dialog.watchAdLayout?.isEnabled = true
            dialog.watchAdText?.isEnabled = true
            dialog.watchLayout?.isEnabled = true
            dialog.watchIcon?.isEnabled = true
            dialog.watchText?.isEnabled = true
        }

        /**
         * Only "unlock_pics" and "get_hint_when_painting" produce an event name; any other task
         * type, or none, leaves it empty and nothing is logged.
         */
        private fun reportClick(dialog: RewardAdLoadingDialog, viewAction: String?) {
            var eventName = ""
            when (dialog.getTaskType()) {
                "unlock_pics" -> eventName = "RewardVideo_window_onClick"
                "get_hint_when_painting" -> eventName = "PaintingTaskActivity_HintWindow_onClick"
            }

            var viewName: String? = ""
            when (dialog.getTaskType()) {
                "unlock_pics" -> viewName = "btn"
                "get_hint_when_painting" -> viewName = "btn_text"
            }

            if (!TextUtils.isEmpty(eventName)) {
                AnalyticsLogger.logEvent(viewName!!, viewAction, eventName)
            }
        }
    }

    /**
     * Uses the same task type mapping as reportClick and adds a "result" value of "success" or
     * "fail".
     */
    private fun reportResult(isSuccess: Boolean) {
        var eventName = ""
        when (getTaskType()) {
            "unlock_pics" -> eventName = "RewardVideo_window_show"
            "get_hint_when_painting" -> eventName = "PaintingTaskActivity_HintWindow_onCreate"
        }

        if (!TextUtils.isEmpty(eventName)) {
            val bundle = Bundle()
            bundle.putString("result", if (isSuccess) "success" else "fail")
            AnalyticsLogger.logEvent(eventName, bundle)
        }
    }

    private fun getTaskType(): String? {
        // Returns null when the dialog has no arguments, which the callers treat like an unknown
        // task type.
        return arguments?.getString("task_preview")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is taken from the activity, so the diamond count is shared with the host.
        // The observer follows this fragment's lifecycle and writes into diamondText whenever that
        // view is set.
        activity?.let { activity ->
            activity.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            if (BuildConfig.iabDiamond) {
                diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
                diamondViewModel.diamondCount.observe(this, Observer { diamond ->
                    diamondText?.text = "$diamond"
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every task type other than "unlock_pics", including null, gets the hint layout.
        val layoutId = when (getTaskType()) {
            "unlock_pics" -> R.layout.dialog_reward_loading_unlock
            else -> R.layout.dialog_reward_loading_hint
        }
        val view = inflater.inflate(layoutId, container)
        val window = dialog?.window
        window?.run {
            // A transparent window background lets the inflated layout draw its own shape, and the
            // title bar is removed.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // onStop cancels both the timer and the spin. Coming back to the foreground runs this
        // again, so loadAd is called again and the full eight-second countdown starts over.
        adCallback?.loadAd()
        loadingTimer.start()
        // Pivot is the icon's own centre (relative to self, at 0.5 and 0.5). One turn
        // takes 8 s, matching the timer length.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 8000L
        rotateAnimation.interpolator = LinearInterpolator()
        progressIcon.startAnimation(rotateAnimation)
    }

    override fun onStop() {
        super.onStop()
        loadingTimer.cancel()
        progressIcon.clearAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countdownText = view.findViewById(R.id.tv_loading_countdown)
        progressIcon = view.findViewById(R.id.iv_loading_countdown_progress)
        doneIcon = view.findViewById(R.id.iv_loading_done)
        titleText = view.findViewById(R.id.tv_title)
        closeButton = view.findViewById(R.id.iv_close)
        // Click ids: 0 is the close button, 1 the watch-ad layout and 2 the watch layout.
        closeButton.setOnClickListener(LoadingDialogClickListener(0, this))
        watchAdLayout = view.findViewById(R.id.cl_watch_ad)
        watchAdLayout?.setOnClickListener(LoadingDialogClickListener(1, this))
        watchAdText = view.findViewById(R.id.tv_watch_ad)
        watchLayout = view.findViewById(R.id.cl_watch)
        watchLayout?.setOnClickListener(LoadingDialogClickListener(2, this))
        watchIcon = view.findViewById(R.id.iv_watch)
        watchText = view.findViewById(R.id.tv_watch)
        if (BuildConfig.iabDiamond) {
        }
    }

    /**
     * Runs for 8000 ms with 400 ms ticks, so it polls the ad about twenty times before onFinish.
     */
    private val loadingTimer: CountDownTimer = object : CountDownTimer(8000L, 400L) {
        override fun onTick(millisUntilFinished: Long) {
            // The dialog switches to the ready state only while it is resumed; cancel() stops
            // later ticks so that state is not overwritten.
            if (isResumed && adCallback?.isAdLoaded() == true) {
                RewardAdLoadingDialog.hideLoadingViews(this@RewardAdLoadingDialog)
                reportResult(true)
                cancel()
                return
            }

            // Integer division truncates, so 7600 ms left shows 7 and 999 ms shows 0.
            val timeLeft = (millisUntilFinished / 1000).toInt()
            countdownText.text = "$timeLeft"
            // The whole loading state is set again on every tick, so it also holds after a restart
            // from onStart.
            countdownText.visibility = View.VISIBLE
            progressIcon.visibility = View.VISIBLE
            doneIcon.visibility = View.GONE
            titleText.text = getString(R.string.watch_ad_loading)
            watchAdLayout?.isEnabled = false
            watchAdText?.isEnabled = false
            watchLayout?.isEnabled = false
            watchIcon?.isEnabled = false
            watchText?.isEnabled = false
        }

        override fun onFinish() {
            // If the fragment is detached or not resumed, nothing happens and the views keep their
            // last tick's state.
            val activity = activity ?: return
            if (!isResumed) {
                return
            }

            if (adCallback?.isAdLoaded() == true) {
                RewardAdLoadingDialog.hideLoadingViews(this@RewardAdLoadingDialog)
                reportResult(true)
            } else {
                // Failure path: a toast tells the user, the dialog hides, and both an error event
                // and a "fail" result are logged.
                ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail_try_again, Toast.LENGTH_SHORT).show()
                this@RewardAdLoadingDialog.hide()
                val bundle = Bundle()
                bundle.putString("type", "Ad is not ready")
                AnalyticsLogger.logEvent("ErrorMessage_onCreate", bundle)
                reportResult(false)
            }
            cancel()
        }
    }

    override fun onDialogHidden() {

    }

    /**
     * One listener class serves all three buttons and is picked by clickId. Ids 1 and 2 behave the
     * same apart from the action string they report.
     */
    private class LoadingDialogClickListener internal constructor(
        private val clickId: Int,
        private val dialog: RewardAdLoadingDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (clickId) {
                0 -> {
                    RewardAdLoadingDialog.reportClick(dialog, "cancel")
                    dialog.hide()
                }
                1 -> {
                    RewardAdLoadingDialog.reportClick(dialog, "watch")
                    dialog.adCallback?.showAd()
                    dialog.hide()
                }
                2 -> {
                    RewardAdLoadingDialog.reportClick(dialog, "video")
                    dialog.adCallback?.showAd()
                    dialog.hide()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A one-shot 800 ms ease-in-out run from 0 to 1. The Ref boxes are shared between the two
     * listeners: zero coordinates mean not measured yet, and grantResult is written by the update
     * listener and read by the end listener.
     */
    private val revealAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 0
        duration = 800L
        val startX = FloatRef().apply { element = 0f }
        val startY = FloatRef().apply { element = 0f }
        val endX = FloatRef().apply { element = 0f }
        val endY = FloatRef().apply { element = 0f }
        val thresholdPassed = BooleanRef().apply { element = false }
        val grantResult = BooleanRef().apply { element = false }

        addListener(RewardAdLoadingDialog.RevealAnimatorListener(grantResult, this@RewardAdLoadingDialog))
        addUpdateListener(RewardAdLoadingDialog.RevealAnimatorUpdateListener(
            startX, startY, endX, endY, thresholdPassed, grantResult, this@RewardAdLoadingDialog
        ))
    }


    private class RevealAnimatorListener internal constructor(
        private val grantResult: BooleanRef,
        private val dialog: RewardAdLoadingDialog
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator?) {
            dialog.animatedText?.visibility = View.VISIBLE
        }

        /**
         * The dialog hides whether or not the reward was granted; onRewardGranted runs only if the
         * decision at 0.7 was true.
         */
        override fun onAnimationEnd(animation: Animator?) {
            dialog.animatedText?.visibility = View.GONE
            if (grantResult.element) {
                dialog.adCallback?.onRewardGranted()
            }
            dialog.hide()
        }

        override fun onAnimationCancel(animation: Animator?) {
            // Do nothing
        }

        override fun onAnimationRepeat(animation: Animator?) {
            // Do nothing
        }
    }

    class RevealAnimatorUpdateListener internal constructor(
        private val startX: FloatRef,
        private val startY: FloatRef,
        private val endX: FloatRef,
        private val endY: FloatRef,
        private val thresholdPassed: BooleanRef,
        private val grantResult: BooleanRef,
        private val dialog: RewardAdLoadingDialog
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float

            // The centre is measured lazily on the first frame, with (0,0) as the not-measured
            // mark, so a centre that really lies at the origin is read again on each frame.
            if (startX.element == 0f && startY.element == 0f) {
                dialog.animatedText?.run {
                    // width / 2 is integer division added to the Float x. For example, x 100f with
                    // width 41 gives 120f.
                    startX.element = x + width / 2
                    startY.element = y + height / 2
                }
            }

            if (endX.element == 0f && endY.element == 0f) {
                dialog.diamondText?.run {
                    endX.element = x + width / 2
                    endY.element = y + height / 2
                }
            }

            // The offset grows linearly with the eased value. For example, start (100,500), end
            // (300,100) and value 0.5 give a translation of (100,-200).
            val translateX = (endX.element - startX.element) * value
            val translateY = (endY.element - startY.element) * value

            dialog.animatedText?.run {
                // The text shrinks as it travels, and scale reaches 0 at the end. At 0.7 it is
                // 0.3.
                scaleX = 1 - value
                scaleY = 1 - value
                translationX = translateX
                translationY = translateY
            }

            // The reward is decided once, on the first frame past 0.7. A missing callback counts
            // as false, so no reward is granted.
            if (!this.thresholdPassed.element && value > 0.7f) {
                this.thresholdPassed.element = true
                this.grantResult.element = dialog.adCallback?.shouldGrantReward() ?: false
            }
        }
    }
}
