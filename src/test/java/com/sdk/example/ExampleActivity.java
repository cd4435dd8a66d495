/*
 * Plays the engine for tests. onCreate builds OhyooManager, whose callback logs each engine event
 * under the tag Engine, and then builds SDKHelperManager. Key presses and pause and resume are
 * forwarded to SDKManager. Neither manager object is kept, so the SDK reaches them through its own
 * statics.
 */
package com.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.obsalio.OhyooManager;
import com.sdk.SDKHelperManager;
import com.sdk.SDKManager;
import com.sdk.callback.BiConsumer;
import com.sdk.callback.Supplier;

/**
 * Does a game engine's part: builds the managers, logs each engine event, forwards keys and the
 * lifecycle.
 */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new OhyooManager(this, new BiConsumer<String, String>() {
            @Override
            public void Call(String event, String data) {
                // Logs "event data"; empty data leaves a trailing space, which the tests' expected
                // strings include.
                Log.i("Engine", event + " " + data);
            }
        });
        new SDKHelperManager(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The Supplier lets SDKManager choose whether the default key handling runs; the first
        // back press skips it.
        return SDKManager.OnKeyDown(keyCode, event, new Supplier<Boolean>() {
            @Override
            public Boolean Call() {
                // Naming the outer class is needed to reach Activity's onKeyDown from inside the
                // anonymous class.
                return ExampleActivity.super.onKeyDown(keyCode, event);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded after super.onPause, so an engine event registered as the hide event fires on
        // every pause.
        SDKManager.OnHide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super.onResume, which gives the show event after each resume.
        SDKManager.OnShow();
    }
}
