/*
 * Stand-in for the Google Mobile Ads SDK, which this project cannot fetch. The app reads nothing
 * of the status.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
