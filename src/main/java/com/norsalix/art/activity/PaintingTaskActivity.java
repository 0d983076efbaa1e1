/*
 * Hosts one paint-by-number task screen. onCreate binds the views, reads the task id from the
 * intent and observes two view models, while listeners and countdown timers built in the
 * constructor react to painting results, preference changes, ad switches and reward ads. Each
 * painted section makes paintFinishedListener refresh the canvas, group list and progress; once
 * the task reaches ExecuteStatus.Done, it saves and opens TaskFinishedActivity. onBackPressed,
 * onStop and that completion path share the flags taskChanged, saveStarted and exiting, so changes
 * are saved by one path and exit does not start twice. The resumed flag, set in onResume and
 * cleared in onPause, lets timers, posted checks and save callbacks stop or take another path
 * while the screen is in the background.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdState;
import com.ixvonix.lib.AdSwitch;
import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdmobHintRewardListener;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BaseDialogFragment;
import com.ixvonix.lib.BuildConfig;
import com.ixvonix.lib.DensityUtils;
import com.ixvonix.lib.DoubleHintAnimator;
import com.ixvonix.lib.DurationTracker;
import com.ixvonix.lib.ExecutionLogger;
import com.ixvonix.lib.GiftFlyInListener;
import com.ixvonix.lib.GiftFlyOutListener;
import com.ixvonix.lib.GiftFlyUpdateListener;
import com.ixvonix.lib.GiftOpenAnimator;
import com.ixvonix.lib.GiftScaleListener;
import com.ixvonix.lib.GiftScaleUpdateListener;
import com.ixvonix.lib.GiftShakeAnimator;
import com.ixvonix.lib.GiftShakeListener;
import com.ixvonix.lib.GiftShakeUpdateListener;
import com.ixvonix.lib.GroupEntry;
import com.ixvonix.lib.GroupIdAdapter;
import com.ixvonix.lib.GroupIdClickListener;
import com.ixvonix.lib.HintAdsRewardListener;
import com.ixvonix.lib.HintCountObserver;
import com.ixvonix.lib.HintGuideClickListener;
import com.ixvonix.lib.HintLongClickListener;
import com.ixvonix.lib.HintRewardAds;
import com.ixvonix.lib.HintRewardListener;
import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.LoadingViewHolder;
import com.ixvonix.lib.NetworkErrorDialogFragment;
import com.ixvonix.lib.NetworkErrorRetryListener;
import com.ixvonix.lib.PaintingRevealUpdateListener;
import com.ixvonix.lib.PaintingTaskObserver;
import com.ixvonix.lib.PaintingTaskPreview;
import com.ixvonix.lib.PaintingTaskReadyCallback;
import com.ixvonix.lib.PaintingTouchListener;
import com.ixvonix.lib.Preferences;
import com.ixvonix.lib.RemoteConfig;
import com.ixvonix.lib.ShowAdEveryNTimesHelper;
import com.ixvonix.lib.SettingsDialogFragment;
import com.ixvonix.lib.TaskActivityClickListener;
import com.ixvonix.lib.TaskActivityObserver;
import com.ixvonix.lib.TaskDetailViewModel;
import com.ixvonix.lib.TaskDetailViewModelFactory;
import com.ixvonix.lib.TaskStateChangedListener;
import com.ixvonix.lib.ToastFactory;
import com.ixvonix.lib.UpdateTaskAction;
import com.ixvonix.lib.UpdateTaskObserver;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.AdmobNativeBannerView;
import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.DoubleHintsOpenGiftView;
import com.norsalix.art.view.PaintingRevealImageView;
import com.norsalix.art.view.PaintingTaskView;
import com.norsalix.art.view.RewardNotifyView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PaintingTaskActivity extends BaseActivity {
    public static final PaintingTaskActivity INSTANCE = null;
    public static final String TAG;
    public PaintingRevealImageView ivSectionReveal;
    public AppCompatTextView tvPaintGuide;
    public AppCompatTextView tvHintGuide;
    public ValueAnimator progressAnimator;
    public TaskDetailViewModel paintingViewModel;
    public HintRewardViewModel hintRewardViewModel;
    /**
     * Source screen taken from the "from" extra in onCreate. It is logged with the start event and
     * forwarded to TaskFinishedActivity, and getFrom throws if it is read before onCreate sets it.
     */
    public String from;
    public DurationTracker durationTracker;
    /**
     * Sent as the oneTimeDone value of the duration event in onDestroy. It takes the value of
     * pendingOneTimeDone at the moment the task reaches Done, and stays false otherwise.
     */
    public boolean oneTimeDone;
    public boolean pendingOneTimeDone;
    /**
     * Set by the completion flow when it starts the finished screen with a shared-element
     * transition. onStop then finishes this activity, instead of the activity finishing at once.
     */
    public boolean finishOnStop;
    /**
     * Makes animateIabButton run at most once per instance, although onResume calls it on every
     * resume once a task is loaded.
     */
    public boolean iabAnimated;
    /**
     * When true, onStart starts doubleHintsCheckTimer. That timer clears the flag once a hint ad
     * becomes ready and the double-hints offer is shown; if no ad appears, the flag stays set for
     * the next start.
     */
    public boolean doubleHintsPending;
    public boolean stateFlag;
    /**
     * Subscription of the latest highlight shader job, kept so onDestroy can dispose it. Each
     * prefHighlightAreaPattern change overwrites it.
     */
    public Disposable highlightDisposable;
    /**
     * Non-null only while a dialog created by checkNetwork is showing. dismissNetworkDialog
     * dismisses it and sets it back to null.
     */
    public NetworkErrorDialogFragment networkErrorDialog;
    /**
     * When true, a painted section clears the reveal overlay instead of running the circular
     * reveal animation.
     */
    public boolean skipRevealAnimation;
    /**
     * Passed to saveTask on every save path, then released and set to null in onDestroy. onStop's
     * save and the highlight job both check it for null first.
     */
    public PaintingTaskPreview paintingTaskPreview;
    public AppCompatImageView ivNavigation;
    /**
     * Null until the task is loaded. Most refresh methods do nothing while it is null,
     * onBackPressed falls back to the default back handling, and checkNetwork treats null ten
     * seconds after onStart as a network failure.
     */
    public PaintingTask paintingTask;
    public AppCompatTextView tvProgress;
    /**
     * Shown on the hint badge by updateHintRewardCount when positive; zero or a negative value
     * shows the "AD" label instead.
     */
    public int hintCount;
    public ProgressBar progressBar;
    /**
     * Once true, the hint badge and the gift icon are hidden, whatever the progress.
     */
    public boolean hintsUnlocked;
    public AppCompatImageView ivGift;
    /**
     * Set after every painted section. onBackPressed and onStop save only when it is set and at
     * least one section is executed, and both clear it afterwards.
     */
    public boolean taskChanged;
    public PaintingTaskView taskView;
    /**
     * Set when an exit save begins, from back press or task completion, so that onStop does not
     * start a second background save.
     */
    public boolean saveStarted;
    public AppCompatImageView ivSave;
    /**
     * Set together with saveStarted; onBackPressed returns at once while it is set, so repeated
     * presses cannot start a second exit.
     */
    public boolean exiting;
    public AppCompatImageView ivResetScale;
    public RecyclerView rvGroupIdList;
    public GroupIdAdapter groupIdAdapter;
    public LinearLayoutManager groupIdLayoutManager;
    public ConstraintLayout loadingView;
    public AppCompatImageView ivSettings;
    /**
     * Copied from the task brief in onCreate, or 0 when no brief exists for the id.
     */
    public int showGray;
    public View hintView;
    /**
     * True only when prefAnimEffectThumbnail, which defaults to BuildConfig.paintAnimEffect, is on
     * and the device is not low-end. It is recomputed in onCreate, on settings dismissal and when
     * that preference changes.
     */
    public boolean animEffectEnabled;
    public View iabView;
    /**
     * True between onResume and onPause. Timers, checkNetwork and save callbacks test it to decide
     * whether to act or just stop.
     */
    public boolean resumed;
    public AppCompatTextView tvHintRewardCount;
    public boolean pendingFlag;
    public ConstraintLayout clDoubleHints;
    public ProgressBar progressDoubleHints;
    /**
     * Set before a reward notification is posted; rewardNotifyEndRunnable clears it when the
     * notification has finished or been hidden.
     */
    public boolean rewardNotifying;
    public boolean startEventSent;
    public AdmobNativeBannerView adView;
    public RewardNotifyView rewardNotifyView;
    public AppCompatImageView ivTouchAnimation;
    /**
     * Drives the loading overlay's animation; showLoading binds and plays it and hideLoading hides
     * it.
     */
    public final LoadingViewHolder loadingViewHolder = new LoadingViewHolder();
    /**
     * Built on the main thread together with the activity, so everything posted to it runs on the
     * main looper. onStop removes the two delayed checks from it.
     */
    public final Handler handler = new Handler();
    /**
     * The three animators live as long as the activity and are reused for every progress update;
     * onDestroy stops the shake and double-hint ones by removing their restart callbacks and
     * setting stopped.
     */
    public final GiftShakeAnimator giftShakeAnimator;
    public final GiftOpenAnimator giftOpenAnimator;
    public final DoubleHintAnimator doubleHintAnimator;
    public final Runnable networkCheckRunnable;
    public final CountDownTimer doubleHintsTimer;
    public final Runnable hintGuideRunnable;
    /**
     * Both lazy listeners are built on first access, which happens in onCreate when the task view
     * receives its touch and state listeners.
     */
    public final Lazy touchListener;
    public final Lazy stateChangedListener;
    public final PaintingTaskPreview.ResultCallback paintFinishedListener;
    public final AdSwitch.OnAdsSwitchListener adsSwitchListener;
    public final SettingsDialogFragment.OnDismissListener settingsChangedListener;
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    public final CountDownTimer admobHintTimer;
    public final CountDownTimer hintRewardAdsTimer;
    public final CountDownTimer rewardAdHintTimer;
    public final CountDownTimer doubleHintsCheckTimer;
    /**
     * Cached result for getTaskType; -1 means not yet resolved from the task brief.
     */
    public int taskType;
    public final Runnable rewardNotifyEndRunnable;

    static {
        String simpleName = PaintingTaskActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "PaintingTaskActivity::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Builds every listener, runnable and timer up front, so they exist before onCreate wires them
     * to views. None of them acts until it is registered, posted or started.
     */
    public PaintingTaskActivity() {
        System.currentTimeMillis();
        giftShakeAnimator = new GiftShakeAnimator();
        giftOpenAnimator = new GiftOpenAnimator();
        doubleHintAnimator = new DoubleHintAnimator();
        networkCheckRunnable = new ActionRunnable(0, this);
        // Shows the double-hints offer for 15 s, ticking every 16 ms to drain progressDoubleHints
        // from 100 toward 0. doubleHintsCheckTimer restarts it whenever a hint ad becomes ready.
        doubleHintsTimer = new CountDownTimer(15000L, 16L) {
            // Hides the offer panel, removes the double-hint animator's restart callback and marks
            // it stopped, then cancels this timer. It runs on finish and as soon as a tick finds
            // the activity no longer resumed.
            public final void hideDoubleHints() {
                ViewGroup doubleHintsView = PaintingTaskActivity.this.clDoubleHints;
                if (doubleHintsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleHints");
                    throw null;
                }
                doubleHintsView.setVisibility(View.GONE);
                DoubleHintAnimator hintAnimator = PaintingTaskActivity.this.doubleHintAnimator;
                hintAnimator.handler.removeCallbacks(hintAnimator.restartAnimation);
                hintAnimator.stopped = true;
                cancel();
            }

            @Override
            public void onFinish() {
                if (!PaintingTaskActivity.this.resumed) {
                    hideDoubleHints();
                    return;
                }
                hideDoubleHints();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                if (!activity.resumed) {
                    hideDoubleHints();
                    return;
                }
                ProgressBar doubleHintsProgress = activity.progressDoubleHints;
                if (doubleHintsProgress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDoubleHints");
                    throw null;
                }
                // Remaining time as a percentage of 15 s: 7,500 ms left gives 7500 * 100 / 15000 =
                // 50, and 150 ms left gives 1.
                doubleHintsProgress.setProgress((int) (millisUntilFinished * 100 / 15000L));
            }
        };
        hintGuideRunnable = new ActionRunnable(1, this);
        final class TouchListenerProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new PaintingTouchListener(PaintingTaskActivity.this);
            }

            public TouchListenerProvider() {
                super(0);
            }
        }
        touchListener = LazyKt.lazy(new TouchListenerProvider());
        final class StateChangedListenerProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TaskStateChangedListener(PaintingTaskActivity.this);
            }

            public StateChangedListenerProvider() {
                super(0);
            }
        }
        stateChangedListener = LazyKt.lazy(new StateChangedListenerProvider());
        // Receives the outcome of a paint attempt. True means a section was painted, and starts
        // the refresh and, possibly, the completion flow below; false only clears the reveal
        // overlay.
        paintFinishedListener = new PaintingTaskPreview.ResultCallback() {
            @Override
            public void onResult(boolean painted) {
                if (painted) {
                    PaintingTaskActivity activity = PaintingTaskActivity.this;
                    if (!activity.skipRevealAnimation) {
                        PaintingRevealImageView view = activity.ivSectionReveal;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivSectionReveal");
                            throw null;
                        }
                        // The reveal draws a bitmap held by the view; without one nothing is
                        // animated, but the refresh below still runs.
                        if (view.bitmap != null) {
                            PointF center = view.origin;
                            // Largest horizontal and vertical distance from the reveal origin to
                            // the view's edges; together they give a radius that reaches the
                            // farthest corner.
                            float maxX = Math.max(center.x - view.getLeft(), view.getRight() - center.x);
                            float maxY = Math.max(center.y - view.getTop(), view.getBottom() - center.y);
                            double exponent = 2;
                            // Distance to the farthest corner: maxX 300 and maxY 400 give
                            // sqrt(90000 + 160000) = 500.
                            float radius = (float) Math.sqrt((float) Math.pow(maxX, exponent) + (float) Math.pow(maxY, exponent));
                            view.revealAnimator.setFloatValues(0.0F, radius);
                            view.revealAnimator.addUpdateListener(new PaintingRevealUpdateListener(view));
                            // Duration is half the radius clamped to 100..300 ms: radius 500 gives
                            // 250 ms, radius 800 gives 300 ms and radius 120 gives 100 ms.
                            view.revealAnimator.setDuration(Math.max(Math.min((long) (radius / 2), 300L), 100L));
                            view.revealAnimator.start();
                        }
                    } else {
                        PaintingRevealImageView view = activity.ivSectionReveal;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivSectionReveal");
                            throw null;
                        }
                        view.clearReveal();
                    }
                    PaintingTaskActivity paintedActivity = PaintingTaskActivity.this;
                    // Every painted section marks the task as changed, redraws the canvas, and
                    // refreshes the group list, its selection and the progress readout in that
                    // order.
                    paintedActivity.taskChanged = true;
                    View paintedTaskView = paintedActivity.taskView;
                    if (paintedTaskView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskView");
                        throw null;
                    }
                    paintedTaskView.invalidate();
                    PaintingTaskActivity.submitGroupList(PaintingTaskActivity.this);
                    PaintingTaskActivity.updateGroupSelection(PaintingTaskActivity.this);
                    PaintingTaskActivity.this.updateProgress();
                    PaintingTask currentTask = PaintingTaskActivity.this.paintingTask;
                    // Completion is checked after each painted section through the task's execute
                    // status. A task whose id is null skips the whole completion flow and returns.
                    if ((currentTask != null ? currentTask.getExecuteStatus() : null) == ExecuteStatus.Done) {
                        PaintingTask finishedTask = PaintingTaskActivity.this.paintingTask;
                        if (finishedTask != null) {
                            String taskId = finishedTask.getId();
                            if (taskId != null) {
                                PaintingTaskActivity doneActivity = PaintingTaskActivity.this;
                                // Freezes the oneTimeDone value that onDestroy will report.
                                doneActivity.oneTimeDone = doneActivity.pendingOneTimeDone;
                                ImageView resetScaleView = doneActivity.ivResetScale;
                                if (resetScaleView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("ivResetScale");
                                    throw null;
                                }
                                // Triggers the reset-scale button's click listener
                                // programmatically, before the saving overlay appears.
                                resetScaleView.performClick();
                                // Runs UpdateTaskAction for the task id on the io scheduler and
                                // hands its result to UpdateTaskObserver on the main thread; it
                                // does not wait for the save below.
                                Single.fromCallable(new UpdateTaskAction(taskId, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateTaskObserver(null));
                                PaintingTaskActivity savingActivity = PaintingTaskActivity.this;
                                PaintingTask taskToSave = savingActivity.paintingTask;
                                if (taskToSave != null) {
                                    // Both flags are set before saving, so onStop skips its own
                                    // background save and onBackPressed ignores presses while the
                                    // finish flow runs.
                                    savingActivity.saveStarted = true;
                                    savingActivity.exiting = true;
                                    savingActivity.showLoading();
                                    // Type 0 tasks first load the finished image into ivSave,
                                    // which is also the shared element of the transition started
                                    // after saving; other types skip the image.
                                    if (PaintingTaskActivity.getTaskType(PaintingTaskActivity.this, taskId) == 0) {
                                        PaintingTaskActivity.getIvSave(PaintingTaskActivity.this).setVisibility(View.VISIBLE);
                                        // The image is loaded with memory and disk caching off, so
                                        // the file just written for this task is read fresh.
                                        String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(PaintingTaskActivity.this,
                                                taskId);
                                        ((RequestBuilder) ((RequestBuilder) Glide.with(PaintingTaskActivity.this.getApplicationContext())
                                                .load(finishedImagePath).skipMemoryCache(true))
                                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                                .addListener(new RequestListener() {
                                            @Override
                                            public boolean onResourceReady(Object resource, Object model, Target target,
                                                    DataSource source, boolean isFirstResource) {
                                                // Once ivSave holds the finished image, the live
                                                // task view is hidden and its resources are
                                                // recycled. Returning false lets Glide still set the
                                                // image on the target.
                                                PaintingTaskActivity.getTaskView(PaintingTaskActivity.this).setVisibility(View.GONE);
                                                PaintingTaskActivity.getTaskView(PaintingTaskActivity.this).recycle();
                                                return false;
                                            }

                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target target,
                                                    boolean isFirstResource) {
                                                // A failed load leaves the task view visible;
                                                // returning false lets Glide handle the failure as
                                                // usual.
                                                return false;
                                            }
                                        }).into(PaintingTaskActivity.getIvSave(PaintingTaskActivity.this));
                                    }
                                    PaintingTaskActivity viewModelActivity = PaintingTaskActivity.this;
                                    TaskDetailViewModel viewModel = viewModelActivity.paintingViewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("paintingViewModel");
                                        throw null;
                                    }
                                    // Saves with the flag true and moves to the finished screen
                                    // only inside the callback, so the loading overlay stays up
                                    // until saving ends.
                                    viewModel.saveTask(taskToSave, viewModelActivity.paintingTaskPreview, true, new ExecutionLogger.SaveCallback() {
                                        @Override
                                        public void onSaved(boolean saved) {
                                            // After saving, the overlay is hidden and
                                            // TaskFinishedActivity is opened. Type 0 uses a scene
                                            // transition on ivSave named finish_trans and defers
                                            // finishing to onStop through finishOnStop; if
                                            // building or starting that transition throws, it
                                            // starts without a transition and finishes at once.
                                            // Other types pass 1 instead of 0 and finish at once.
                                            PaintingTaskActivity.hideLoading(PaintingTaskActivity.this);
                                            if (PaintingTaskActivity.getTaskType(PaintingTaskActivity.this, taskId) == 0) {
                                                PaintingTaskActivity finishedActivity = PaintingTaskActivity.this;
                                                finishedActivity.finishOnStop = true;
                                                try {
                                                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(finishedActivity,
                                                            PaintingTaskActivity.getIvSave(finishedActivity), "finish_trans");
                                                    PaintingTaskActivity.this.startActivity(TaskFinishedActivity.Companion.newIntent(PaintingTaskActivity.this,
                                                            taskId, PaintingTaskActivity.getFrom(PaintingTaskActivity.this), 0,
                                                            true), options.toBundle());
                                                } catch (Exception e) {
                                                    PaintingTaskActivity fallbackActivity = PaintingTaskActivity.this;
                                                    fallbackActivity.startActivity(TaskFinishedActivity.Companion.newIntent(
                                                            fallbackActivity, taskId, PaintingTaskActivity.getFrom(fallbackActivity), 0, false));
                                                    PaintingTaskActivity.this.finish();
                                                }
                                            } else {
                                                PaintingTaskActivity finishedActivity = PaintingTaskActivity.this;
                                                finishedActivity.startActivity(TaskFinishedActivity.Companion.newIntent(
                                                        finishedActivity, taskId, PaintingTaskActivity.getFrom(finishedActivity), 1, false));
                                                PaintingTaskActivity.this.finish();
                                            }
                                            if (taskId == null) {
                                                Intrinsics.checkNotNullParameter(taskId, "taskId");
                                                throw null;
                                            }
                                        }
                                    });
                                    // Records the task in the shown-enter-ad set right after
                                    // saveTask returns, without waiting for the save callback.
                                    PaintingTaskActivity.this.markEnterAdShown(taskToSave.getId());
                                }
                                // Vibrates on completion only when prefFinishedVibration is on; it
                                // defaults to off.
                                if (Preferences.INSTANCE.getBoolean(PaintingTaskActivity.this, "prefFinishedVibration", false)) {
                                    DensityUtils.vibrate(PaintingTaskActivity.this);
                                }
                                return;
                            }
                        }
                        return;
                    }
                } else {
                    // A failed paint attempt leaves the task untouched and only clears any reveal
                    // overlay.
                    PaintingTaskActivity.getIvSectionReveal(PaintingTaskActivity.this).clearReveal();
                }
            }
        };
        // Reacts to the global ad switch. Enabling shows the banner and loads an ad only when none
        // is held; disabling hides the banner, destroys the held native ad and drops the reference
        // so a later enable loads a new one.
        adsSwitchListener = new AdSwitch.OnAdsSwitchListener() {
            @Override
            public final void onAdsSwitchChanged(boolean enabled) {
                AdmobNativeBannerView bannerView = PaintingTaskActivity.this.adView;
                if (bannerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adView");
                    throw null;
                }
                if (enabled) {
                    bannerView.setVisibility(View.VISIBLE);
                    if (bannerView.nativeAd == null) {
                        bannerView.loadAd(bannerView.getContext());
                    }
                } else {
                    bannerView.setVisibility(View.GONE);
                    Object nativeAd = bannerView.nativeAd;
                    if (nativeAd != null) {
                        // Each native ad format has its own destroy method, so the held object is
                        // matched against the three types; an object of any other type is only
                        // dropped.
                        if (nativeAd instanceof NativeContentAd) {
                            ((NativeContentAd) nativeAd).destroy();
                        } else if (nativeAd instanceof NativeAppInstallAd) {
                            ((NativeAppInstallAd) nativeAd).destroy();
                        } else if (nativeAd instanceof UnifiedNativeAd) {
                            ((UnifiedNativeAd) nativeAd).destroy();
                        }
                    }
                    bannerView.nativeAd = null;
                }
            }
        };
        // When the settings dialog closes, animEffectEnabled is recomputed with the same rule as
        // in onCreate, since the setting may have changed there.
        settingsChangedListener = new SettingsDialogFragment.OnDismissListener() {
            @Override
            public void onDismissed() {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                Preferences preferences = Preferences.INSTANCE;
                Boolean paintAnimEffect = BuildConfig.paintAnimEffect;
                Intrinsics.checkNotNullExpressionValue(paintAnimEffect, "BuildConfig.paintAnimEffect");
                boolean enabled;
                if (preferences.getBoolean(activity, "prefAnimEffectThumbnail", paintAnimEffect.booleanValue())) {
                    if (!PaintingApplication.isLowEndDevice) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                activity.animEffectEnabled = enabled;
            }
        };
        // Registered on the misc_prefs file in onCreate and unregistered in onDestroy. Three keys
        // matter: the double-hints key redraws the progress bar and gift, the animation key
        // recomputes animEffectEnabled, and the highlight key rebuilds the highlight shader.
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                if (key != null) {
                    // hash codes of "prefHighlightAreaPattern", "prefAnimEffectThumbnail" and "prefShowDoubleHints"
                    int hashCode = key.hashCode();
                    // The hash code only narrows the choice; equals confirms the key, so another
                    // key with a colliding hash does nothing.
                    if (hashCode != -1422216270) {
                        if (hashCode != -1005350681) {
                            if (hashCode == 452553115 && key.equals("prefShowDoubleHints")) {
                                PaintingTaskActivity.updateProgressBar(PaintingTaskActivity.this);
                            }
                        } else if (key.equals("prefAnimEffectThumbnail")) {
                            PaintingTaskActivity activity = PaintingTaskActivity.this;
                            Preferences appPreferences = Preferences.INSTANCE;
                            Boolean paintAnimEffect = BuildConfig.paintAnimEffect;
                            Intrinsics.checkNotNullExpressionValue(paintAnimEffect, "BuildConfig.paintAnimEffect");
                            boolean enabled;
                            if (appPreferences.getBoolean(activity, "prefAnimEffectThumbnail", paintAnimEffect.booleanValue())) {
                                if (!PaintingApplication.isLowEndDevice) {
                                    enabled = true;
                                } else {
                                    enabled = false;
                                }
                            } else {
                                enabled = false;
                            }
                            activity.animEffectEnabled = enabled;
                        }
                    } else if (key.equals("prefHighlightAreaPattern")) {
                        // Builds the highlight shader on the io scheduler and invalidates the task
                        // view on the main thread when done. Errors are swallowed, and a null
                        // preview skips the shader but still completes and invalidates.
                        Completable.create(new CompletableOnSubscribe() {
                            @Override
                            public final void subscribe(CompletableEmitter emitter) {
                                if (emitter == null) {
                                    Intrinsics.checkNotNullParameter(emitter, "it");
                                    throw null;
                                }
                                PaintingTaskActivity activity = PaintingTaskActivity.this;
                                PaintingTaskPreview preview = activity.paintingTaskPreview;
                                if (preview != null) {
                                    preview.applyHighlightShader(activity);
                                }
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                            @Override
                            public void onError(Throwable e) {
                                if (e == null) {
                                    Intrinsics.checkNotNullParameter(e, "e");
                                    throw null;
                                }
                            }

                            @Override
                            public void onComplete() {
                                PaintingTaskActivity.getTaskView(PaintingTaskActivity.this).invalidate();
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                if (disposable == null) {
                                    Intrinsics.checkNotNullParameter(disposable, "d");
                                    throw null;
                                }
                                // Kept so onDestroy can dispose the job, which stops its
                                // completion from invalidating a destroyed view.
                                PaintingTaskActivity.this.highlightDisposable = disposable;
                            }
                        });
                    }
                }
            }
        };
        // Waits up to 7 s, polling every 700 ms, for the AdManager reward ad. showHintRewardAd
        // starts it together with the loading overlay when the ad was not ready. The first tick
        // that finds the ad ready shows it and stops; on finish it shows the ad or, if still not
        // ready, a failure toast and an error event.
        admobHintTimer = new CountDownTimer(7000L, 700L) {
            // Hides the loading overlay shown when waiting began and cancels the timer, so no
            // further ticks arrive.
            public final void stopWaiting() {
                PaintingTaskActivity.hideLoading(PaintingTaskActivity.this);
                cancel();
            }

            @Override
            public void onFinish() {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                // If the user has left the screen, no ad is shown and the wait just ends.
                if (!activity.resumed) {
                    stopWaiting();
                    return;
                }
                if (AdManager.getInstance().isRewardAdReady(activity)) {
                    AdHelper.INSTANCE.showRewardAd(activity, "hint", true);
                    ShowAdEveryNTimesHelper.Companion placement = ShowAdEveryNTimesHelper.Companion;
                    // Each shown hint ad resets the ad_hint skip counter kept by
                    // ShowAdEveryNTimesHelper.
                    placement.resetSkipTimes("ad_hint");
                    AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
                } else {
                    // The toast and the ErrorMessage_onCreate event report that no ad was ready
                    // within the 7 s.
                    ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "Ad is not ready");
                    AnalyticsLogger.logEvent("ErrorMessage_onCreate", bundle);
                }
                stopWaiting();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                if (!activity.resumed) {
                    stopWaiting();
                    return;
                }
                if (AdManager.getInstance().isRewardAdReady(activity)) {
                    AdHelper.INSTANCE.showRewardAd(activity, "hint", true);
                    ShowAdEveryNTimesHelper.Companion placement = ShowAdEveryNTimesHelper.Companion;
                    placement.resetSkipTimes("ad_hint");
                    AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
                    stopWaiting();
                }
            }
        };
        // Same wait loop for HintRewardAds; a shown ad gets a HintAdsRewardListener built with
        // rewardCount, which starts at 1 and is never changed here.
        hintRewardAdsTimer = new CountDownTimer(7000L, 700L) {
            public int rewardCount = 1;

            public final void stopWaiting() {
                PaintingTaskActivity.hideLoading(PaintingTaskActivity.this);
                cancel();
            }

            @Override
            public void onFinish() {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                if (!activity.resumed) {
                    stopWaiting();
                    return;
                }
                if (HintRewardAds.INSTANCE.isReady("hint")) {
                    HintRewardAds rewardAds = HintRewardAds.INSTANCE;
                    PaintingTaskActivity rewardActivity = PaintingTaskActivity.this;
                    int count = rewardCount;
                    if (rewardActivity == null) {
                        throw null;
                    }
                    rewardAds.show(rewardActivity, "hint", true, new HintAdsRewardListener(rewardActivity, count));
                    ShowAdEveryNTimesHelper.Companion placement = ShowAdEveryNTimesHelper.Companion;
                    placement.resetSkipTimes("ad_hint");
                    AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
                } else {
                    ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "Ad is not ready");
                    AnalyticsLogger.logEvent("ErrorMessage_onCreate", bundle);
                }
                stopWaiting();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (!PaintingTaskActivity.this.resumed) {
                    stopWaiting();
                    return;
                }
                if (HintRewardAds.INSTANCE.isReady("hint")) {
                    HintRewardAds rewardAds = HintRewardAds.INSTANCE;
                    PaintingTaskActivity activity = PaintingTaskActivity.this;
                    int count = rewardCount;
                    if (activity == null) {
                        throw null;
                    }
                    rewardAds.show(activity, "hint", true, new HintAdsRewardListener(activity, count));
                    ShowAdEveryNTimesHelper.Companion placement = ShowAdEveryNTimesHelper.Companion;
                    placement.resetSkipTimes("ad_hint");
                    AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
                    stopWaiting();
                }
            }
        };
        // Same 7 s wait loop for AdPlacementManager. showHintRewardAd starts it when the ad was
        // not ready yet.
        rewardAdHintTimer = new CountDownTimer(7000L, 700L) {
            public final void stopWaiting() {
                PaintingTaskActivity.hideLoading(PaintingTaskActivity.this);
                cancel();
            }

            @Override
            public void onFinish() {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                if (!activity.resumed) {
                    stopWaiting();
                    return;
                }
                if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                    AdPlacementManager.INSTANCE.showAd("hint", true);
                    ShowAdEveryNTimesHelper.Companion placement = ShowAdEveryNTimesHelper.Companion;
                    placement.resetSkipTimes("ad_hint");
                    AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
                } else {
                    ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "Ad is not ready");
                    AnalyticsLogger.logEvent("ErrorMessage_onCreate", bundle);
                }
                stopWaiting();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (!PaintingTaskActivity.this.resumed) {
                    stopWaiting();
                    return;
                }
                if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                    AdPlacementManager.INSTANCE.showAd("hint", true);
                    ShowAdEveryNTimesHelper.Companion placement = ShowAdEveryNTimesHelper.Companion;
                    placement.resetSkipTimes("ad_hint");
                    AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
                    stopWaiting();
                }
            }
        };
        // Waits up to 7 s, every 700 ms, for a hint ad from whichever source isHintAdReady checks.
        // When one is ready, it restarts the 15 s offer, attaches and starts the double-hint
        // animator, clears doubleHintsPending and cancels. If none appears, the pending flag stays
        // set so the next onStart tries again.
        doubleHintsCheckTimer = new CountDownTimer(7000L, 700L) {
            @Override
            public void onFinish() {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                if (!activity.resumed) {
                    cancel();
                    return;
                }
                if (PaintingTaskActivity.isHintAdReady(activity)) {
                    // Cancelling before start makes the offer always begin from the full 15 s,
                    // even when it was already running.
                    PaintingTaskActivity.this.doubleHintsTimer.cancel();
                    PaintingTaskActivity.this.doubleHintsTimer.start();
                    PaintingTaskActivity hintActivity = PaintingTaskActivity.this;
                    hintActivity.doubleHintAnimator.attach(hintActivity);
                    PaintingTaskActivity.this.doubleHintAnimator.start();
                    PaintingTaskActivity.this.doubleHintsPending = false;
                }
                cancel();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                PaintingTaskActivity activity = PaintingTaskActivity.this;
                if (!activity.resumed) {
                    cancel();
                    return;
                }
                if (PaintingTaskActivity.isHintAdReady(activity)) {
                    PaintingTaskActivity.this.doubleHintsTimer.cancel();
                    PaintingTaskActivity.this.doubleHintsTimer.start();
                    PaintingTaskActivity hintActivity = PaintingTaskActivity.this;
                    hintActivity.doubleHintAnimator.attach(hintActivity);
                    PaintingTaskActivity.this.doubleHintAnimator.start();
                    PaintingTaskActivity.this.doubleHintsPending = false;
                    cancel();
                }
            }
        };
        taskType = -1;
        // Ends a reward notification. RewardNotifyRunnable runs it after the flash animation, or
        // at once when there is no flash, and both paths below end by hiding the view, clearing
        // rewardNotifying and refreshing the hint badge.
        rewardNotifyEndRunnable = new Runnable() {
            @Override
            public final void run() {
                // The scale below divides by the notification's width, so a zero-width view is
                // hidden at once instead of being animated.
                if (PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).getWidth() == 0) {
                    PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).setVisibility(View.GONE);
                    PaintingTaskActivity activity = PaintingTaskActivity.this;
                    activity.rewardNotifying = false;
                    activity.updateHintRewardCount();
                    return;
                }
                // fly the notification into the hint button while shrinking and fading it out
                float hintCenterX = PaintingTaskActivity.getHintView(PaintingTaskActivity.this).getX()
                        + PaintingTaskActivity.getHintView(PaintingTaskActivity.this).getWidth() / 2;
                float hintCenterY = PaintingTaskActivity.getHintView(PaintingTaskActivity.this).getY()
                        + PaintingTaskActivity.getHintView(PaintingTaskActivity.this).getHeight() / 2;
                float notifyCenterX = PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).getX()
                        + PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).getWidth() / 2;
                float notifyCenterY = PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).getY()
                        + PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).getHeight() / 2;
                // Scale makes the notification end at the hint button's width: a 48 px button and
                // a 240 px notification give 48 / 240 = 0.2.
                float scale = (float) PaintingTaskActivity.getHintView(PaintingTaskActivity.this).getWidth()
                        / PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).getWidth();
                // Translation equals the offset between the two centers, so the notification's
                // center lands on the button's center while alpha drops to 0 over the same 500 ms.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0F),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, hintCenterX - notifyCenterX),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, hintCenterY - notifyCenterY),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, scale), PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
                animator.setRepeatCount(0);
                animator.setDuration(500L);
                animator.setInterpolator(new LinearInterpolator());
                Intrinsics.checkNotNullExpressionValue(animator, "ObjectAnimator.ofPropert\u2026rInterpolator()\n        }");
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator endedAnimator) {
                        PaintingTaskActivity.getRewardNotifyView(PaintingTaskActivity.this).setVisibility(View.GONE);
                        PaintingTaskActivity activity = PaintingTaskActivity.this;
                        activity.rewardNotifying = false;
                        activity.updateHintRewardCount();
                    }
                });
                animator.start();
            }
        };
    }

    /**
     * This and the static getters after it return a field set in onCreate and throw an
     * uninitialized-property exception when called before it was set, the same check the class
     * repeats inline.
     */
    public static final HintRewardViewModel getHintRewardViewModel(PaintingTaskActivity activity) {
        HintRewardViewModel viewModel = activity.hintRewardViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
            throw null;
        }
        return viewModel;
    }

    public static final View getHintView(PaintingTaskActivity activity) {
        View view = activity.hintView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintView");
            throw null;
        }
        return view;
    }

    public static final AppCompatImageView getIvResetScale(PaintingTaskActivity activity) {
        AppCompatImageView view = activity.ivResetScale;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivResetScale");
            throw null;
        }
        return view;
    }

    public static final AppCompatImageView getIvSave(PaintingTaskActivity activity) {
        AppCompatImageView view = activity.ivSave;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSave");
            throw null;
        }
        return view;
    }

    public static final PaintingRevealImageView getIvSectionReveal(PaintingTaskActivity activity) {
        PaintingRevealImageView view = activity.ivSectionReveal;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSectionReveal");
            throw null;
        }
        return view;
    }

    public static final AppCompatImageView getIvTouchAnimation(PaintingTaskActivity activity) {
        AppCompatImageView view = activity.ivTouchAnimation;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivTouchAnimation");
            throw null;
        }
        return view;
    }

    public static final RewardNotifyView getRewardNotifyView(PaintingTaskActivity activity) {
        RewardNotifyView view = activity.rewardNotifyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        return view;
    }

    public static final PaintingTaskView getTaskView(PaintingTaskActivity activity) {
        PaintingTaskView view = activity.taskView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskView");
            throw null;
        }
        return view;
    }

    public static final AppCompatTextView getTvHintGuide(PaintingTaskActivity activity) {
        AppCompatTextView view = activity.tvHintGuide;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvHintGuide");
            throw null;
        }
        return view;
    }

    /**
     * Counterpart of showLoading, used by the save callbacks and the ad wait timers to take the
     * overlay and its animation down.
     */
    public static final void hideLoading(PaintingTaskActivity activity) {
        ViewGroup loading = activity.loadingView;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        loading.setVisibility(View.GONE);
        activity.loadingViewHolder.hide();
    }

    public static final void dismissNetworkErrorDialog(PaintingTaskActivity activity) {
        activity.dismissNetworkDialog();
    }

    /**
     * Sets the bar's maximum to the section count, decides whether the gift icon sits on the bar
     * at the double-hints mark, then leaves the progress value and text to updateProgress. The
     * preference listener calls it when prefShowDoubleHints changes.
     */
    public static final void updateProgressBar(PaintingTaskActivity activity) {
        PaintingTask task = activity.paintingTask;
        if (task != null) {
            ProgressBar bar = activity.progressBar;
            if (bar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            bar.setMax(task.getSectionCount());
            ProgressBar visibleBar = activity.progressBar;
            if (visibleBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            visibleBar.setVisibility(View.VISIBLE);
            // Whole percent of sections done: 45 of 300 gives 4500 / 300 = 15. Unlike
            // updateProgress, a small nonzero count can come out as 0 here. A section count of 0
            // makes this integer division throw.
            int percent = task.getExecutedSectionCount() * 100 / task.getSectionCount();
            Boolean doubleHints = BuildConfig.doubleHints;
            Intrinsics.checkNotNullExpressionValue(doubleHints, "BuildConfig.doubleHints");
            // The gift appears only when the build enables double hints and the user preference,
            // on by default, allows it; otherwise it is hidden.
            if (doubleHints && Preferences.INSTANCE.getBoolean(activity, "prefShowDoubleHints", true)) {
                long giftProgress = RemoteConfig.Companion.getInstance().getDoubleHintsProgress();
                // Once progress has reached the remote-config threshold, the gift is no longer
                // offered and stays hidden.
                if (percent >= giftProgress) {
                    ImageView gift = activity.ivGift;
                    if (gift == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                        throw null;
                    }
                    gift.setVisibility(View.GONE);
                } else {
                    ProgressBar widthBar = activity.progressBar;
                    if (widthBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // place the gift icon at the double hints progress mark
                    float giftOffset = (float) widthBar.getWidth() * giftProgress / 100 - DensityUtils.dpToPx(26.0F) / 2;
                    ImageView gift = activity.ivGift;
                    if (gift == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                        throw null;
                    }
                    gift.setTranslationX(giftOffset);
                    if (!activity.hintsUnlocked) {
                        ImageView shownGift = activity.ivGift;
                        if (shownGift == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                            throw null;
                        }
                        // 8 is View.GONE, so the DoubleHints_Gift_onCreate event is logged only
                        // when the gift goes from hidden to shown, not on every update.
                        if (shownGift.getVisibility() == 8) {
                            ImageView hiddenGift = activity.ivGift;
                            if (hiddenGift == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                                throw null;
                            }
                            hiddenGift.setVisibility(View.VISIBLE);
                            AnalyticsLogger.logEvent("DoubleHints_Gift_onCreate", null);
                        }
                    } else {
                        ImageView unlockedGift = activity.ivGift;
                        if (unlockedGift == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                            throw null;
                        }
                        unlockedGift.setVisibility(View.GONE);
                    }
                }
            } else {
                ImageView gift = activity.ivGift;
                if (gift == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                    throw null;
                }
                gift.setVisibility(View.GONE);
            }
        }
        activity.updateProgress();
    }

    public static final boolean isLoading(PaintingTaskActivity activity) {
        ViewGroup loading = activity.loadingView;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        // 0 is View.VISIBLE.
        return loading.getVisibility() == 0;
    }

    /**
     * Chooses the hint ad source the same way loadHintAd and showHintRewardAd do:
     * AdPlacementManager when isMaxSource says so, otherwise the AdManager reward ad.
     */
    public static final boolean isHintAdReady(PaintingTaskActivity activity) {
        if (activity == null) {
            throw null;
        }
        AdHelper.INSTANCE.isLegacyPlace("hint");
        return AdHelper.INSTANCE.isMaxSource("hint") ? AdPlacementManager.INSTANCE.isAdReady("hint") : AdManager.getInstance().isRewardAdReady(activity);
    }

    public static final void requestHintAd(PaintingTaskActivity activity) {
        activity.loadHintAd();
    }

    /**
     * Lets the save callback in onBackPressed run the inherited back handling once saving has
     * finished.
     */
    public static final void callSuperOnBackPressed(PaintingTaskActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Syncs the group list with the task's activated group. The adapter's selection is updated
     * only when it differs, the activated group's counts are always refreshed, and then the list
     * scrolls to that group's entry.
     */
    public static final void updateGroupSelection(PaintingTaskActivity activity) {
        PaintingTask task = activity.paintingTask;
        if (task != null) {
            int activatedGroup = task.getActivatedGroup();
            int groupSectionCount = task.getGroupSectionCount(activatedGroup);
            int groupExecutedCount = task.getGroupExecutedCount(activatedGroup);
            GroupIdAdapter adapter = activity.groupIdAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("groupIdAdapter");
                throw null;
            }
            // Notifies only on a selection change, but the count update just below always triggers
            // a full refresh as well.
            if (adapter.selectedGroup != activatedGroup) {
                adapter.selectedGroup = activatedGroup;
                adapter.notifyDataSetChanged();
            }
            GroupIdAdapter countAdapter = activity.groupIdAdapter;
            if (countAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("groupIdAdapter");
                throw null;
            }
            countAdapter.groupSectionCount = groupSectionCount;
            countAdapter.groupExecutedCount = groupExecutedCount;
            countAdapter.notifyDataSetChanged();
            List<GroupEntry> groupList = task.getGroupList();
            if (groupList.size() != 0) {
                // Linear search for the entry whose groupId matches. With groups 3, 7 and 9 and
                // group 7 active, it scrolls to position 1. With no match, entry is null, indexOf
                // returns -1 for a list without null entries, and nothing scrolls.
                Iterator<GroupEntry> iterator = groupList.iterator();
                Object entry;
                do {
                    if (!iterator.hasNext()) {
                        entry = null;
                        break;
                    }
                    entry = iterator.next();
                } while (((GroupEntry) entry).groupId != activatedGroup);
                int indexOf = groupList.indexOf(entry);
                if (indexOf != -1) {
                    RecyclerView groupListView = activity.rvGroupIdList;
                    if (groupListView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvGroupIdList");
                        throw null;
                    }
                    groupListView.smoothScrollToPosition(indexOf);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Hands the task's current group list to the adapter; before a task is loaded it does nothing.
     */
    public static final void submitGroupList(PaintingTaskActivity activity) {
        PaintingTask task = activity.paintingTask;
        if (task != null) {
            List<GroupEntry> groupList = task.getGroupList();
            GroupIdAdapter adapter = activity.groupIdAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("groupIdAdapter");
                throw null;
            }
            if (groupList == null) {
                Intrinsics.checkNotNullParameter(groupList, "idList");
                throw null;
            }
            adapter.submitList(groupList);
        }
    }

    public static final void onHintGuideTimeout(PaintingTaskActivity activity) {
        if (activity == null) {
            throw null;
        }
    }

    /**
     * Runs 10 s after onStart. Any earlier dialog is dismissed first, so at most one is tracked. A
     * new non-cancelable dialog with a retry listener appears only while the screen is resumed and
     * the task has still not loaded.
     */
    public static final void checkNetwork(PaintingTaskActivity activity) {
        activity.dismissNetworkDialog();
        if (activity.resumed && activity.paintingTask == null) {
            NetworkErrorDialogFragment instance = NetworkErrorDialogFragment.NO_ARGS;
            NetworkErrorDialogFragment dialog = new NetworkErrorDialogFragment();
            dialog.setCancelable(false);
            activity.networkErrorDialog = dialog;
            dialog.listener = new NetworkErrorRetryListener(activity);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            BaseDialogFragment shownDialog = activity.networkErrorDialog;
            if (shownDialog != null) {
                shownDialog.show(supportFragmentManager, "network_error_dialog");
            }
        }
    }

    /**
     * Adds the task id to the prefTaskIdSetShownEnterAd string set when ads are enabled, writing
     * the set back only when the id is new. The result of getStringSet is cast to HashSet, so
     * Preferences must return that type.
     */
    public final void markEnterAdShown(String taskId) {
        Intrinsics.checkNotNullExpressionValue(AdSwitch.INSTANCE, "AdsSwitchController.getInstance()");
        if (AdState.adsEnabled) {
            Set<String> set;
            Set shownIds = set = Preferences.INSTANCE.getStringSet(this, "prefTaskIdSetShownEnterAd");
            HashSet<String> shownIdSet = (HashSet) set;
            if (!shownIdSet.contains(taskId)) {
                shownIdSet.add(taskId);
                Preferences.INSTANCE.putStringSet(this, "prefTaskIdSetShownEnterAd", shownIds);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Handles only request code 101 with resultCode -1, which is Activity.RESULT_OK. A make_reward
     * flag shows a one-hint reward notification; otherwise a merchandise_info extra shows its
     * count. make_reward wins when both are present, and a null intent does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101 && resultCode == -1) {
            boolean makeReward = false;
            if (intent != null) {
                makeReward = intent.getBooleanExtra("make_reward", false);
            }
            Merchandise merchandise;
            if (intent != null) {
                merchandise = (Merchandise) intent.getParcelableExtra("merchandise_info");
            } else {
                merchandise = null;
            }
            if (makeReward) {
                // rewardNotifying is set before the notification is posted;
                // rewardNotifyEndRunnable clears it.
                rewardNotifying = true;
                showRewardNotify(1);
            } else if (merchandise != null) {
                rewardNotifying = true;
                showRewardNotify(merchandise.count);
            }
        }
    }

    /**
     * While a task is loaded, back shows the loading overlay and saves before leaving, instead of
     * closing at once; with no task yet, it is the default back press.
     */
    @Override
    public void onBackPressed() {
        // Presses that arrive while an exit is already running are ignored.
        if (exiting) {
            return;
        }
        PaintingTask task = this.paintingTask;
        if (task != null) {
            showLoading();
            saveStarted = true;
            exiting = true;
            ExecutionLogger.SaveCallback saveCallback = new ExecutionLogger.SaveCallback() {
                @Override
                public void onSaved(boolean saved) {
                    PaintingTaskActivity.hideLoading(PaintingTaskActivity.this);
                    PaintingTaskActivity activity = PaintingTaskActivity.this;
                    // The save may finish after the user has left the screen; then the activity is
                    // finished directly instead of running the inherited back handling.
                    if (activity.resumed) {
                        PaintingTaskActivity.callSuperOnBackPressed(activity);
                    } else {
                        activity.finish();
                    }
                }
            };
            // Only a changed task with at least one executed section is saved; otherwise the
            // activity finishes straight away, with the overlay shown and exiting already set.
            if (taskChanged && task.getExecutedSectionCount() > 0) {
                TaskDetailViewModel viewModel = paintingViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paintingViewModel");
                    throw null;
                }
                viewModel.saveTask(task, paintingTaskPreview, true, saveCallback);
            } else {
                super.finish();
            }
            // Cleared here so onStop does not save the same changes again.
            taskChanged = false;
            markEnterAdShown(task.getId());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Views are bound and listeners attached before the id in the intent is checked. An activity
     * that finishes at once for a missing id still has the views that onDestroy touches.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Preferences preferences = Preferences.INSTANCE;
        Boolean paintAnimEffect = BuildConfig.paintAnimEffect;
        Intrinsics.checkNotNullExpressionValue(paintAnimEffect, "BuildConfig.paintAnimEffect");
        boolean enabled;
        if (preferences.getBoolean(this, "prefAnimEffectThumbnail", paintAnimEffect.booleanValue())) {
            if (!PaintingApplication.isLowEndDevice) {
                enabled = true;
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        animEffectEnabled = enabled;
        setContentView(R.layout.activity_painting_task);
        View navigationView = findViewById(R.id.iv_navigation);
        Intrinsics.checkNotNullExpressionValue(navigationView, "findViewById(R.id.iv_navigation)");
        (ivNavigation = (AppCompatImageView) navigationView).setOnClickListener(new TaskActivityClickListener(0, this));
        View saveView = findViewById(R.id.iv_save);
        Intrinsics.checkNotNullExpressionValue(saveView, "findViewById(R.id.iv_save)");
        ivSave = (AppCompatImageView) saveView;
        View progressView = findViewById(R.id.tv_progress);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(R.id.tv_progress)");
        tvProgress = (AppCompatTextView) progressView;
        View progressBarView = findViewById(R.id.progressbar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(R.id.progressbar)");
        progressBar = (ProgressBar) progressBarView;
        View settingsView = findViewById(R.id.iv_settings);
        Intrinsics.checkNotNullExpressionValue(settingsView, "findViewById(R.id.iv_settings)");
        this.ivSettings = (AppCompatImageView) settingsView;
        View iabButton = findViewById(R.id.iab_btn_top);
        Intrinsics.checkNotNullExpressionValue(iabButton, "findViewById(R.id.iab_btn_top)");
        this.iabView = iabButton;
        Boolean iabEnable = BuildConfig.iabEnable;
        Intrinsics.checkNotNullExpressionValue(iabEnable, "BuildConfig.iabEnable");
        // The iab button is shown only when BuildConfig.iabEnable is set.
        if (iabEnable) {
            View iab = this.iabView;
            if (iab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iabView");
                throw null;
            }
            iab.setVisibility(View.VISIBLE);
        } else {
            View iab = this.iabView;
            if (iab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iabView");
                throw null;
            }
            iab.setVisibility(View.GONE);
        }
        View hintButton = findViewById(R.id.hint_btn);
        Intrinsics.checkNotNullExpressionValue(hintButton, "findViewById(R.id.hint_btn)");
        hintView = hintButton;
        View taskViewFound = findViewById(R.id.task_view);
        Intrinsics.checkNotNullExpressionValue(taskViewFound, "findViewById(R.id.task_view)");
        (taskView = (PaintingTaskView) taskViewFound).setTaskViewTouchListener((PaintingTaskView.TouchListener) touchListener.getValue());
        PaintingTaskView paintingTaskView = taskView;
        if (paintingTaskView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskView");
            throw null;
        }
        paintingTaskView.setTaskViewStateChangedListener((PaintingTaskView.ViewStateListener) stateChangedListener.getValue());
        View touchAnimationView = findViewById(R.id.iv_touch_animation);
        Intrinsics.checkNotNullExpressionValue(touchAnimationView, "findViewById(R.id.iv_touch_animation)");
        this.ivTouchAnimation = (AppCompatImageView) touchAnimationView;
        View sectionRevealView = findViewById(R.id.iv_section_reveal);
        Intrinsics.checkNotNullExpressionValue(sectionRevealView, "findViewById(R.id.iv_section_reveal)");
        ivSectionReveal = (PaintingRevealImageView) sectionRevealView;
        View resetScaleView = findViewById(R.id.iv_reset_scale);
        Intrinsics.checkNotNullExpressionValue(resetScaleView, "findViewById(R.id.iv_reset_scale)");
        (ivResetScale = (AppCompatImageView) resetScaleView).setOnClickListener(new TaskActivityClickListener(1, this));
        View groupListView = findViewById(R.id.group_id_list);
        Intrinsics.checkNotNullExpressionValue(groupListView, "findViewById(R.id.group_id_list)");
        rvGroupIdList = (RecyclerView) groupListView;
        // The adapter gets its group click listener and a horizontal layout manager right after
        // being attached.
        GroupIdAdapter adapter = groupIdAdapter = new GroupIdAdapter(this);
        RecyclerView groupRecyclerView = rvGroupIdList;
        if (groupRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvGroupIdList");
            throw null;
        }
        groupRecyclerView.setAdapter(adapter);
        GroupIdAdapter clickAdapter = groupIdAdapter;
        if (clickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupIdAdapter");
            throw null;
        }
        clickAdapter.onGroupClickListener = new GroupIdClickListener(this);
        (this.groupIdLayoutManager = new LinearLayoutManager(this)).setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView layoutRecyclerView = rvGroupIdList;
        if (layoutRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvGroupIdList");
            throw null;
        }
        LinearLayoutManager layoutManager = this.groupIdLayoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupIdLayoutManager");
            throw null;
        }
        layoutRecyclerView.setLayoutManager(layoutManager);
        View loading = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loading, "findViewById(R.id.loading)");
        loadingView = (ConstraintLayout) loading;
        // The loading overlay is shown from the start, before the task is requested.
        showLoading();
        View clickHintView = hintView;
        if (clickHintView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintView");
            throw null;
        }
        // Tap and long press on the hint button are handled by separate listener classes.
        clickHintView.setOnClickListener(new HintGuideClickListener(this));
        View longClickHintView = hintView;
        if (longClickHintView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintView");
            throw null;
        }
        longClickHintView.setOnLongClickListener(new HintLongClickListener(this));
        View paintGuideView = findViewById(R.id.tv_paint_guide);
        Intrinsics.checkNotNullExpressionValue(paintGuideView, "findViewById(R.id.tv_paint_guide)");
        tvPaintGuide = (AppCompatTextView) paintGuideView;
        View hintGuideView = findViewById(R.id.tv_hint_guide);
        Intrinsics.checkNotNullExpressionValue(hintGuideView, "findViewById(R.id.tv_hint_guide)");
        tvHintGuide = (AppCompatTextView) hintGuideView;
        View giftView = findViewById(R.id.iv_gift);
        Intrinsics.checkNotNullExpressionValue(giftView, "findViewById(R.id.iv_gift)");
        ivGift = (AppCompatImageView) giftView;
        View doubleHintsView = findViewById(R.id.cl_double_hints);
        Intrinsics.checkNotNullExpressionValue(doubleHintsView, "findViewById(R.id.cl_double_hints)");
        (clDoubleHints = (ConstraintLayout) doubleHintsView).setOnClickListener(new TaskActivityClickListener(2, this));
        View doubleHintsProgressView = findViewById(R.id.progress_double_hints);
        Intrinsics.checkNotNullExpressionValue(doubleHintsProgressView, "findViewById(R.id.progress_double_hints)");
        this.progressDoubleHints = (ProgressBar) doubleHintsProgressView;
        ImageView settings = this.ivSettings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSettings");
            throw null;
        }
        settings.setOnClickListener(new TaskActivityClickListener(3, this));
        AnalyticsLogger.logEvent("PaintingTaskActivity_Settings_onCreate", null);
        View iab = this.iabView;
        if (iab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iabView");
            throw null;
        }
        iab.setOnClickListener(new TaskActivityClickListener(4, this));
        View hintRewardCountView = findViewById(R.id.tv_hint_reward_count);
        Intrinsics.checkNotNullExpressionValue(hintRewardCountView, "findViewById(R.id.tv_hint_reward_count)");
        tvHintRewardCount = (AppCompatTextView) hintRewardCountView;
        View bannerView = findViewById(R.id.ad_view);
        Intrinsics.checkNotNullExpressionValue(bannerView, "findViewById(R.id.ad_view)");
        this.adView = (AdmobNativeBannerView) bannerView;
        Lifecycle lifecycle = getLifecycle();
        AdmobNativeBannerView banner = this.adView;
        if (banner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        // Registering the banner as a lifecycle observer makes it receive this activity's
        // lifecycle events from here on.
        lifecycle.addObserver(banner);
        View rewardNotify = findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(rewardNotify, "findViewById(R.id.reward_notify)");
        rewardNotifyView = (RewardNotifyView) rewardNotify;
        String extraId = getIntent().getStringExtra("extra_id");
        // Without an id the activity finishes at once, and neither view model is created.
        if (TextUtils.isEmpty(extraId)) {
            super.finish();
            return;
        } else {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            Intrinsics.checkNotNullExpressionValue(extraId, "taskId");
            // The factory builds TaskDetailViewModel with the task id; ViewModelProvider keeps the
            // same instance for this activity across configuration changes.
            ViewModel viewModel = new ViewModelProvider(this, new TaskDetailViewModelFactory(application, extraId)).get(TaskDetailViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026askViewModel::class.java)");
            (paintingViewModel = (TaskDetailViewModel) viewModel).paintingTask.observe(this, new PaintingTaskObserver(this, extraId));
            TaskDetailViewModel taskViewModel = paintingViewModel;
            if (taskViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintingViewModel");
                throw null;
            }
            taskViewModel.taskState.observe(this, new TaskActivityObserver(0, this));
            Application rewardApplication = getApplication();
            Intrinsics.checkNotNullExpressionValue(rewardApplication, "application");
            ViewModel rewardViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(rewardApplication)).get(HintRewardViewModel.class);
            Intrinsics.checkNotNullExpressionValue(rewardViewModel, "ViewModelProviders.of(th\u2026ardViewModel::class.java)");
            (hintRewardViewModel = (HintRewardViewModel) rewardViewModel).rewardState.observe(this, new TaskActivityObserver(1, this));
            HintRewardViewModel hintViewModel = hintRewardViewModel;
            if (hintViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                throw null;
            }
            hintViewModel.hintCount.observe(this, new HintCountObserver(this));
        }
        // The hint badge is drawn from the current count, and a hint ad starts loading, before the
        // task arrives.
        updateHintRewardCount();
        loadHintAd();
        // Paired with the removal from AdSwitch's listener list in onDestroy.
        AdSwitch.INSTANCE.addListener(adsSwitchListener);
        String taskId = getIntent().getStringExtra("extra_id");
        String fromExtra = getIntent().getStringExtra("from");
        // The from extra must be present; a missing one makes this check throw.
        Intrinsics.checkNotNullExpressionValue(fromExtra, "intent.getStringExtra(EventConstant.EXTRA_FROM)");
        from = fromExtra;
        Bundle eventBundle = new Bundle();
        // cardName joins the task id and the current user state with an underscore, so an id abc
        // with state new gives abc_new.
        eventBundle.putString("cardName", taskId + "_" + AnalyticsLogger.userState);
        String source = from;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("from");
            throw null;
        }
        eventBundle.putString("from", source);
        AnalyticsLogger.logEvent("PaintingTaskActivity_onCreate", eventBundle);
        ExecutionLogger logger = ExecutionLogger.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(taskId, "taskId");
        PaintingTaskBrief brief = logger.getTaskBrief(taskId);
        // showGray falls back to 0 when no brief is cached for the task.
        showGray = brief != null ? brief.getShowGray() : 0;
        // Opening any task screen marks the start-paint guide as seen.
        Preferences.INSTANCE.putBoolean(this, "prefStartPaintGuideShown", true);
        SharedPreferences.OnSharedPreferenceChangeListener listener = this.preferenceChangeListener;
        if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
        // The listener is registered on the misc_prefs file only, so only changes written there
        // reach it. Keeping it in a final field matters because SharedPreferences holds registered
        // listeners weakly.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Releases what onCreate and the task flow acquired: the ad switch listener, the preview, the
     * task view's resources, timers and animators, the duration event, the preference listener and
     * the highlight job.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdSwitch settings = AdSwitch.INSTANCE;
        AdSwitch.OnAdsSwitchListener switchListener = this.adsSwitchListener;
        if (settings == null) {
            throw null;
        }
        // Removes adsSwitchListener from AdSwitch's list, undoing addListener in onCreate.
        if (switchListener != null) {
            settings.listeners.remove(switchListener);
        }
        PaintingTaskPreview preview = this.paintingTaskPreview;
        if (preview != null) {
            // The preview is released and then set to null, so any later save or highlight job
            // sees no preview.
            preview.release();
        }
        this.paintingTaskPreview = null;
        PaintingTaskView paintingTaskView = taskView;
        if (paintingTaskView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskView");
            throw null;
        }
        paintingTaskView.recycle();
        // The offer timer and the double-hint and shake animators are stopped, so none of them
        // keeps rescheduling after destruction.
        doubleHintsTimer.cancel();
        DoubleHintAnimator hintAnimator = doubleHintAnimator;
        hintAnimator.handler.removeCallbacks(hintAnimator.restartAnimation);
        hintAnimator.stopped = true;
        GiftShakeAnimator shakeAnimator = giftShakeAnimator;
        shakeAnimator.handler.removeCallbacks(shakeAnimator.restartAnimation);
        shakeAnimator.stopped = true;
        AdHelper.INSTANCE.isLegacyPlace("hint");
        admobHintTimer.cancel();
        // The duration event is sent only when a tracker exists and the intent carried an id. The
        // time is logged in whole seconds, so 95,400 ms becomes 95, and the tracker is reset
        // afterwards.
        DurationTracker tracker = durationTracker;
        if (tracker != null) {
            String extraId = getIntent().getStringExtra("extra_id");
            if (extraId != null) {
                tracker.pause();
                long seconds = tracker.duration / 1000;
                boolean done = oneTimeDone;
                Bundle bundle = new Bundle();
                bundle.putString("cardName", extraId);
                bundle.putLong("duration", seconds);
                bundle.putString("oneTimeDone", String.valueOf(done));
                AnalyticsLogger.logEvent("PaintingTaskActivity_Duration", bundle);
                tracker.state = "none";
                tracker.duration = 0L;
                tracker.startTime = 0L;
            }
        }
        SharedPreferences.OnSharedPreferenceChangeListener listener = this.preferenceChangeListener;
        if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        // Unregisters from the same misc_prefs file used in onCreate.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        Disposable disposable = highlightDisposable;
        if (disposable != null) {
            // Disposing the highlight job keeps its completion from invalidating a destroyed task
            // view.
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so timers, delayed checks and save callbacks that run in the
        // background take their stop or finish paths.
        resumed = false;
        DurationTracker tracker = durationTracker;
        if (tracker != null) {
            tracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // ORs in the layout fullscreen, fullscreen, layout stable and immersive sticky flags,
        // keeping the flags already set. This is reapplied on every resume.
        int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        Window currentWindow = getWindow();
        Intrinsics.checkNotNullExpressionValue(currentWindow, "window");
        View currentDecorView = currentWindow.getDecorView();
        Intrinsics.checkNotNullExpressionValue(currentDecorView, "window.decorView");
        currentDecorView.setSystemUiVisibility(flags);
        // The iab button bounce runs only once a task is loaded and, through iabAnimated, only
        // once per instance.
        if (paintingTask != null) {
            animateIabButton();
        }
        DurationTracker tracker = durationTracker;
        if (tracker != null) {
            tracker.resume();
        }
    }

    /**
     * Schedules the network check after 10 s and, until the hint guide has been shown, the hint
     * guide after 5 s. onStop removes both, so each start begins the delays again.
     */
    @Override
    public void onStart() {
        super.onStart();
        handler.postDelayed(networkCheckRunnable, 10000L);
        // The default is true, so the guide is scheduled only when the preference exists and is
        // false.
        if (!Preferences.INSTANCE.getBoolean(this, "prefHintGuideShown", true)) {
            handler.postDelayed(hintGuideRunnable, 5000L);
        }
        // Resumes waiting for a hint ad while the double-hints offer is still pending.
        if (doubleHintsPending) {
            doubleHintsCheckTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Background save with flag false and no callback. It runs only when there are unsaved
        // changes and no exit save is running, and it also needs an executed section and a
        // preview.
        if (taskChanged && !saveStarted) {
            PaintingTask task = this.paintingTask;
            if (task != null) {
                if (task.getExecutedSectionCount() > 0) {
                    PaintingTaskPreview preview = this.paintingTaskPreview;
                    if (preview != null) {
                        TaskDetailViewModel viewModel = paintingViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paintingViewModel");
                            throw null;
                        }
                        viewModel.saveTask(task, preview, false, null);
                    }
                }
                // The enter-ad record is written even when no section was executed and nothing was
                // saved.
                markEnterAdShown(task.getId());
            }
        }
        taskChanged = false;
        // The network dialog, the delayed checks and the double-hints wait are stopped, so nothing
        // fires while the screen is hidden.
        dismissNetworkDialog();
        handler.removeCallbacks(networkCheckRunnable);
        handler.removeCallbacks(hintGuideRunnable);
        doubleHintsCheckTimer.cancel();
        // Set by the completion flow after the finished screen was started with a transition; the
        // activity finishes here, once it is no longer visible.
        if (finishOnStop) {
            super.finish();
        }
    }

    /**
     * Shows a hint reward ad from the source isMaxSource selects, with a listener that carries
     * count. A ready ad is shown at once; otherwise loading starts, the loading overlay appears,
     * and a 7 s wait timer shows the ad when it becomes ready.
     */
    public static final void showHintRewardAd(PaintingTaskActivity activity, int count) {
        if (activity == null) {
            throw null;
        }
        AdHelper.INSTANCE.isLegacyPlace("hint");
        if (AdHelper.INSTANCE.isMaxSource("hint")) {
            HintRewardListener rewardListener = new HintRewardListener(activity, count);
            if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                // The listener is set before showAd, so the reward reaches HintRewardListener.
                AdPlacementManager.INSTANCE.setAdListener("hint", rewardListener);
                AdPlacementManager.INSTANCE.showAd("hint", true);
                ShowAdEveryNTimesHelper.Companion placement = ShowAdEveryNTimesHelper.Companion;
                placement.resetSkipTimes("ad_hint");
                AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
            } else {
                AdPlacementManager.INSTANCE.loadAd(activity, "hint", false, true);
                AdPlacementManager.INSTANCE.setAdListener("hint", rewardListener);
                activity.rewardAdHintTimer.start();
                activity.showLoading();
            }
        } else {
            // On the AdManager path, the listener is set first, so it is in place whether the ad
            // is shown now or by admobHintTimer later.
            AdManager.getInstance().setRewardListener(activity, new AdmobHintRewardListener(activity, activity, count), true);
            if (AdManager.getInstance().isRewardAdReady(activity)) {
                AdHelper.INSTANCE.showRewardAd(activity, "hint", true);
                AnalyticsLogger.logEvent("RewardVideo_Hint_show", null);
            } else {
                AdManager.getInstance().loadRewardAd(activity, AdHelper.getAdStringFromApp("admob_reward_ad_get_hint"), true);
                activity.admobHintTimer.start();
                activity.showLoading();
            }
        }
    }

    public final void dismissNetworkDialog() {
        DialogFragment dialog = networkErrorDialog;
        if (dialog != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the state is saved; onStop calls this method.
            dialog.dismissAllowingStateLoss();
        }
        networkErrorDialog = null;
    }

    /**
     * Preloads the hint reward ad from the source isMaxSource selects; onCreate calls it, and so
     * does requestHintAd.
     */
    public final void loadHintAd() {
        AdHelper.INSTANCE.isLegacyPlace("hint");
        if (AdHelper.INSTANCE.isMaxSource("hint")) {
            AdPlacementManager.INSTANCE.loadAd(this, "hint", false, true);
        } else {
            AdManager.getInstance().loadRewardAd(this, AdHelper.getAdStringFromApp("admob_reward_ad_get_hint"), true);
        }
    }

    /**
     * Writes executed sections to the bar and the percent text. When double hints are on, it also
     * moves the text along the bar and drives the gift: the open sequence once progress reaches
     * the remote threshold, and a shake within 20 points below it.
     */
    public final void updateProgress() {
        PaintingTask task = this.paintingTask;
        if (task != null) {
            ProgressBar bar = progressBar;
            if (bar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            bar.setProgress(task.getExecutedSectionCount());
            int percent = task.getExecutedSectionCount() * 100 / task.getSectionCount();
            long giftProgress = RemoteConfig.Companion.getInstance().getDoubleHintsProgress();
            // Rounds small nonzero progress up to 1%, so started work never reads 0%: 1 of 300
            // sections gives 100 / 300 = 0, shown as 1%.
            if (percent == 0 && task.getExecutedSectionCount() != 0) {
                percent = 1;
            }
            TextView progressText = tvProgress;
            if (progressText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
            progressText.setText(percent + "%");
            TextView shownProgressText = tvProgress;
            if (shownProgressText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
            shownProgressText.setVisibility(View.VISIBLE);
            Boolean doubleHints = BuildConfig.doubleHints;
            Intrinsics.checkNotNullExpressionValue(doubleHints, "BuildConfig.doubleHints");
            if (doubleHints && Preferences.INSTANCE.getBoolean(this, "prefShowDoubleHints", true)) {
                ProgressBar widthBar = progressBar;
                if (widthBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // Half the filled length: a 1000 px bar at 40% gives 400 / 2 = 200, and a 120 px
                // label then moves by 200 - 60 = 140; Math.max keeps the label from moving left of
                // 0.
                float barOffset = (float) widthBar.getWidth() * percent / 100 / 2;
                TextView widthText = tvProgress;
                if (widthText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }
                float textOffset = barOffset - widthText.getWidth() / 2;
                TextView movedText = tvProgress;
                if (movedText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }
                movedText.setTranslationX(Math.max(0.0F, textOffset));
                ImageView gift = this.ivGift;
                if (gift == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                    throw null;
                }
                // The gift reacts only while visible, which updateProgressBar decides.
                if (gift.getVisibility() == 0) {
                    long progress = percent;
                    // With a threshold of 50, progress of 50 or more stops the shake, hides the
                    // static gift and plays the open sequence, while progress 30 to 49 shakes it.
                    if (progress >= giftProgress) {
                        GiftShakeAnimator shakeAnimator = giftShakeAnimator;
                        shakeAnimator.handler.removeCallbacks(shakeAnimator.restartAnimation);
                        shakeAnimator.stopped = true;
                        ImageView openedGift = this.ivGift;
                        if (openedGift == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                            throw null;
                        }
                        openedGift.setVisibility(View.GONE);
                        GiftOpenAnimator openAnimator = giftOpenAnimator;
                        if (openAnimator == null) {
                            throw null;
                        }
                        // The open animator is pointed at the gift, its animation container, the
                        // double-hints panel and the open-gift view, and receives a
                        // PaintingTaskReadyCallback.
                        View giftView = findViewById(R.id.iv_gift);
                        Intrinsics.checkNotNullExpressionValue(giftView, "activity.findViewById(R.id.iv_gift)");
                        openAnimator.ivGift = (AppCompatImageView) giftView;
                        View animationContainer = findViewById(R.id.cl_double_hints_animation);
                        Intrinsics.checkNotNullExpressionValue(animationContainer, "activity.findViewById(R.\u2026l_double_hints_animation)");
                        openAnimator.clContainer = (ConstraintLayout) animationContainer;
                        View doubleHintsView = findViewById(R.id.cl_double_hints);
                        Intrinsics.checkNotNullExpressionValue(doubleHintsView, "activity.findViewById(R.id.cl_double_hints)");
                        openAnimator.clDoubleHints = (ConstraintLayout) doubleHintsView;
                        View lottieView = findViewById(R.id.open_gift_lottie_animation);
                        Intrinsics.checkNotNullExpressionValue(lottieView, "activity.findViewById(R.\u2026en_gift_lottie_animation)");
                        openAnimator.openGiftView = (DoubleHintsOpenGiftView) lottieView;
                        giftOpenAnimator.callback = new PaintingTaskReadyCallback(this);
                        GiftOpenAnimator startedAnimator = giftOpenAnimator;
                        startedAnimator.cancelled = false;
                        // Three animators in a chain: fly-in for 500 ms, a pulse between scale 1
                        // and 0.84 for 2 s after a 500 ms delay, and fly-out for 500 ms. Each
                        // one's listener receives the next animator, and only the fly-in is
                        // started here.
                        ValueAnimator flyInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.84F, 1.0F, 0.84F, 1.0F);
                        ValueAnimator flyOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                        ViewGroup container = startedAnimator.clContainer;
                        if (container == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                            throw null;
                        }
                        container.setVisibility(View.VISIBLE);
                        // Mutable float holders, starting at 0, that are handed to the fly update
                        // listener as start and delta values.
                        Ref.FloatRef flyInStartX = new Ref.FloatRef();
                        flyInStartX.element = 0.0F;
                        Ref.FloatRef flyInStartY = new Ref.FloatRef();
                        flyInStartY.element = 0.0F;
                        Ref.FloatRef flyInDeltaX = new Ref.FloatRef();
                        flyInDeltaX.element = 0.0F;
                        Ref.FloatRef flyInDeltaY = new Ref.FloatRef();
                        flyInDeltaY.element = 0.0F;
                        GiftOpenAnimator flyAnimator;
                        flyInAnimator.addUpdateListener(new GiftFlyUpdateListener(0, flyAnimator = startedAnimator, flyInStartX, flyInStartY, flyInDeltaX, flyInDeltaY));
                        flyInAnimator.addListener(new GiftFlyInListener(startedAnimator, scaleAnimator));
                        Intrinsics.checkNotNullExpressionValue(flyInAnimator, "flyInAnimator");
                        flyInAnimator.setDuration(500L);
                        scaleAnimator.addUpdateListener(new GiftScaleUpdateListener(startedAnimator));
                        scaleAnimator.addListener(new GiftScaleListener(startedAnimator, flyOutAnimator));
                        Intrinsics.checkNotNullExpressionValue(scaleAnimator, "scaleAnimator");
                        scaleAnimator.setStartDelay(500L);
                        scaleAnimator.setDuration(2000L);
                        Ref.FloatRef flyOutStartX = new Ref.FloatRef();
                        flyOutStartX.element = 0.0F;
                        Ref.FloatRef flyOutStartY = new Ref.FloatRef();
                        flyOutStartY.element = 0.0F;
                        Ref.FloatRef flyOutDeltaX = new Ref.FloatRef();
                        flyOutDeltaX.element = 0.0F;
                        Ref.FloatRef flyOutDeltaY = new Ref.FloatRef();
                        flyOutDeltaY.element = 0.0F;
                        flyOutAnimator.addUpdateListener(new GiftFlyUpdateListener(1, flyAnimator, flyOutStartX, flyOutStartY, flyOutDeltaX, flyOutDeltaY));
                        flyOutAnimator.addListener(new GiftFlyOutListener(startedAnimator));
                        Intrinsics.checkNotNullExpressionValue(flyOutAnimator, "flyOutAnimator");
                        flyOutAnimator.setDuration(500L);
                        flyInAnimator.start();
                        // The event logs the threshold, not the current percent; a threshold of 50
                        // is sent as "50%".
                        long loggedProgress = RemoteConfig.Companion.getInstance().getDoubleHintsProgress();
                        Bundle bundle = new Bundle();
                        bundle.putString("progress", loggedProgress + "%");
                        AnalyticsLogger.logEvent("DoubleHints_Icon_onCreate", bundle);
                    } else if (progress >= giftProgress - 20) {
                        // shake the gift when the double hints mark is close
                        GiftShakeAnimator shakeAnimator = giftShakeAnimator;
                        if (shakeAnimator == null) {
                            throw null;
                        }
                        View giftView = findViewById(R.id.iv_gift);
                        Intrinsics.checkNotNullExpressionValue(giftView, "activity.findViewById(R.id.iv_gift)");
                        shakeAnimator.ivGift = (AppCompatImageView) giftView;
                        // A swing through 0, 10, 0, -10 and 0 over 300 ms with linear timing,
                        // repeated 3 more times, so 4 plays take about 1.2 s.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 10.0F, 0.0F, -10.0F, 0.0F);
                        Intrinsics.checkNotNullExpressionValue(animator, "ValueAnimator.ofFloat(0f, 10f, 0f, -10f, 0f)");
                        shakeAnimator.animator = animator;
                        animator.addUpdateListener(new GiftShakeUpdateListener(shakeAnimator));
                        ValueAnimator listenedAnimator = shakeAnimator.animator;
                        if (listenedAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("animator");
                            throw null;
                        }
                        listenedAnimator.addListener(new GiftShakeListener(shakeAnimator));
                        ValueAnimator interpolatedAnimator = shakeAnimator.animator;
                        if (interpolatedAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("animator");
                            throw null;
                        }
                        interpolatedAnimator.setInterpolator(new LinearInterpolator());
                        ValueAnimator repeatedAnimator = shakeAnimator.animator;
                        if (repeatedAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("animator");
                            throw null;
                        }
                        repeatedAnimator.setRepeatCount(3);
                        ValueAnimator timedAnimator = shakeAnimator.animator;
                        if (timedAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("animator");
                            throw null;
                        }
                        timedAnimator.setDuration(300L);
                        GiftShakeAnimator startedShake = giftShakeAnimator;
                        // Cleared before starting; this method and onDestroy stop the shake by
                        // setting it and removing restartAnimation from the animator's handler.
                        startedShake.stopped = false;
                        ValueAnimator startedAnimator = startedShake.animator;
                        if (startedAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("animator");
                            throw null;
                        }
                        startedAnimator.start();
                    }
                }
                // When hints are unlocked, the gift is hidden, even after an animation was started
                // above.
                if (hintsUnlocked) {
                    ImageView unlockedGift = this.ivGift;
                    if (unlockedGift == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                        throw null;
                    }
                    unlockedGift.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the overlay, binds the holder to this activity and plays its Lottie animation when the
     * holder has one.
     */
    public final void showLoading() {
        ViewGroup loading = this.loadingView;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        loading.setVisibility(View.VISIBLE);
        loadingViewHolder.bind(this);
        LottieAnimationView lottieView = loadingViewHolder.lottieView;
        if (lottieView != null) {
            lottieView.playAnimation();
        }
    }

    /**
     * Sets the hint badge: hidden once hints are unlocked, otherwise the count when positive or
     * AD. rewardNotifyEndRunnable calls it when a notification lands, so the badge changes at that
     * moment.
     */
    public final void updateHintRewardCount() {
        if (hintsUnlocked) {
            TextView countView = this.tvHintRewardCount;
            if (countView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvHintRewardCount");
                throw null;
            }
            countView.setVisibility(View.GONE);
        } else {
            int count = this.hintCount;
            if (count > 0) {
                TextView countView = this.tvHintRewardCount;
                if (countView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvHintRewardCount");
                    throw null;
                }
                countView.setText(String.valueOf(count));
            } else {
                TextView countView = this.tvHintRewardCount;
                if (countView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvHintRewardCount");
                    throw null;
                }
                countView.setText("AD");
            }
        }
    }

    public static final String getFrom(PaintingTaskActivity activity) {
        String source = activity.from;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("from");
            throw null;
        }
        return source;
    }

    /**
     * Resolves the task type from the task brief on first use and caches it. A missing brief
     * leaves -1, so the next call looks it up again. Any value other than 0 or 1, including -1, is
     * returned as 0 while the field keeps the raw value: a stored 2 returns 0.
     */
    public static final int getTaskType(PaintingTaskActivity activity, String taskId) {
        int currentType = activity.taskType;
        int unknownType = -1;
        if (currentType == -1) {
            PaintingTaskBrief brief = ExecutionLogger.INSTANCE.getTaskBrief(taskId);
            activity.taskType = brief != null ? brief.getTaskType() : unknownType;
        }
        int resolvedType = activity.taskType;
        return resolvedType != 0 && resolvedType != 1 ? 0 : activity.taskType;
    }

    /**
     * Builds the launch intent with the two extras onCreate reads; all three arguments must be
     * non-null.
     */
    public static final Intent newIntent(Context context, String id, String from) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }
        if (from == null) {
            Intrinsics.checkNotNullParameter(from, "from");
            throw null;
        }
        Intent intent = new Intent(context, PaintingTaskActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Both this and showRewardNotify post a RewardNotifyRunnable to the main-thread handler, so
     * the notification starts after the current callback returns.
     */
    public static final void postRewardNotify(PaintingTaskActivity activity, int count) {
        activity.handler.post(new RewardNotifyRunnable(activity, count));
    }

    public final void showRewardNotify(int count) {
        handler.post(new RewardNotifyRunnable(this, count));
    }

    /**
     * Bounces the iab button up by the iab_store_icon_animation_distance dimension and back, 333
     * ms per bounce, three plays in all because of repeat count 2, after a 100 ms delay.
     */
    public final void animateIabButton() {
        if (iabAnimated) {
            return;
        }
        iabAnimated = true;
        float dimension = getResources()
                .getDimension(R.dimen.iab_store_icon_animation_distance);
        View iab = this.iabView;
        if (iab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iabView");
            throw null;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(iab, "translationY", new float[]{0.0F, -dimension, 0.0F});
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        animator.setRepeatCount(2);
        animator.setDuration(333L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(100L);
        animator.start();
    }

    /**
     * Gives the static callSuperOnBackPressed access to the inherited back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
