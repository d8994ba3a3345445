/*
 * Stand-in for the Google Mobile Ads SDK, which this project cannot fetch.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
