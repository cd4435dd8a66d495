/*
 * Runs the SDK's report calls through SDKManager after the example has launched. It reads back
 * what AppLog logged under the tag AppLog and compares each event name and its sorted params. This
 * checks that device_id is added to every event and that logouts only follow a login.
 */
package com.obsalio;

import static com.sdk.example.Engine.launch;
import static com.sdk.example.Engine.logs;
import static org.junit.Assert.assertEquals;

import com.sdk.SDKManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OhyooReportTest {
    /** Each analytics event as "name {param=value, ...}", params in key order. */
    private static List<String> analytics() throws Exception {
        List<String> events = new ArrayList<>();
        for (String log : logs("AppLog")) {
            // AppLog logs "name {json}", so the text after the first space is the params; an event
            // name with a space in it would break this split.
            JSONObject params = new JSONObject(log.substring(log.indexOf(' ') + 1));
            // A TreeMap orders the keys, so the comparison does not depend on JSONObject order;
            // for example {level:3, device_id:x} prints as {device_id=x, level=3}.
            Map<String, Object> sorted = new TreeMap<>();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sorted.put(key, params.get(key));
            }
            events.add(log.substring(0, log.indexOf(' ')) + " " + sorted);
        }
        return events;
    }

    @Test
    public void reportsReachTheAnalyticsLibraryWithTheirParams() throws Exception {
        launch();
        // Read after launch, so it is the id from init that every event should carry.
        String id = SDKManager.GetDeviceID();
        SDKManager.ReportCustomEvent("level_up", "{\"level\":3}");
        // Empty event data still produces the event, with device_id alone.
        SDKManager.ReportCustomEvent("opened", "");
        SDKManager.ReportGameProgress("tutorial");
        SDKManager.ReportRegister("u1");
        // The time goes in as a string and comes out with the same digits as login_time.
        SDKManager.ReportLogin("u1", "1700000000");
        SDKManager.ReportLogout("1700000600");

        assertEquals(List.of(
                "level_up {device_id=" + id + ", level=3}",
                "opened {device_id=" + id + "}",
                "game_progress {device_id=" + id + ", step=tutorial}",
                "register {device_id=" + id + ", open_id=u1}",
                "login {device_id=" + id + ", login_time=1700000000, open_id=u1}",
                "logout {device_id=" + id + ", offline_time=1700000600}"), analytics());
    }

    @Test
    public void logoutIsReportedOnlyOncePerLogin() throws Exception {
        launch();
        String id = SDKManager.GetDeviceID();
        // No login has happened yet, so this logout must produce no event.
        SDKManager.ReportLogout("1700000500");
        SDKManager.ReportLogin("u1", "1700000000");
        SDKManager.ReportLogout("1700000600");
        // A second logout after the same login must produce no event either; only the one at
        // 1700000600 is expected.
        SDKManager.ReportLogout("1700000700");
        assertEquals(List.of(
                "login {device_id=" + id + ", login_time=1700000000, open_id=u1}",
                "logout {device_id=" + id + ", offline_time=1700000600}"), analytics());
    }
}
