// Stand-in for androidx.core's ContextCompat (served only as an AAR that Maven can't put on the
// class path): asks the Context whether this process holds the permission.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // No null check on permission here, unlike androidx, which throws for a null permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
