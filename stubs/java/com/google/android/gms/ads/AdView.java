/*
 * Stand-in for the Google Mobile Ads SDK, which this project cannot fetch. A view of the size of
 * its AdSize that shows no ad; loadAd reports onAdLoaded later on the main thread while the device
 * is online.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null && FullScreenAd.online(getContext())) {
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = adSize.width < 0 ? metrics.widthPixels : Math.round(adSize.width * metrics.density);
        setMeasuredDimension(width, Math.round(adSize.height * metrics.density));
    }
}
