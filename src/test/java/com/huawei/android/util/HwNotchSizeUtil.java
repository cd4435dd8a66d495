/*
 * One static field is shared by every test: hasNotchInScreen is true exactly when notchSize is
 * non-null, and getNotchSize returns that same array. A test that sets it must put null back.
 */
package com.huawei.android.util;

/** The Huawei notch probe that SDKHelperManager looks up by name; a test sets the notch. */
public class HwNotchSizeUtil {
    /** {width, height}, or null for no notch. */
    public static int[] notchSize = null;

    public static boolean hasNotchInScreen() {
        return notchSize != null;
    }

    public static int[] getNotchSize() {
        return notchSize;
    }
}
