/*
 * Builds a settings dialog with three highlight-area choices, a vibration switch, an optional
 * double-hints switch and a two-choice animation-effect picker, each set from values stored in
 * Preferences. onCreateView strips the dialog window's title and background, then inflates the
 * layout. onViewCreated looks up every view and throws at once if one is absent. It then sets up
 * each section under its own getActivity() check, so a detached fragment skips that section but
 * still runs the later ones. Selections go through the two group holders, and onDismiss forwards
 * to an optional OnDismissListener.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.norsalix.art.view.SettingsHighlightAreaItem;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogFragment extends BaseDialogFragment {
  public static final SettingsDialogFragment COMPANION = null;
  /**
   * Filled with the gray, blue-grid and pink-grid items, in that order, when onViewCreated runs
   * with an activity attached; select() is handed the item that matches the stored pattern.
   */
  public final HighlightAreaGroup highlightHolder = new HighlightAreaGroup();
  /**
   * Filled with the not-show and show effect items, in that order, only on devices that are not
   * low-end and only while an activity is attached.
   */
  public final EffectGroup effectHolder = new EffectGroup();
  public AppCompatImageView closeButton;
  /**
   * Set by the host; onDismiss calls it after the base dismissal and skips it when it is null.
   */
  public OnDismissListener dismissListener;
  public SettingsHighlightAreaItem highlightAreaGray;
  public SettingsHighlightAreaItem highlightAreaGridBlue;
  public SettingsHighlightAreaItem highlightAreaGridPink;
  public AppCompatTextView tvVibration;
  public SwitchCompat switchVibration;
  public AppCompatTextView tvDoubleHints;
  public SwitchCompat switchDoubleHints;
  public AppCompatTextView tvEffectThumbnail;
  public SettingsAnimEffectItem effectItemNotShow;
  public SettingsAnimEffectItem effectItemShow;

  static {
    Intrinsics.checkNotNullExpressionValue(SettingsDialogFragment.class.getSimpleName(), "SettingsDialogFragment::class.java.simpleName");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getActivity() is null before the fragment attaches and after it detaches, and the fullscreen
    // step is skipped in that case.
    Activity activity = getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {
        // FLAG_FULLSCREEN is set on the host activity's window, not the dialog's window, and
        // nothing here clears it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Intrinsics.checkNotNullParameter throws when inflater is null, so the inflate call below
    // never receives null.
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
    }
    // getDialog() is null when the fragment is not shown as a dialog, and both window changes are
    // skipped then.
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window.requestFeature must be called before the window's content view is installed,
        // which is why it happens here, before the view exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
    // The two-argument inflate attaches the new view to container whenever container is non-null.
    return inflater.inflate(R.layout.dialog_settings, container);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // checkNotNullParameter throws on a null dialog before any dismissal work happens.
    if (dialog == null) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
    }
    // The base dismissal runs first, so the listener is told only after the fragment has handled
    // the dismiss.
    super.onDismiss(dialog);
    OnDismissListener listener = this.dismissListener;
    if (listener != null) {
      listener.onDismissed();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
    }

    // Every lookup is checked with checkNotNullExpressionValue, so a layout that lacks any of
    // these ids throws here instead of failing later on first use.
    View findViewById = view.findViewById(R.id.iv_close);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_close)");
    this.closeButton = (AppCompatImageView) findViewById;
    // The close listener is built with this fragment.
    this.closeButton.setOnClickListener(new CloseClickListener(this));

    findViewById = view.findViewById(R.id.highlight_area_gray);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.highlight_area_gray)");
    this.highlightAreaGray = (SettingsHighlightAreaItem) findViewById;
    findViewById = view.findViewById(R.id.highlight_area_grid_blue);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.highlight_area_grid_blue)");
    this.highlightAreaGridBlue = (SettingsHighlightAreaItem) findViewById;
    findViewById = view.findViewById(R.id.highlight_area_grid_pink);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.highlight_area_grid_pink)");
    this.highlightAreaGridPink = (SettingsHighlightAreaItem) findViewById;
    findViewById = view.findViewById(R.id.tv_vibration);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_vibration)");
    this.tvVibration = (AppCompatTextView) findViewById;
    findViewById = view.findViewById(R.id.vibration_switch);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.vibration_switch)");
    this.switchVibration = (SwitchCompat) findViewById;
    findViewById = view.findViewById(R.id.tv_double_hints);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_double_hints)");
    this.tvDoubleHints = (AppCompatTextView) findViewById;
    findViewById = view.findViewById(R.id.switch_double_hints);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.switch_double_hints)");
    this.switchDoubleHints = (SwitchCompat) findViewById;
    findViewById = view.findViewById(R.id.tv_effect);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_effect)");
    this.tvEffectThumbnail = (AppCompatTextView) findViewById;
    findViewById = view.findViewById(R.id.effect_not_show_thumbnail);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.effect_not_show_thumbnail)");
    this.effectItemNotShow = (SettingsAnimEffectItem) findViewById;
    findViewById = view.findViewById(R.id.effect_show_thumbnail);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.effect_show_thumbnail)");
    this.effectItemShow = (SettingsAnimEffectItem) findViewById;
    // Each section re-reads getActivity() on its own; with no activity this block is skipped,
    // leaving the highlight group empty and the three items without listeners or a selection.
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
      HighlightAreaGroup highlightGroup = this.highlightHolder;
      // The array order, gray then blue then pink, fixes each item's position in the group's list.
      SettingsHighlightAreaItem[] highlightItems = new SettingsHighlightAreaItem[3];
      SettingsHighlightAreaItem grayItem = this.highlightAreaGray;
      if (grayItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
      }
      highlightItems[0] = grayItem;

      SettingsHighlightAreaItem blueItem = this.highlightAreaGridBlue;
      if (blueItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
      }
      highlightItems[1] = blueItem;

      SettingsHighlightAreaItem pinkItem = this.highlightAreaGridPink;
      if (pinkItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridPink");
      }
      highlightItems[2] = pinkItem;

      Collections.addAll(highlightGroup.getList(), highlightItems);
      Bundle arguments = getArguments();
      // The argument counts as set only when it equals 1; missing arguments give 0 and any other
      // value also gives false. For example, show_gray=1 gives true, and an empty bundle gives
      // false.
      boolean showGray = (arguments != null ? arguments.getInt("show_gray") : 0) == 1;
      // The stored pattern defaults to 3 when absent, which selects the blue grid. A stored 1
      // picks gray, 4 picks pink, and any other value, such as 2, falls to the default branch.
      switch (Preferences.INSTANCE.getInt(activity, "prefHighlightAreaPattern", 3)) {
      case 1:
        // When show_gray is 1 the gray item is hidden below, so a stored pattern of 1 selects the
        // blue grid instead of an item the user cannot see.
        if (showGray) {
          HighlightAreaGroup grayFallbackGroup = this.highlightHolder;
          SettingsHighlightAreaItem grayFallbackItem = this.highlightAreaGridBlue;
          if (grayFallbackItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
          }

          grayFallbackGroup.select(grayFallbackItem);
        } else {
          HighlightAreaGroup graySelectGroup = this.highlightHolder;
          SettingsHighlightAreaItem graySelectItem = this.highlightAreaGray;
          if (graySelectItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
          }

          graySelectGroup.select(graySelectItem);
        }
        break;
      case 3:
        HighlightAreaGroup blueSelectGroup = this.highlightHolder;
        SettingsHighlightAreaItem blueSelectItem = this.highlightAreaGridBlue;
        if (blueSelectItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
        }

        blueSelectGroup.select(blueSelectItem);
        break;
      case 4:
        HighlightAreaGroup pinkSelectGroup = this.highlightHolder;
        SettingsHighlightAreaItem pinkSelectItem = this.highlightAreaGridPink;
        if (pinkSelectItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridPink");
        }

        pinkSelectGroup.select(pinkSelectItem);
        break;
      default:
        // Unknown pattern: fall back to the blue grid and store it
        HighlightAreaGroup defaultGroup = this.highlightHolder;
        SettingsHighlightAreaItem defaultItem = this.highlightAreaGridBlue;
        if (defaultItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
        }

        defaultGroup.select(defaultItem);
        Preferences preferences = Preferences.INSTANCE;
        SettingsHighlightAreaItem storedItem = this.highlightAreaGridBlue;
        if (storedItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
        }

        // The blue item's own pattern value is stored, not a literal, so the next opening reads
        // back whatever pattern that item reports.
        preferences.putInt(activity, "prefHighlightAreaPattern", storedItem.getHighlightPattern());
      }

      // One listener instance, built with this fragment and the activity, is shared by all three
      // highlight items.
      HighlightAreaClickListener areaClickListener = new HighlightAreaClickListener(this, activity);
      SettingsHighlightAreaItem areaItem = this.highlightAreaGray;
      if (areaItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
      }

      areaItem.setOnClickListener(areaClickListener);
      areaItem = this.highlightAreaGridBlue;
      if (areaItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
      }

      areaItem.setOnClickListener(areaClickListener);
      areaItem = this.highlightAreaGridPink;
      if (areaItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridPink");
      }

      areaItem.setOnClickListener(areaClickListener);
      // The gray item is hidden when show_gray is 1 and shown otherwise; its visibility is set in
      // both cases, not only when hiding.
      if (showGray) {
        areaItem = this.highlightAreaGray;
        if (areaItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
        }

        areaItem.setVisibility(View.GONE);
      } else {
        areaItem = this.highlightAreaGray;
        if (areaItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
        }

        areaItem.setVisibility(View.VISIBLE);
      }
    }

    FragmentActivity vibrationActivity = this.getActivity();
    if (vibrationActivity != null) {
      Intrinsics.checkNotNullExpressionValue(vibrationActivity, "activity ?: return");
      Preferences vibrationPreferences = Preferences.INSTANCE;
      // Vibration defaults to off when nothing is stored yet.
      boolean vibrationEnabled = vibrationPreferences.getBoolean(vibrationActivity, "prefFinishedVibration", false);
      SwitchCompat vibrationSwitch = this.switchVibration;
      if (vibrationSwitch == null) {
        Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
      }

      // The stored state is applied before the listener is attached, so setChecked does not fire
      // the listener for the initial value.
      vibrationSwitch.setChecked(vibrationEnabled);
      vibrationSwitch = this.switchVibration;
      if (vibrationSwitch == null) {
        Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
      }

      vibrationSwitch.setOnCheckedChangeListener(new VibrationCheckedListener(vibrationActivity));
    }

    FragmentActivity hintsActivity = this.getActivity();
    if (hintsActivity != null) {
      Intrinsics.checkNotNullExpressionValue(hintsActivity, "activity ?: return");
      // The boxed build flag is checked for null before it is unboxed; it decides whether the
      // double-hints row appears at all.
      Boolean doubleHints = BuildConfig.doubleHints;
      Intrinsics.checkNotNullExpressionValue(doubleHints, "BuildConfig.doubleHints");
      if (doubleHints) {
        SwitchCompat hintsSwitch = this.switchDoubleHints;
        if (hintsSwitch == null) {
          Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
        }

        hintsSwitch.setVisibility(View.VISIBLE);
        AppCompatTextView hintsText = this.tvDoubleHints;
        if (hintsText == null) {
          Intrinsics.throwUninitializedPropertyAccessException("tvDoubleHints");
        }

        hintsText.setVisibility(View.VISIBLE);
        Preferences hintsPreferences = Preferences.INSTANCE;
        // Double hints default to on when nothing is stored yet.
        boolean showDoubleHints = hintsPreferences.getBoolean(hintsActivity, "prefShowDoubleHints", true);
        CompoundButton hintsButton = this.switchDoubleHints;
        if (hintsButton == null) {
          Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
        }

        // As with vibration, the initial state is set before the listener is attached, so only
        // user changes reach the listener.
        hintsButton.setChecked(showDoubleHints);
        hintsButton = this.switchDoubleHints;
        if (hintsButton == null) {
          Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
        }

        hintsButton.setOnCheckedChangeListener(new DoubleHintsCheckedListener(hintsActivity));
      } else {
        // With the build flag off, the switch and its label are both hidden and no listener is
        // attached, so the stored preference is neither read nor written.
        SwitchCompat hiddenSwitch = this.switchDoubleHints;
        if (hiddenSwitch == null) {
          Intrinsics.throwUninitializedPropertyAccessException("switchDoubleHints");
        }

        hiddenSwitch.setVisibility(View.GONE);
        AppCompatTextView hiddenText = this.tvDoubleHints;
        if (hiddenText == null) {
          Intrinsics.throwUninitializedPropertyAccessException("tvDoubleHints");
        }

        hiddenText.setVisibility(View.GONE);
      }
    }

    // On low-end devices the whole effect section is hidden, and the effect group stays empty with
    // no listeners attached.
    if (!PaintingApplication.isLowEndDevice) {
      FragmentActivity effectActivity = this.getActivity();
      if (effectActivity != null) {
        Intrinsics.checkNotNullExpressionValue(effectActivity, "activity ?: return");
        EffectGroup effectGroup = this.effectHolder;
        // The order not-show then show fixes each item's position in the effect group's list.
        SettingsAnimEffectItem[] effectItems = new SettingsAnimEffectItem[2];
        SettingsAnimEffectItem notShowItem = this.effectItemNotShow;
        if (notShowItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
        }
        effectItems[0] = notShowItem;

        SettingsAnimEffectItem showItem = this.effectItemShow;
        if (showItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
        }
        effectItems[1] = showItem;

        Collections.addAll(effectGroup.getList(), effectItems);
        Preferences effectPreferences = Preferences.INSTANCE;
        Boolean paintAnimEffect = BuildConfig.paintAnimEffect;
        Intrinsics.checkNotNullExpressionValue(paintAnimEffect, "BuildConfig.paintAnimEffect");
        // The stored choice defaults to the build flag. For example, with nothing stored and
        // paintAnimEffect true, showThumbnail is true and the show item is selected.
        boolean showThumbnail = effectPreferences.getBoolean(effectActivity, "prefAnimEffectThumbnail", paintAnimEffect.booleanValue());
        if (!showThumbnail) {
          EffectGroup notShowGroup = this.effectHolder;
          SettingsAnimEffectItem notShowSelected = this.effectItemNotShow;
          if (notShowSelected == null) {
            Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
          }

          notShowGroup.select(notShowSelected);
        } else if (showThumbnail) {
          EffectGroup showGroup = this.effectHolder;
          SettingsAnimEffectItem showSelected = this.effectItemShow;
          if (showSelected == null) {
            Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
          }

          showGroup.select(showSelected);
        }

        // One listener instance, built with this fragment and the activity, is shared by both
        // effect items.
        EffectClickListener effectClickListener = new EffectClickListener(this, effectActivity);
        SettingsAnimEffectItem effectItem = this.effectItemNotShow;
        if (effectItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
        }

        effectItem.setOnClickListener(effectClickListener);
        effectItem = this.effectItemShow;
        if (effectItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
        }

        effectItem.setOnClickListener(effectClickListener);
      }
    } else {
      // The label is hidden along with both items, so no empty header is left on low-end devices.
      AppCompatTextView effectText = this.tvEffectThumbnail;
      if (effectText == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tvEffectThumbnail");
      }

      effectText.setVisibility(View.GONE);
      SettingsAnimEffectItem hiddenEffectItem = this.effectItemNotShow;
      if (hiddenEffectItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
      }

      hiddenEffectItem.setVisibility(View.GONE);
      hiddenEffectItem = this.effectItemShow;
      if (hiddenEffectItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
      }

      hiddenEffectItem.setVisibility(View.GONE);
    }

    // Logged once per onViewCreated call, after every section has been set up, with null as the
    // second argument.
    AnalyticsLogger.logEvent("PaintingTaskActivity_SetWindow_onCreate", null);
  }

  @Override
  public void onDestroyView() {
    // Only the base teardown runs here; the view fields keep their references until the next
    // onViewCreated reassigns them.
    super.onDestroyView();

  }

  @Override
  public void clearViewCache() {

  }

  /**
   * Callback the host supplies through dismissListener; onDismissed runs after the dialog has been
   * dismissed.
   */
  public interface OnDismissListener {
    void onDismissed();
  }
}
