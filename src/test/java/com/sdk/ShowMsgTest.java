/*
 * Builds a plain Activity, constructs SDKManager with a null event callback and no vendor init,
 * and checks that ShowMsg shows a toast using the library's toast layout and text view.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowMsgTest {
    @Test
    public void showMsgShowsToastWithLibraryLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only constructed for its effect; the object is dropped, so the static ShowMsg call must
        // depend on state this constructor sets.
        new SDKManager(activity, null);

        SDKManager.ShowMsg("你好");
        // Runs anything ShowMsg queued on the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        Toast toast = ShadowToast.getLatestToast();
        assertEquals(R.id.toast_content, toast.getView().getId());
        TextView text = toast.getView().findViewById(R.id.toast_content_tv);
        assertEquals("你好", text.getText().toString());
    }
}
