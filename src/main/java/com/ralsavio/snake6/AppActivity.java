/*
 * Hosts the Cocos2d-x game and connects it to Google Mobile Ads and Google Play Games
 * leaderboards. onCreate stores the activity in the static sInstance and then loads an
 * interstitial, a rewarded ad, a bottom banner and a centred medium rectangle. The public static
 * methods reach the activity through sInstance and post their work to the UI thread, so they
 * depend on onCreate having run. Ad outcomes go back to native code on the GL thread through
 * nativeOnAdRewardDismissed: 50 for an earned reward and -1 after a full-screen ad is dismissed.
 * Scores submitted while signed out are cached per leaderboard in mHighScore and sent once sign-in
 * succeeds.
 */
package com.ralsavio.snake6;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.iosnakewormzoneio.snakezoneio.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    static {
        // Loads the native game library when the class is initialised, before any native method
        // such as nativeOnAdRewardDismissed(int) can be called.
        System.loadLibrary("cocos2dcpp");
    }

    //***ADMOB*****
    private static String TAG = "--Main--Admob--";

    private static final String FLURRY_APIKEY = "";
    /**
     * Ad unit ids passed to the load calls; ADMOB_BANNER_ID serves both the bottom banner and the
     * medium rectangle.
     */
    private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String ADMOB_REWARDEDVIDEO_ID = "YOUR_ADMOB_REWARDED_ID";

    private static int showInterstitialCount = 1;
    private static int showVideoCount = 1;

    /**
     * Assigned in onCreate and never cleared in this class; every static entry point dereferences
     * it, so calling one before onCreate throws a NullPointerException.
     */
    public static AppActivity sInstance;

    /**
     * Each field holds the one loaded ad of its kind, or null while none is ready; the show
     * methods test for null, and the load and dismiss callbacks replace or clear the reference.
     */
    private RewardedAd mRewardedAd = null;
    private InterstitialAd mInterstitialAd = null;

    /**
     * Counts consecutive load failures per ad type; the matching onAdFailedToLoad retries until
     * the count passes its cap, then resets it to zero and stops.
     */
    private static int rewardedFailedAttempt = 0; //counter for view failed
    private static int interstitialFailedAttempt = 0; //counter for view failed

    /**
     * Passed to RewardedAd.show in showRewardedVideoAd; an earned reward clears showingVideo and,
     * through the instance overload, queues nativeOnAdRewardDismissed(50) on the GL thread.
     */
    private OnUserEarnedRewardListener mOnUserEarnedRewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // Handle the reward.
            Log.d("TAG", "The user earned the reward.");
            showingVideo=false;
            nativeOnAdRewardDismissed();
        }
    };

    //***********THEGAMECENTER**********************
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on RC_SIGN_IN, so
     * results from the two leaderboard screens just reach the superclass.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int RC_UNUSED = 5001;

    /**
     * Best score waiting to be submitted for each leaderboard, indexed like R.array.highscore,
     * with -1 marking an empty slot; submitScore fills it while signed out and onConnected sends
     * the non-negative entries.
     */
    private int[] mHighScore = {-1, -1, -1}; //fill leader board as arrays

    /**
     * Null until a sign-in result reaches onConnected, and null again after onDisconnected; while
     * it is null, leaderboard calls either skip the work or start sign-in.
     */
    private LeaderboardsClient mLeaderboardsClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On Android 9 and later the window is laid out full screen and into the display cutout on
        // the short edges; these flags are set before super.onCreate builds the view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        super.onCreate(savedInstanceState);
        // Assigned before initGoogleAdsToRun because the ad setup passes sInstance as the context
        // to MobileAds.initialize and to both AdView constructors; a null context there would
        // break the setup.
        sInstance=this;

        initGoogleAdsToRun();
    }

    /**
     * Picks the banner size: true only when the long side is over 720 dp and the real screen's
     * long-to-short ratio exceeds 2.0. The ratio uses the real display size including system bars,
     * while the dp length uses the app's display metrics. Example: real 1080x2400 gives 2.22, and
     * an app height of 2280 px at density 2.75 gives 829 dp, so the result is true.
     */
    private boolean isThatBig(){

        DisplayMetrics d=new DisplayMetrics();
        ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(d);
        int x=d.widthPixels;
        int y=d.heightPixels;
        Log.e("-----------AppActivity","isThatBig: "+y+","+x);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        int dpHeight = (int)(height / density);
        int dpWidth = (int)(width / density);

        // use the long side and the long-to-short ratio
        float ratio=y*1f/x;
        // In landscape the width is the long side, so the ratio is inverted and the dp values are
        // swapped to keep dpHeight the long side; a square screen keeps ratio 1.0 and returns
        // false.
        if(y<x){
            ratio=x*1f/y;
            int th=dpHeight;
            dpHeight=dpWidth;
            dpWidth=th;

        }
        return dpHeight>720&&ratio>2.0;
    }
    /**
     * Requests one interstitial; on success it is stored with a callback that reloads after each
     * show attempt, and on failure the load is retried up to the cap.
     */
    public void createAndLoadInterstitialAd()
    {
        Log.d(TAG, "loading admob interstitial " + ADMOB_INTER_ID);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,ADMOB_INTER_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "createAndLoadInterstitialAd onAdLoaded");
                        // On dismissal native code gets -1, the used ad is dropped so
                        // showInterstitialAd cannot show it again, and the next load starts.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d(TAG, "The ad was dismissed.");
                                nativeUpdateInterAdsTime();
                                mInterstitialAd = null;
                                createAndLoadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(TAG, "The ad failed to show.");
                                // The ad that failed to show stays in mInterstitialAd until the
                                // new load either replaces it or fails and clears it.
                                createAndLoadInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, "Error loading admob rewarded:");
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                        // Trace: failures 1 and 2 retry at once; the third pushes the counter past
                        // 2, resets it to 0 and stops, so one run makes at most three loads. A
                        // successful load leaves the counter unchanged.
                        interstitialFailedAttempt++;
                        if (interstitialFailedAttempt > 2)
                        {
                            interstitialFailedAttempt = 0;
                        }
                        else
                        {
                            createAndLoadInterstitialAd();
                        }

                    }
                });
    }

    /**
     * When show is true, shows the loaded interstitial on the UI thread; with false, or when no
     * interstitial is loaded, nothing happens and the banner view is left as it is.
     */
    public static void showBannerAd(final boolean show)
    {
        Log.i("-----------AppActivity", "showBannerAd: "+show);

        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show && (sInstance.mInterstitialAd != null))
                {
                    Log.i(TAG, "showInterstitialAd is not null ");
                    sInstance.mInterstitialAd.show(sInstance);
                }
            }
        });
    }

    /**
     * Toggles the medium rectangle created in createAndLoadBannerAd, where GONE also frees its
     * layout space; view changes must happen on the UI thread, hence runOnUiThread.
     */
    public static void showRectAd(final boolean show)
    {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.mAdMobMRect.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Follows the same load-and-retry pattern as the interstitial; the reward listener is supplied
     * when the ad is shown, not here.
     */
    public void createAndLoadRewardedAd(){
        Log.d(TAG, "loading admob rewarded " + ADMOB_REWARDEDVIDEO_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this,ADMOB_REWARDEDVIDEO_ID, adRequest,
                new RewardedAdLoadCallback(){
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        Log.d(TAG, "video onAdLoaded");
                        mRewardedAd = rewardedAd;
                        mRewardedAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        // Clearing the flag lets showRewardedVideoAd try again
                                        // once the reload has finished.
                                        showingVideo=false;
                                        createAndLoadRewardedAd();
                                    }
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        showingVideo=false;
                                        // A dismissal sends -1 to native code, separately from the
                                        // 50 sent when a reward is earned. The shown ad is dropped
                                        // so it cannot be shown twice.
                                        nativeUpdateInterAdsTime();
                                        mRewardedAd = null;
                                        createAndLoadRewardedAd();
                                    }
                                });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "video onAdFailedToLoad" + loadAdError);
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                        rewardedFailedAttempt++;
                        // Trace: failures 1 to 5 retry at once; the sixth resets the counter to 0
                        // and stops, so at most six loads run in a row.
                        if (rewardedFailedAttempt > 5)
                        {
                            rewardedFailedAttempt = 0;
                        }
                        else
                        {
                            createAndLoadRewardedAd();
                        }

                    }
                });
    }

    /**
     * Shows the interstitial on the UI thread if one is loaded; otherwise the request is dropped
     * with no reload and no message.
     */
    public static void showInterstitialAd()
    {
        Log.e(TAG, "showInterstitialAd");
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "showInterstitialAd: ");
                if (sInstance.mInterstitialAd != null)
                {
                    Log.i(TAG, "showInterstitialAd is not null ");
                    sInstance.mInterstitialAd.show(sInstance);
                }
            }
        });

    }
    /**
     * Blocks stacked show requests. It is set before posting to the UI thread, so a second call in
     * between is ignored, and it is cleared when no ad is ready, on an earned reward, on a failed
     * show and on dismissal.
     */
    static   boolean showingVideo=false;
    public static void showRewardedVideoAd()
    {
        Log.i(TAG, "-----00------>>showRewardedVideoAd: start");
        if(!showingVideo) {
            Log.i(TAG, "-----11------>>showRewardedVideoAd: start");
            showingVideo=true;
            sInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sInstance.mRewardedAd != null) {
                        Log.i(TAG, "showRewardedVideoAd is not null ");
                        sInstance.mRewardedAd.show(sInstance, sInstance.mOnUserEarnedRewardListener);
                    }else {
                        showingVideo=false;
                        // showToast must run on the UI thread, and this runnable already runs
                        // there.
                        sInstance.showToast("Videos could not be shown right now. Please try again later.");

                    }
                }
            });
        }
    }



    /**
     * Opens the store page through a market: intent; if no app handles that scheme, the
     * ActivityNotFoundException handler opens the web page for the same package name instead.
     */
    public static void rateApp(){
        Log.i(TAG, "---------------->>rateApp: ");
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appPkgName = sInstance.getPackageName();
                try {
                    sInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkgName)));
                } catch (ActivityNotFoundException ex) {
                    sInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkgName)));
                }

            }
        });
    }

    /**
     * Lets any thread show a toast, because the message is posted to the UI thread where showToast
     * creates it.
     */
    public static void showTips(final String message)
    {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.showToast(message);
            }
        });
    }

    /**
     * Native entry point that receives a code on the GL thread: 50 for an earned reward and -1
     * after a full-screen ad is dismissed. The instance overload below posts the call to the GL
     * thread, so native game code runs on its own thread.
     */
    public static native void nativeOnAdRewardDismissed(final int delay);
    public void nativeOnAdRewardDismissed()
    {
        sInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("-----------AppActivity", "--------------->>nativeOnAdRewardDismissed ");
                nativeOnAdRewardDismissed(50);
            }
        });
    }

    /**
     * Queues nativeOnAdRewardDismissed(-1) on the GL thread; both full-screen dismiss callbacks
     * call it.
     */
    public void nativeUpdateInterAdsTime()
    {
        sInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("-----------AppActivity", "--------------->>nativeUpdateInterAdsTime ");
                nativeOnAdRewardDismissed(-1);
            }
        });
    }




    // ---- Central Library -------

    private void enterGame(){
        Log.d("-----------AppActivity", "enterGame()");
        isSignedIn();
    }

    /**
     * True when an account from an earlier sign-in is cached on the device; it does not check
     * mLeaderboardsClient, so callers test both.
     */
    public boolean isSignedIn(){
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Launches the Games sign-in screen; its result comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    public void startSignInIntent(){
        startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {

            try
            {
                // getResult throws ApiException when the sign-in task failed, which sends control
                // to the catch block instead of onConnected.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                onConnected(account);
            }
            catch (ApiException apiException) {

                String message = apiException.getMessage();
                // Falls back to a string resource when the exception carries no message.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.gamehelper_sign_in_failed);
                }

                onDisconnected();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    public void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("-----------AppActivity", "onConnected(): connected to Google APIs");

            // update the clients
            mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);


        // Sends the scores cached while signed out; slots still at -1 are skipped, and the sent
        // entries are not reset here.
        for (int i = 0; i < mHighScore.length; ++i) {
            if (mHighScore[i] >= 0) {
                mLeaderboardsClient.submitScore(sInstance.getResources().getStringArray(R.array.highscore)[i], mHighScore[i]);
            }
        }
    }

    public void onDisconnected() {
        Log.d("-----------AppActivity", "onDisconnected()");

        mLeaderboardsClient = null;
    }

    /**
     * A negative type opens the screen of all leaderboards, and any other type opens the one named
     * at that index of R.array.highscore. Without a cached account or a client, sign-in starts
     * instead, and the leaderboard is not opened after it completes.
     */
    public static void showLeaderboard(final int type) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((sInstance.isSignedIn() == true) && (sInstance.mLeaderboardsClient != null) )
                {
                    if (type < 0) {
                        sInstance.mLeaderboardsClient.getAllLeaderboardsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        sInstance.startActivityForResult(intent, RC_UNUSED);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        sInstance.handleException(e, sInstance.getString(R.string.leaderboards_exception));
                                    }
                                });
                    } else {
                        sInstance.mLeaderboardsClient.getLeaderboardIntent(sInstance.getResources().getStringArray(R.array.highscore)[type]).addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                sInstance.startActivityForResult(intent, RC_LEADERBOARD_UI);
                            }
                        })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        sInstance.handleException(e, sInstance.getString(R.string.leaderboards_exception));
                                    }
                                });
                    }
                }
                else
                {
                    sInstance.startSignInIntent();
                }
            }
        });
    }

    /**
     * Signed in with a client, it sends the score and clears the cached slot; signed in without a
     * client, the score is dropped. Signed out, it keeps the best value: with 120 cached, 90 is
     * ignored and 150 replaces it. type must index mHighScore, so 0 to 2.
     */
    public static void submitScore(final int type, final int score) {
        Log.i("-----------AppActivity", "sumbmitScore--00->type:"+type+", score:"+score);
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sInstance.isSignedIn() == true)
                {
                Log.i("-----------AppActivity", "sumbmitScore--->type:"+type+", score:"+score);
                Log.i("-----------AppActivity", "sumbmitScore--22->type:"+(sInstance.mLeaderboardsClient == null));
                if (sInstance.mLeaderboardsClient == null) return;
                sInstance.mLeaderboardsClient.submitScore(sInstance.getResources().getStringArray(R.array.highscore)[type], score);
                sInstance.mHighScore[type] = -1; // Invalidate local cache
            }
            else
                {
                    if(sInstance.mHighScore[type] >= score) return ;
                    sInstance.mHighScore[type] = score;
                }
            }
        });
    }

    /**
     * status stays 0 unless the exception is an ApiException; details, status and exception are
     * formatted into R.string.status_exception_error and shown in a dialog.
     */
    public void handleException(Exception e, String details) {
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        String message = getString(R.string.status_exception_error, details, status, e);

        new AlertDialog.Builder(sInstance)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

// ---- AdMob Library -------
    private void initGoogleAdsToRun() {
        // The loads are requested right after initialize, not from the empty completion callback.
        MobileAds.initialize(sInstance, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        createAndLoadInterstitialAd();
        createAndLoadRewardedAd();
        createAndLoadBannerAd();
    }

    private AdView mAdMobBanner;

    private void createAndLoadBannerAd()
    {
        // The banner sits at the bottom centre and stays GONE until its visibility is changed.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;

        mAdMobBanner = new AdView(sInstance);

        // Tall screens over 720 dp get the fixed 320x50 BANNER; all others get SMART_BANNER, which
        // sizes itself to the screen width.
        if(isThatBig()){
            mAdMobBanner.setAdSize(AdSize.BANNER);
        }else{

            mAdMobBanner.setAdSize(AdSize.SMART_BANNER);
        }

        mAdMobBanner.setAdUnitId(ADMOB_BANNER_ID);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobBanner.loadAd(adRequest);

        addContentView(mAdMobBanner, layoutParams);

        // Hidden after it is added, so a loaded ad does not appear until the view is made visible.
        mAdMobBanner.setVisibility(View.GONE);

        mAdMobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Once an ad has loaded, reapplies bottom-centre gravity to the layout params the
                // view now holds.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mAdMobBanner.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
                mAdMobBanner.setLayoutParams(layoutParams);
            }

        });

        // The medium rectangle is centred, uses the banner ad unit and starts hidden; showRectAd
        // toggles it.
        FrameLayout.LayoutParams layoutRect = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutRect.gravity = Gravity.CENTER;

        mAdMobMRect = new AdView(sInstance);
        mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdMobMRect.setAdUnitId(ADMOB_BANNER_ID);
        mAdMobMRect.setVisibility(View.GONE);

        AdRequest adRectRequest = new AdRequest.Builder().build();
        mAdMobMRect.loadAd(adRectRequest);
        addContentView(mAdMobMRect, layoutRect);
    }

    public void showToast(final String message) {
        // The toast is created with null text and the message is set afterwards; callers must be
        // on the UI thread.
        Toast toast = Toast.makeText(sInstance, null, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    protected AdView mAdMobMRect;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies immersive mode whenever focus returns, for example after a dialog, an ad or
        // another activity, because the system can show the bars in the meantime.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            hideSystemUI();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        //this line is important
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        hideSystemUI();
        return glSurfaceView;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the sign-in screen or a full-screen ad.
        this.enterGame();
    }

    private static void postMessage(String action, String message) {
    }

    /**
     * Applies sticky immersive flags to the surface returned by
     * Cocos2dxGLSurfaceView.getInstance(); it is called from onCreateView and whenever the window
     * gains focus.
     */
    private void hideSystemUI() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Set the IMMERSIVE flag.
            // Set the content to appear under the system bars so that the content
            // doesn't resize when the system bars hide and show.
            Cocos2dxGLSurfaceView.getInstance().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
        }
    }


    /**
     * Rewarded-ad callback written as an inner class so it can reach mRewardedAd; a failed show
     * only drops the ad, while dismissal also clears showingVideo and starts a new load.
     */
    class RewardedFullScreenCallback extends FullScreenContentCallback{

        @Override
        public void onAdShowedFullScreenContent() {
            Log.d("-----------AppActivity", "onAdShowedFullScreenContent");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.d("-----------AppActivity", "onAdFailedToShowFullScreenContent");
            mRewardedAd = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("-----------AppActivity", "onAdDismissedFullScreenContent");
            showingVideo=false;
            mRewardedAd = null;
            sInstance.createAndLoadRewardedAd();
        }


    }
}
