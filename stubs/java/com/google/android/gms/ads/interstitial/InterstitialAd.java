/*
 * Stand-in for the Google Mobile Ads SDK, which this project cannot fetch. See FullScreenAd.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        load(context, new InterstitialAd(), loadCallback);
    }

    public void show(Activity activity) {
        present(() -> { });
    }
}
