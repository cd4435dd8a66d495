/*
 * Helpers used by the example tests. idleUntil pumps the main looper while real time passes.
 * launch starts ExampleActivity and waits for the vendor init. logs returns the messages
 * Robolectric captured under one tag, which is how tests see engine events and stub calls.
 */
package com.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Test helper: starts the example as the engine would and reads what reached the engine. */
public class Engine {
    /** Runs the main looper until done holds; SDKNet's check and the vendor init run off it. */
    public static void idleUntil(BooleanSupplier done) {
        // A 10 s deadline, so a condition that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping gives background threads real time to post their results back to the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The example, started and with the SDK up (the vendor init answered). */
    public static ActivityController<ExampleActivity> launch() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        // The device id stays empty until init answers, so a non-empty id means the SDK is up.
        idleUntil(() -> !SDKManager.GetDeviceID().isEmpty());
        return controller;
    }

    /** What was logged under tag, in order; the example logs each engine event as "name data". */
    public static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        // ShadowLog keeps every message of the test, so callers see the whole history in order,
        // not only new lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) logs.add(item.msg);
        return logs;
    }
}
