/*
 * Decides whether the privacy-policy dialog should appear, and shows it with a "read policy" link
 * and an agree button. shouldShow requires the enabled switch and no stored agreement. It then
 * starts from the bundled RemoteConfig default, which a Firebase Remote Config value can replace
 * when its source is nonzero. The fragment makes the host window fullscreen, gives the dialog a
 * transparent background and no title, and sends both clicks to the optional Callback. Agreeing
 * also hides the dialog and logs an analytics event.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.norsalix.art.coloring.color.number.paint.warrior.R
import java.lang.ref.WeakReference

class PrivacyPolicyDialogFragment : BaseDialogFragment() {
    companion object {

        val TAG: String = PrivacyPolicyDialogFragment::class.java.simpleName

        /**
         * This is a process-wide switch: when it is false, shouldShow returns false before reading
         * preferences or remote config.
         */
        var enabled = true

        @JvmStatic
        fun shouldShow(context: Context): Boolean {
            // A missing agreement preference counts as not agreed, so the remote-config check
            // still runs.
            if (enabled && !Preferences.getBoolean(context, "prefPrivacyPolicyDialogAgreed", false)) {
                val key = "enable_privacy_policy_dialog"
                // The weak reference to the context is stored before getInstance() is called, so
                // that call can already see it.
                RemoteConfig.contextRef = WeakReference(context)
                val remoteConfig = RemoteConfig.getInstance()
                // The bundled default must be a Boolean, because a missing entry gives null and
                // this non-null cast throws.
                var enablePrivacyPolicyDialog = remoteConfig.defaults[key] as Boolean
                val firebaseRemoteConfig = remoteConfig.firebaseRemoteConfig
                // The override is read only when firebaseRemoteConfig exists and getValue(key).source
                // is nonzero; otherwise the bundled default stands.
                if (firebaseRemoteConfig != null && firebaseRemoteConfig.getValue(key).source != 0) {
                    // The handler supplies the activated and default config caches that the block
                    // below reads.
                    val handler = remoteConfig.firebaseRemoteConfig!!.getHandler
                    // The activated value wins; otherwise fall back to the default value.
                    enablePrivacyPolicyDialog = run {
                        // Listeners are called with the activated configs only when the activated
                        // string matches one of the two regexes. A nonmatching activated value
                        // falls through to the default cache.
                        val activatedValue = RemoteConfigParameters.getStringFromCache(handler.activatedConfigsCache, key)
                        if (activatedValue != null) {
                            if (RemoteConfigParameters.TRUE_REGEX.matcher(activatedValue).matches()) {
                                handler.callListeners(key, RemoteConfigParameters.getConfigsFromCache(handler.activatedConfigsCache))
                                return@run true
                            }
                            if (RemoteConfigParameters.FALSE_REGEX.matcher(activatedValue).matches()) {
                                handler.callListeners(key, RemoteConfigParameters.getConfigsFromCache(handler.activatedConfigsCache))
                                return@run false
                            }
                        }
                        // A default matching neither TRUE_REGEX nor FALSE_REGEX, or a missing one, is
                        // passed to logParameterValueDoesNotExist(key, "Boolean") and yields false.
                        val defaultValue = RemoteConfigParameters.getStringFromCache(handler.defaultConfigsCache, key)
                        if (defaultValue != null) {
                            // A matching default yields true without calling listeners, unlike the
                            // activated path above.
                            if (RemoteConfigParameters.TRUE_REGEX.matcher(defaultValue).matches()) {
                                true
                            } else {
                                if (!RemoteConfigParameters.FALSE_REGEX.matcher(defaultValue).matches()) {
                                    RemoteConfigParameters.logParameterValueDoesNotExist(key, "Boolean")
                                }
                                false
                            }
                        } else {
                            RemoteConfigParameters.logParameterValueDoesNotExist(key, "Boolean")
                            false
                        }
                    }
                }
                // For example, with enabled true and no agreement stored, a bundled default of
                // false with no override returns false. An activated value that matches TRUE_REGEX
                // returns true.
                if (enablePrivacyPolicyDialog) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * If this is null, the policy link does nothing, while the agree button still hides the dialog
     * and logs the event.
     */
    @JvmField
    var callback: Callback? = null
    /**
     * Both views are assigned in onViewCreated, so reading them before that throws.
     */
    lateinit var readPolicyView: AppCompatTextView
    lateinit var yesView: AppCompatTextView

    interface Callback {
        fun onAgreed()
        fun onPolicyClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag goes on the host activity's window, not the dialog's. Nothing happens if the
        // fragment has no activity yet.
        activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_privacy_policy, container)
        // requestFeature must run before the window content is set, which is why it sits here in
        // onCreateView.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onDismissed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        readPolicyView = view.findViewById(R.id.tv_please_read_link)
        readPolicyView.setOnClickListener {
            callback?.onPolicyClicked()
        }
        yesView = view.findViewById(R.id.tv_yes)
        // The callback runs before hide() and the analytics event, so it sees the dialog still
        // showing.
        yesView.setOnClickListener {
            callback?.onAgreed()
            hide()
            AnalyticsLogger.logEvent("PrivacyPolicy_Window_OK_onClick")
        }
        AnalyticsLogger.logEvent("PrivacyPolicy_Window_onCreate")
    }
}
