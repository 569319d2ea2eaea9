/*
 * Robolectric tests for the ad wrappers GoogleAds, StartAppAds, AdscendMedia and PersonalyAds, run
 * on the launched activity with Ann signed in and AppServer running. The ad classes expose static
 * adsAvailable flags that tests clear to get no ad, and @After sets them back. Rewards are checked
 * by waiting for Ann's server credits to rise by VIDEO_CREDIT, 10. Other tests cover interstitial
 * reloads, blocking after too many clicks, and the delayed hiding of the loading dialog.
 */
package com.weltavia.freeuc.AdsCompnies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adscendmedia.sdk.ui.RewardedVideoActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.weltavia.freeuc.AppTest;
import com.weltavia.freeuc.Helper.AppConfig;
import com.weltavia.freeuc.Registration.SessionManager;

import java.io.File;
import java.time.Duration;

import ly.persona.sdk.Personaly;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {
    private Activity activity;

    @Before
    public void openScreen() throws Exception {
        activity = launch();
        // The field is static and would carry over between tests; the clicking test relies on it
        // starting at zero.
        GoogleAds.count = 0;
    }

    @After
    public void giveAdsAgain() {
        // One chained assignment turns all three flags back on.
        StartAppAd.adsAvailable = RewardedVideoActivity.adsAvailable = Personaly.adsAvailable = true;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int annCredits() {
        return server.users.get(ANN).credits;
    }

    @Test
    public void adMobRewardedVideoShowsOnceLoaded() {
        new GoogleAds(activity).loadRewardedVideoAd();
        // The loaded ad shows only after the main looper runs the posted callback.
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialReloadsAfterCloseAndClicksPastTheLimitBlockTheAccount() throws Exception {
        GoogleAds ads = new GoogleAds(activity);
        ads.loadAdInterstitial();
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        // Closing the first interstitial and idling lets GoogleAds load a new one, so the second
        // show is a different dialog.
        idle();
        ads.loadAdInterstitial();
        final Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // A cache file lets the last assertion prove that blocking empties the cache directory.
        new File(activity.getCacheDir(), "cached").createNewFile();
        View ad = ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0);
        for (int click = 1; click <= 3; click++) {
            ad.performClick();
        }
        // The pause and idle give any request from the three clicks time to reach the server, so
        // the false check means something.
        Thread.sleep(500);
        idle();
        assertFalse(server.users.get(ANN).blocked);
        // The fourth click blocks the account on the server, clears the session, empties the cache
        // and finishes the activity.
        ad.performClick();
        waitFor(() -> activity.isFinishing());
        assertTrue(server.users.get(ANN).blocked);
        assertNull(SessionManager.getLoginUser(activity));
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void startAppVideoCreditsTheUser() throws Exception {
        // The loading dialog is shown first, as a screen does before an ad, so the test can check
        // that the reward hides it.
        AppConfig.showDialog(activity);
        final Dialog loading = ShadowDialog.getLatestDialog();
        int credits = annCredits();
        new StartAppAds(activity).btnShowRewardedClick();
        waitFor(() -> annCredits() == credits + 10);
        assertFalse(loading.isShowing());
    }

    @Test
    public void startAppWithoutAnAdHidesTheDialog() throws Exception {
        StartAppAd.adsAvailable = false;
        AppConfig.showDialog(activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        new StartAppAds(activity).btnShowRewardedClick();
        idle();
        assertFalse(loading.isShowing());
        // With no StartApp ad, the dialog is hidden and the reason is logged under MainActivity.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").get(0).msg.endsWith("no ad to show"));
    }

    @Test
    public void adscendVideoCreditsTheUser() throws Exception {
        int credits = annCredits();
        // RewardedVideoActivity posts success, then showVideo calls onRerwarded and onClosed in
        // turn, which leads to the credit.
        new AdscendMedia(activity).OnRewardedVideoClick();
        waitFor(() -> annCredits() == credits + 10);
    }

    @Test
    public void adscendWithoutAnAdFallsBackToStartApp() throws Exception {
        RewardedVideoActivity.adsAvailable = false;
        int credits = annCredits();
        new AdscendMedia(activity).OnRewardedVideoClick();
        waitFor(() -> annCredits() == credits + 10);
        // The failure is logged as the code, a space and the message, before StartApp supplies the
        // credit.
        assertEquals("204 no video to show", ShadowLog.getLogsForTag("AdscendMedia_").get(0).msg);
    }

    @Test
    public void personaShowsTheWallAndHidesTheLoadingDialogLater() {
        AppConfig.showDialog(activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        new PersonalyAds(activity).offerwallPersona();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The loading dialog must still be up at 1400 ms and gone by 1500 ms, which pins the
        // delayed hide between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(loading.isShowing());
    }

    @Test
    public void personaInitFailureIsLogged() {
        Personaly.adsAvailable = false;
        // Constructing PersonalyAds alone starts Persona, whose failure is logged as the message
        // followed by the code.
        new PersonalyAds(activity);
        idle();
        assertEquals("no offers to show204", ShadowLog.getLogsForTag("ads").get(0).msg);
    }
}
