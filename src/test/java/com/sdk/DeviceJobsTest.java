/*
 * Tests the device helpers reached through SDKManager and SDKHelperManager. It covers the network
 * state key, vibration, the clipboard, the back key needing a second press, lifecycle events only
 * once registered, permission-setting jumps and the safe area. Each test first launches the
 * example, so the managers exist and the vendor init has answered. The Robolectric shadows then
 * stand for the system services.
 */
package com.sdk;

import static com.sdk.example.Engine.launch;
import static com.sdk.example.Engine.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.huawei.android.util.HwNotchSizeUtil;
import com.sdk.callback.Supplier;
import com.sdk.example.ExampleActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    @Test
    public void netStateKeyFollowsTheActiveNetwork() {
        Activity activity = launch().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi maps to "WIFI", mobile data to "WWAN", and no active network to "OFFLINE".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", SDKManager.GetNetStateKey());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WWAN", SDKManager.GetNetStateKey());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("OFFLINE", SDKManager.GetNetStateKey());
    }

    @Test
    public void vibrationsAndClipboardReachTheirServices() {
        Activity activity = launch().get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        SDKManager.ShortVibration();
        // The shadow keeps the duration of the last vibrate call: 50 ms for short and 300 ms for
        // long.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        SDKManager.LongVibration();
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        SDKManager.CopyTextToClipboard("邀请码 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must hold the exact text, including non-ASCII characters.
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void firstBackPressIsSwallowedAndASecondGoesToTheEngine() {
        launch();
        // A one-element array lets the anonymous Supplier update the count.
        final int[] engineCalls = {0};
        Supplier<Boolean> engine = new Supplier<Boolean>() {
            @Override
            public Boolean Call() {
                engineCalls[0]++;
                return true;
            }
        };
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back press returns false without calling the engine, and instead shows a
        // toast, in the library layout, asking for a second press.
        assertFalse(SDKManager.OnKeyDown(KeyEvent.KEYCODE_BACK, back, engine));
        assertEquals(0, engineCalls[0]);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv);
        assertEquals("再按一次退出", text.getText().toString());

        // The second back press is passed to the engine, and the engine's true is returned.
        assertTrue(SDKManager.OnKeyDown(KeyEvent.KEYCODE_BACK, back, engine));
        assertEquals(1, engineCalls[0]);
        // Keys other than back go straight to the engine.
        assertTrue(SDKManager.OnKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP), engine));
        assertEquals(2, engineCalls[0]);
    }

    @Test
    public void appEventsEmitOnlyWhatIsRegistered() {
        ActivityController<ExampleActivity> controller = launch();
        // Before anything is registered, pause, resume and exit emit no engine events.
        controller.pause().resume();
        SDKManager.OnExit();
        assertEquals(List.of(), logs("Engine"));

        SDKManager.RegisterExitEvent("onExit");
        SDKManager.RegisterHideEvent("onHide");
        SDKManager.RegisterShowEvent("onShow");
        controller.pause().resume();
        SDKManager.OnExit();
        // Once registered, each event fires under its name with empty data: hide on pause, show on
        // resume, then exit.
        assertEquals(List.of("onHide ", "onShow ", "onExit "), logs("Engine"));
    }

    @Test
    public void settingJumpsOpenThisAppsDetailsPage() {
        Activity activity = launch().get();
        List<Runnable> jumps = List.of(SDKManager::JumpToAddressBookSetting, SDKManager::JumpToCameraSetting,
                SDKManager::JumpToDateSetting, SDKManager::JumpToLocalStoreSetting, SDKManager::JumpToLocationSetting,
                SDKManager::JumpToMicrophoneSetting, SDKManager::JumpToPhoneSetting);
        // Every permission-setting jump opens the same details page for this app's package.
        for (Runnable jump : jumps) {
            jump.run();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
            assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        }
    }

    @Test
    public void safeAreaIsZeroWithoutCutoutAndTakesTheHuaweiNotchHeight() throws Exception {
        launch();
        JSONObject zero = new JSONObject(SDKHelperManager.GetSafeArea());
        // Without a cutout or a Huawei notch, all four insets are 0.
        for (String side : List.of("top", "bottom", "left", "right")) assertEquals(0, zero.getInt(side));

        // The array is {width, height}, so the top inset becomes the second value, 80.
        HwNotchSizeUtil.notchSize = new int[]{300, 80};
        try {
            JSONObject notch = new JSONObject(SDKHelperManager.GetSafeArea());
            assertEquals(80, notch.getInt("top"));
            assertEquals(0, notch.getInt("bottom"));
        } finally {
            // Reset because the field is static and would otherwise give later tests a notch.
            HwNotchSizeUtil.notchSize = null;
        }
    }
}
