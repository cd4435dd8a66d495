// Stand-in for the vendor SDK's obfuscated process helper (the real SDK can't be had here):
// f tells whether this is the app's main process.
package f.e.a.a.a.a.f;

import android.app.Application;
import android.content.Context;

public class e0 {
    public static boolean f(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
