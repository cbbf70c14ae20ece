/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: placeholder views, no network.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** Loads at once, on the main thread as the SDK answers; show() has nothing to show. */
public final class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
    }
}
