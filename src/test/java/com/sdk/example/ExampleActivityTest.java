/*
 * Tests the SDK's start-up and vendor calls through the example. Init waits for a network before
 * it answers. A repeated net check fires its callback once. The device id from init is reused for
 * login. Real-name, protocol and offline-dialog calls reach the vendor classes. Tests that go
 * offline save the active network first and restore it to let start-up finish.
 */
package com.sdk.example;

import static com.sdk.example.Engine.idleUntil;
import static com.sdk.example.Engine.launch;
import static com.sdk.example.Engine.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.widget.Button;

import com.sdk.SDKManager;
import com.sdk.callback.Callback;
import com.sdk.mobile.SDKNet;
import com.ss.union.game.sdk.core.LGSDKDevKit;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {
    /**
     * The event's data is the JSON after the first space of the "event data" log line.
     */
    private static JSONObject data(String event) throws Exception {
        return new JSONObject(event.substring(event.indexOf(' ') + 1));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void initIsAnsweredOnceTheSdkIsUpThenAtOnce() {
        // Saved so the test can come back online later.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // Init is called while offline: the network dialog appears, but the engine gets nothing.
        SDKManager.Init("onInit");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(List.of(), logs("Engine"));

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        idleUntil(() -> !logs("Engine").isEmpty());
        // Once online, the vendor core logs exactly one init, and the saved init event is
        // answered.
        assertEquals(1, logs("LGSDKCore").size());
        SDKManager.Init("onInitAgain");
        // A second Init after start-up is answered at once, under its own event name.
        assertEquals(List.of("onInit ", "onInitAgain "), logs("Engine"));
    }

    @Test
    public void aSecondNetCheckStopsTheFirstSoTheCallbackFiresOnce() throws Exception {
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        launch();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        AtomicInteger calls = new AtomicInteger();
        Callback connected = new Callback() {
            @Override
            public void Call() {
                calls.incrementAndGet();
            }
        };
        // A fresh SDKNet, apart from the one the SDK uses; calling CheckNet twice on it must leave
        // only one check running.
        SDKNet net = new SDKNet();
        net.CheckNet(connected);
        net.CheckNet(connected);
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        idleUntil(() -> calls.get() > 0);
        // Real time passes, so a first check that was still running would call again and raise the
        // count.
        Thread.sleep(2500);
        assertEquals(1, calls.get());
    }

    @Test
    public void loginAndGetDeviceIdAnswerTheIdFromInit() throws Exception {
        launch();
        String deviceId = SDKManager.GetDeviceID();
        // The vendor core's init log ends with the same id that GetDeviceID returns.
        assertTrue(logs("LGSDKCore").get(0).endsWith("deviceID = " + deviceId));

        SDKManager.Login("onLogin");
        String event = logs("Engine").get(0);
        assertTrue(event.startsWith("onLogin "));
        // Login answers result 1 with the init device id.
        assertEquals(1, data(event).getInt("result"));
        assertEquals(deviceId, data(event).getString("deviceId"));
        assertEquals(Build.MODEL, SDKManager.GetDeviceModel());
    }

    @Test
    public void checkRealNameEmitsTheVendorsAnswer() throws Exception {
        launch();
        // The assertions below show the first flag is the real-name state and the second is adult;
        // the finally clears both for later tests.
        LGSDKDevKit.getRealNameManager().setDeviceState(true, false);
        try {
            SDKManager.CheckRealName("onRealName");
        } finally {
            LGSDKDevKit.getRealNameManager().setDeviceState(false, false);
        }
        JSONObject data = data(logs("Engine").get(0));
        assertTrue(data.getBoolean("isRealName"));
        assertFalse(data.getBoolean("isAdult"));
    }

    @Test
    public void protocolPagesReachTheVendorSdk() {
        launch();
        SDKManager.OpenIdentifyProtocol();
        SDKManager.OpenPrivacyProtocol();
        SDKManager.OpenUserProtocol();
        // Each protocol call reaches LGSDKDevKit once, in call order.
        assertEquals(List.of("open identify protocol", "open privacy protocol", "open user protocol"), logs("LGSDKDevKit"));
    }

    @Test
    public void offlineDialogButtonOpensSettingsAndTheSdkStartsOnceOnline() {
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Starting offline shows a dialog titled "网络异常".
        assertEquals("网络异常", shadowOf(dialog).getTitle().toString());

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.performClick();
        // Without ACCESS_NETWORK_STATE, the button opens this app's details settings page.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        button.performClick();
        // With the permission granted, it opens the general settings instead, and the dialog stays
        // up.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(dialog.isShowing());
        // The SDK has not started while offline, so the device id is still empty.
        assertEquals("", SDKManager.GetDeviceID());

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        idleUntil(() -> !SDKManager.GetDeviceID().isEmpty());
        // Coming online starts the SDK and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
