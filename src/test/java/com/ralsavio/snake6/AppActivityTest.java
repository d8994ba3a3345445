/*
 * Robolectric tests that drive AppActivity through its static entry points and check the effects:
 * window flags, ad views, native callbacks (read back from the log tag "cocos2dcpp"), toasts,
 * dialogs, leaderboard intents and outgoing intents. Ads, sign-in and leaderboards answer through
 * main-looper posts, so most tests call launch() first and then idle() before they assert. Sign-in
 * goes through the account chooser with request code 9001, and its result is fed back with
 * receiveResult. The static showingVideo flag is reset before each test because it is shared
 * state.
 */
package com.ralsavio.snake6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.iosnakewormzoneio.snakezoneio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Each test builds its own activity through launch(), so instance fields refer to the activity
 * created in that test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The system UI flags the game view must carry, both after start and again after the window
     * regains focus.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * Kept so tests can send later lifecycle events such as windowFocusChanged.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void clearStaticState() {
        // A static flag is not reset by building a new activity, so a value left by an earlier
        // test could make showRewardedVideoAd drop the first call.
        AppActivity.showingVideo = false;
    }

    private void launch() {
        // setup() runs create, start, resume and visible, and the ad loads and SDK init it
        // triggers are only posted to the main looper at this point.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Runs the posted loads so every launched activity starts with its ads loaded, or failed
        // when offline.
        idle();
    }

    private static void idle() {
        // Drains every task queued on the main looper, including tasks that queued tasks post,
        // such as an ad dismissal that starts the next load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The values that the native library received, in order. */
    private static List<String> nativeCalls() {
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static long logged(String message) {
        // Counts exact matches, so tests can assert how many times a step ran.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.equals(message)).count();
    }

    private String leaderboardId(int type) {
        // The leaderboard type indexes R.array.highscore, and the resulting id is also the extra
        // key in the leaderboard intents.
        return activity.getResources().getStringArray(R.array.highscore)[type];
    }

    /** Signed out, showLeaderboard starts the sign-in screen, which comes back with the result. */
    private void signIn(Intent result) {
        AppActivity.showLeaderboard(0);
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, chooser.requestCode);
        // A null result is treated as a cancel with no data, which makes GoogleSignIn return its
        // 12501 cancellation error.
        shadowOf(activity).receiveResult(chooser.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
    }

    private static Intent account() {
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com");
    }

    /** The banner's width in pixels, which its ad size sets. */
    private int launchedBannerWidth() {
        launch();
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        // Unspecified specs let AdView.onMeasure alone decide the size from the AdSize and display
        // density.
        banner.measure(0, 0);
        return banner.getMeasuredWidth();
    }

    private IntentForResult leaderboardShown(int type) {
        AppActivity.showLeaderboard(type);
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void startSetsUpTheWindowTheGameViewAndTheAds() {
        launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(1, logged("onCreate"));
        assertEquals(activity, AppActivity.sInstance);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View game = content.getChildAt(0);
        assertEquals(IMMERSIVE, game.getSystemUiVisibility());
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
        assertEquals(1, logged("createAndLoadInterstitialAd onAdLoaded"));
        assertEquals(1, logged("video onAdLoaded"));
        assertEquals(1, logged("enterGame()"));

        game.setSystemUiVisibility(0);
        // Clearing the flags and then refocusing shows that immersive mode is applied again on
        // focus, not only once at start.
        controller.windowFocusChanged(true);
        assertEquals(IMMERSIVE, game.getSystemUiVisibility());
    }

    @Test
    @Config(qualifiers = "w393dp-h873dp-440dpi")
    public void aTallPhoneGetsTheBannerSize() {
        // At 440dpi the density is 2.75, so the 320dp BANNER is round(320 × 2.75) = 880 pixels
        // wide.
        assertEquals(880, launchedBannerWidth());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-xhdpi")
    public void aTabletGetsTheSmartBannerSize() {
        // SMART_BANNER has width -1, which takes the whole screen: 800dp at xhdpi (density 2) is
        // 1600 pixels.
        assertEquals(1600, launchedBannerWidth());
    }

    @Test
    public void showInterstitialAdTellsNativeCodeOfTheDismissalAndLoadsTheNext() {
        launch();
        AppActivity.showInterstitialAd();
        idle();
        assertEquals(List.of("nativeOnAdRewardDismissed -1"), nativeCalls());
        // The second load comes from the dismissal, which queues a new interstitial load that
        // idle() then completes.
        assertEquals(2, logged("createAndLoadInterstitialAd onAdLoaded"));
    }

    @Test
    public void showRewardedVideoAdPassesTheRewardAndTheDismissalAndDropsASecondCall() {
        launch();
        AppActivity.showRewardedVideoAd();
        // The second call arrives while the first video is still showing and must add no further
        // native calls.
        AppActivity.showRewardedVideoAd();
        // the user watches the video to its end and closes it
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(List.of("nativeOnAdRewardDismissed 50", "nativeOnAdRewardDismissed -1"), nativeCalls());

        // before the next ad has loaded, the shown one is not offered again
        AppActivity.showRewardedVideoAd();
        assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppActivity.showingVideo);
        // once the next ad has loaded, it shows
        idle();
        AppActivity.showRewardedVideoAd();
        idle();
        // Two calls from the first video plus a reward and a dismissal from the newly loaded one
        // make four.
        assertEquals(4, nativeCalls().size());
    }

    @Test
    public void withoutNetworkTheAdsAreRetriedThenNothingIsShown() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // Offline, each load fails, and these counts fix how many attempts are made for each ad
        // type before giving up.
        assertEquals(3, logged("loading admob interstitial YOUR_ADMOB_INTERSTITIAL_ID"));
        assertEquals(6, logged("loading admob rewarded YOUR_ADMOB_REWARDED_ID"));

        AppActivity.showRewardedVideoAd();
        assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppActivity.showingVideo);
        AppActivity.showInterstitialAd();
        idle();
        // The interstitial has not loaded, so showing it reaches native code with nothing.
        assertEquals(List.of(), nativeCalls());
    }

    @Test
    public void showBannerAdShowsTheInterstitialOnlyWhenTrue() {
        launch();
        AppActivity.showBannerAd(false);
        idle();
        assertEquals(List.of(), nativeCalls());
        AppActivity.showBannerAd(true);
        idle();
        assertEquals(List.of("nativeOnAdRewardDismissed -1"), nativeCalls());
    }

    @Test
    public void showRectAdShowsAndHidesTheMediumRectangle() {
        launch();
        AppActivity.showRectAd(true);
        assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());
        AppActivity.showRectAd(false);
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
    }

    @Test
    public void submitScoreKeepsTheBestPendingScoreUntilSignInSubmitsIt() {
        launch();
        AppActivity.submitScore(1, 120);
        AppActivity.submitScore(1, 90);
        AppActivity.submitScore(1, 150);
        AppActivity.submitScore(1, 140);
        signIn(account());
        // LeaderboardsClient keeps only a score above the stored one, and the pending score kept
        // before sign-in is the maximum, 150, not the last one, 140.
        assertEquals(150, leaderboardShown(1).intent.getLongExtra(leaderboardId(1), -1));
    }

    @Test
    public void showLeaderboardWhenSignedInOpensAllOrTheOneOfTheType() {
        launch();
        signIn(account());
        AppActivity.submitScore(0, 10);
        AppActivity.submitScore(2, 30);

        // Type -1 asks for all leaderboards, and the all-leaderboards intent carries one extra for
        // each stored id.
        IntentForResult all = leaderboardShown(-1);
        assertEquals(5001, all.requestCode);
        assertEquals(10, all.intent.getLongExtra(leaderboardId(0), -1));
        assertEquals(30, all.intent.getLongExtra(leaderboardId(2), -1));

        IntentForResult one = leaderboardShown(2);
        assertEquals(9004, one.requestCode);
        // A single leaderboard intent holds only its own id's extra, so scores of other types must
        // not appear.
        assertEquals(1, one.intent.getExtras().size());
        assertEquals(30, one.intent.getLongExtra(leaderboardId(2), -1));
    }

    @Test
    public void aFailedSignInShowsTheExceptionsMessageAndLeavesThePlayerSignedOut() {
        launch();
        signIn(null);
        // The dialog message is the status code, then the status message, from the ApiException
        // that GoogleSignIn builds for missing account data.
        assertEquals("12501: Sign-in was cancelled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        AppActivity.showLeaderboard(0);
        // The failure stored no account, so the next request starts the chooser again.
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void rateAppOpensTheMarketOrElseThePlayStorePage() {
        launch();
        String details = "details?id=" + activity.getPackageName();
        AppActivity.rateApp();
        assertEquals(Uri.parse("market://" + details), shadowOf(activity).getNextStartedActivity().getData());

        // From here an intent that nothing resolves throws instead of being recorded, so the
        // market link fails and the fallback web page is the one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser so the Play Store page resolves while the market scheme does not.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        AppActivity.rateApp();
        assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void showTipsShowsTheMessage() {
        launch();
        AppActivity.showTips("Eat the apples");
        assertEquals("Eat the apples", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handleExceptionShowsTheDetailsTheStatusCodeAndTheException() {
        launch();
        ApiException apiException = new ApiException(new Status(7));
        activity.handleException(apiException, "loading");
        assertEquals(activity.getString(R.string.status_exception_error, "loading", 7, apiException),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Exception other = new IllegalStateException("broken");
        activity.handleException(other, "loading");
        // An exception that is not an ApiException is shown with status code 0.
        assertEquals(activity.getString(R.string.status_exception_error, "loading", 0, other),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
