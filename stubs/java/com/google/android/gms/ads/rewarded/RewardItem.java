/*
 * Stand-in for the Google Mobile Ads SDK, which this project cannot fetch. The app reads nothing
 * of the reward.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
