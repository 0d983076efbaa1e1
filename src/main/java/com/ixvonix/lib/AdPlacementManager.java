/*
 * Keeps one AppLovin MAX ad manager per named placement in static slots and routes load, show,
 * readiness and reward-listener calls to the slot named by a place string. loadAd fills the
 * unlock, continue and hint slots. showAd takes a slot's manager out and shows it, so each loaded
 * ad is shown at most once. isAdReady and setAdListenerWithFlag read the slots without emptying
 * them. Loading and showing are skipped while AdIdState.adEnabled is false, unless force is set,
 * and every caller shares the same static slots through INSTANCE.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class AdPlacementManager implements AdSystem {

	/**
	 * Placement slots, where null means nothing is loaded for that place or showAd has already
	 * taken the ad.
	 */
	public static MaxInterstitialAdManager continueAd;
	public static MaxInterstitialAdManager backAd;
	public static MaxInterstitialAdManager finishAd;
	public static MaxRewardedAdManager hintAd;
	public static MaxRewardedAdManager unlockAd;
	public static final AdPlacementManager INSTANCE;

	@Override
	public void loadAd(Activity activity, String place, boolean rewardPending, boolean force) {
		if (activity == null) {
			Intrinsics.checkNotNullParameter(activity, "activity");
			throw null;
		}
		if (place == null) {
			Intrinsics.checkNotNullParameter(place, "place");
			throw null;
		}
		if (!force && !AdIdState.adEnabled) {
			return;
		}
		// The hash switch picks a case and equals confirms it, so a different string with the same
		// hash falls through to break; "finish", "back" and any unknown place load nothing.
		switch (place.hashCode()) {
		case -840442044:
			if (place.equals("unlock")) {
				// Each call replaces the slot with a new manager and discards any ad already
				// loaded there.
				unlockAd = new MaxRewardedAdManager("unlock");
				unlockAd.loadAd(AdHelper.getAdStringFromApp(""), activity);
				MaxRewardedAdManager unlock = unlockAd;
				if (unlock != null) {
					unlock.rewardPending = rewardPending;
				}
			}
			break;
		case -567202649:
			if (place.equals("continue")) {
				MaxInterstitialAdManager newContinueAd = new MaxInterstitialAdManager("continue");
				continueAd = newContinueAd;
				String adUnitId = AdHelper.getAdStringFromApp("max_ad_id_inter_continue");
				if (adUnitId == null) {
					Intrinsics.checkNotNullParameter(adUnitId, "");
					throw null;
				}
				// A ready ad is kept only when it belongs to the same activity
				boolean reuse = false;
				MaxInterstitialAd currentAd = newContinueAd.interstitialAd;
				if (currentAd != null && currentAd.isReady()) {
					MaxInterstitialAd boundAd = newContinueAd.interstitialAd;
					if (boundAd == null) {
						Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
						throw null;
					}
					// reuse is true only when the manager already holds a ready ad created for
					// this same activity; otherwise a new MaxInterstitialAd is built for this
					// activity and loaded.
					reuse = Intrinsics.areEqual(boundAd.getActivity(), activity);
				}
				if (!reuse) {
					// The listener is attached before loadAd so that load callbacks reach the
					// manager.
					MaxInterstitialAd interstitialAd = newContinueAd.interstitialAd = new MaxInterstitialAd(adUnitId, activity);
					newContinueAd.adUnitId = adUnitId;
					interstitialAd.setListener(newContinueAd.adListener);
					newContinueAd.loadAd();
				}
				// rewardPending is set after loading starts and applies to whichever manager is in
				// the slot at that point.
				MaxInterstitialAdManager current = continueAd;
				if (current != null) {
					current.rewardPending = rewardPending;
				}
			}
			break;
		case 3202695:
			if (place.equals("hint")) {
				hintAd = new MaxRewardedAdManager("hint");
				hintAd.loadAd(AdHelper.getAdStringFromApp(""), activity);
				MaxRewardedAdManager hint = hintAd;
				if (hint != null) {
					hint.rewardPending = rewardPending;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public BaseAdManager showAd(String place, boolean force) {
		BaseAdManager ad = null;
		if (place == null) {
			Intrinsics.checkNotNullParameter(place, "place");
			throw null;
		}
		if (!force && !AdIdState.adEnabled) {
			return null;
		}
		switch (place) {
		case "finish":
			// Each case empties its slot before showing, so a second showAd for the same place
			// returns null until loadAd refills it.
			ad = finishAd;
			finishAd = null;
			break;
		case "unlock":
			ad = unlockAd;
			unlockAd = null;
			break;
		case "continue":
			ad = continueAd;
			continueAd = null;
			break;
		case "back":
			ad = backAd;
			backAd = null;
			break;
		case "hint":
			ad = hintAd;
			hintAd = null;
			break;
		default:
			break;
		}

		if (ad != null) {
			try {
				ad.showAd();
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(new RuntimeException("SubAdSystemApplovin showAd exception " + e.getMessage()));
			}
		}

		return ad;
	}

	public boolean isAdReady(String place) {
		if (place == null) {
			Intrinsics.checkNotNullParameter(place, "place");
			throw null;
		}
		// Stays false for an unknown place or an empty slot, e.g. isAdReady("back") before
		// anything has filled backAd.
		boolean ready = false;
		switch (place) {
		case "finish": {
			MaxInterstitialAdManager finish = finishAd;
			if (finish != null) {
				ready = finish.isReady();
			}
			break;
		}
		case "unlock": {
			MaxRewardedAdManager unlock = unlockAd;
			if (unlock != null) {
				ready = unlock.isReady();
			}
			break;
		}
		case "continue": {
			MaxInterstitialAdManager cont = continueAd;
			if (cont != null) {
				ready = cont.isReady();
			}
			break;
		}
		case "back": {
			MaxInterstitialAdManager back = backAd;
			if (back != null) {
				ready = back.isReady();
			}
			break;
		}
		case "hint": {
			MaxRewardedAdManager hint = hintAd;
			if (hint != null) {
				ready = hint.isReady();
			}
			break;
		}
		default:
			break;
		}
		return ready;
	}

	public void setAdListener(String place, RewardedAdListener listener) {
		if (place == null) {
			Intrinsics.checkNotNullParameter(place, "place");
			throw null;
		}
		if (listener == null) {
			Intrinsics.checkNotNullParameter(listener, "listener");
			throw null;
		}
		// This setter always marks the reward as pending.
		setAdListenerWithFlag(place, listener, true);
	}

	public void setAdListenerWithFlag(String place, RewardedAdListener listener, boolean rewardPending) {
		if (place == null) {
			Intrinsics.checkNotNullParameter(place, "place");
			throw null;
		}
		if (listener == null) {
			Intrinsics.checkNotNullParameter(listener, "listener");
			throw null;
		}
		MaxRewardedAdManager ad;
		// Only the rewarded slots, unlock and hint, take a listener. Other places are ignored, and
		// so is an empty slot, which means a listener set before loadAd fills the slot is lost.
		switch (place.hashCode()) {
		case -840442044:
			if (place.equals("unlock")) {
				ad = unlockAd;
				if (ad != null) {
					ad.rewardCallback = listener;
				}

				ad = unlockAd;
				if (ad != null) {
					ad.rewardPending = rewardPending;
				}
			}
			break;
		case 3202695:
			if (place.equals("hint")) {
				ad = hintAd;
				if (ad != null) {
					ad.rewardCallback = listener;
				}

				ad = hintAd;
				if (ad != null) {
					ad.rewardPending = rewardPending;
				}
			}
			break;
		default:
			break;
		}
	}

	static {
		// Single shared instance, while the ad state itself lives in the static slots.
		INSTANCE = new AdPlacementManager();
	}
}
