/*
 * Tests the reward video flow end to end. Creating an ad loads it through LGMediationAdService,
 * which answers on the main looper, so each step idles the looper before checking. Showing opens
 * that ad's dialog, and its buttons drive the engine events named in EVENTS. Counting ad_request
 * and ad_load_result analytics events shows when the SDK reloads or retries.
 */
package com.obsalio;

import static com.sdk.example.Engine.launch;
import static com.sdk.example.Engine.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.sdk.SDKManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    /**
     * Maps each ad event kind to the engine event name emitted for it; the engine logs these names
     * with a trailing space, because their data is empty.
     */
    private static final String EVENTS = "{\"BeginVideoAdEvent\":\"onBegin\",\"FinishVideoAdEvent\":\"onFinish\","
            + "\"ClickVideoAdEvent\":\"onClick\",\"CloseVideoAdEvent\":\"onClose\",\"SkipVideoAdEvent\":\"onSkip\","
            + "\"ErrorVideoAdEvent\":\"onError\"}";

    private static void idle() {
        // Runs every queued main-looper task, including the load answer the mediation service
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> analytics(String event) {
        // Matching on the name plus a space keeps, for example, "ad_request" from also counting a
        // longer event name that starts with it.
        return logs("AppLog").stream().filter(l -> l.startsWith(event + " ")).collect(Collectors.toList());
    }

    /** Shows the loaded ad and presses one of its dialog's buttons. */
    private static AlertDialog showAndPress(int button) {
        SDKManager.ShowRewardVideoAd(EVENTS, "{\"adPosition\":\"home\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The press dismisses the dialog; idling afterwards lets the close event and the reload it
        // triggers finish.
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void createShowAndWatchToTheEnd() {
        launch();
        SDKManager.CreateRewardVideoAd("slot1");
        idle();
        // Exactly one request after create; the ad is loaded, and the load result carries ad_code
        // 2000.
        assertEquals(1, analytics("ad_request").size());
        assertTrue(analytics("ad_request").get(0).contains("\"rit_id\":\"slot1\""));
        assertTrue(analytics("ad_load_result").get(0).contains("\"ad_code\":2000"));

        AlertDialog dialog = showAndPress(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // Watching to the end gives begin, finish, then close, in that order.
        assertEquals(List.of("onBegin ", "onFinish ", "onClose "), logs("Engine"));
        // A second request shows that the SDK started a reload after the ad closed.
        assertEquals(2, analytics("ad_request").size());
    }

    @Test
    public void aSpentAdIsNotShownAgainAndAFailedShowIsReportedAndReloaded() {
        launch();
        SDKManager.CreateRewardVideoAd("slot1");
        idle();
        SDKManager.ShowRewardVideoAd(EVENTS, "{}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Up to the close event only, so the reload it starts has not answered yet.
        for (int i = 0; i < 10 && !logs("Engine").contains("onClose "); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        SDKManager.ShowRewardVideoAd(EVENTS, "{}");
        // Lets the reload finish, so the show at 308 gets a fresh ad.
        idle();

        SDKManager.ShowRewardVideoAd(EVENTS, "");
        // The ad from 308 is never closed, so this show reaches the same ad, which answers "ad
        // already shown" with code 1001.
        SDKManager.ShowRewardVideoAd(EVENTS, "{}");
        assertEquals(List.of("onBegin ", "onSkip ", "onClose ", "onError {\"msg\":\"广告正在加载中\",\"code\":1}",
                "onBegin ", "onError {\"msg\":\"ad already shown\",\"code\":1001}"), logs("Engine"));
        // Three requests: create, the reload after the skip, and the reload after the failed show.
        assertEquals(3, analytics("ad_request").size());
    }

    @Test
    public void showWithoutReadyAdEmitsTheError() {
        launch();
        SDKManager.ShowRewardVideoAd(EVENTS, "");
        // Without any create there is no ready ad, so only the code 1 error is emitted.
        assertEquals(List.of("onError {\"msg\":\"广告正在加载中\",\"code\":1}"), logs("Engine"));
    }

    @Test
    public void skipAndClickEmitTheirEventsThenClose() {
        launch();
        SDKManager.CreateRewardVideoAd("slot1");
        idle();
        showAndPress(AlertDialog.BUTTON_NEGATIVE);
        showAndPress(AlertDialog.BUTTON_NEUTRAL);
        // Negative skips and neutral clicks; each press dismisses the dialog and so ends with
        // onClose, and the idle inside showAndPress reloads the ad for the second show.
        assertEquals(List.of("onBegin ", "onSkip ", "onClose ", "onBegin ", "onClick ", "onClose "), logs("Engine"));
    }

    @Test
    public void failingLoadRetriesThreeTimesThenWaitsForTheTimeout() {
        launch();
        // A blank slot id makes every load fail with error 40001.
        SDKManager.CreateRewardVideoAd("");
        idle();
        // Four requests and four results: the first load plus three retries.
        assertEquals(4, analytics("ad_request").size());
        assertEquals(4, analytics("ad_load_result").size());

        SDKManager.ShowRewardVideoAd(EVENTS, "{}");
        idle();
        // The show starts no further request, and only one engine event (the error) is emitted.
        assertEquals(4, analytics("ad_request").size());
        assertEquals(1, logs("Engine").size());
    }

    @Test
    public void personalAdsSwitchReachesTheMediationService() {
        launch();
        // The setter returns false here, and the getter then reads false.
        assertFalse(SDKManager.SetPersonalAdsSwitch(false));
        assertFalse(SDKManager.GetPersonalAdsSwitch());
        SDKManager.CreateRewardVideoAd("slot1");
        idle();
        SDKManager.ShowRewardVideoAd(EVENTS, "{}");
        // The message lacks the " @" suffix, so for "{}" the SDK passed a null adPosition, and the
        // switch reached the service before the load.
        assertEquals("非个性化广告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
