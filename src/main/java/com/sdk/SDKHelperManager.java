/*
 * Finds the screen's unsafe insets from a notch or cutout and returns them as a JSON object with
 * top, bottom, left and right. GetSafeArea first tries the platform DisplayCutout API, then three
 * vendor-specific lookups in a fixed order, takes the first non-null result and otherwise falls
 * back to all zeros. Every lookup reads the activity that the constructor stores in a static
 * field, so an SDKHelperManager must be built before GetSafeArea is called.
 */
package com.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SDKHelperManager {
  /**
   * Static, so each new instance replaces the activity that every static lookup reads.
   */
  private static Activity sRootActivity;
  private static String sLogKey = "";

  public SDKHelperManager(Activity rootActivity) {
    sRootActivity = rootActivity;
    sLogKey = "[HelperManager]";

    Log("启动Helper");
  }

  /**
   * Any failure here, including a missing class, returns null so GetSafeArea tries the next
   * source. The Class object is passed as receiver, which reflection ignores for static methods.
   * The reported size is {width, height}, so its height, element 1, goes in the top slot.
   */
  public static int[] GetAndroidOSafeArea_HuaWei() {
    try {
      ClassLoader classLoader = sRootActivity.getClassLoader();
      Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method wiHasNotchInScreen = HwNotchSizeUtil.getMethod("hasNotchInScreen");
      Method wiGetNotchSize = HwNotchSizeUtil.getMethod("getNotchSize");

      boolean dHasNotchInScreen = (Boolean) (wiHasNotchInScreen.invoke(HwNotchSizeUtil));
      if (!dHasNotchInScreen) {
        return null;
      }

      int[] dNotchSize = (int[]) (wiGetNotchSize.invoke(HwNotchSizeUtil));

      return new int[]{dNotchSize[1], 0, 0, 0};
    } catch (ClassNotFoundException e) {
      Log("hasNotchAtHuawei ClassNotFoundException" + e);
    } catch (NoSuchMethodException e) {
      Log("hasNotchAtHuawei NoSuchMethodException" + e);
    } catch (Exception e) {
      Log("hasNotchAtHuawei Exception" + e);
    }

    return null;
  }

  public static int[] GetAndroidOSafeArea_Oppo() {
    try {
      // Only when the package manager reports this vendor feature is the system status_bar_height
      // dimension read and used as the top inset; the other three sides are 0.
      boolean ret = sRootActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
      if (!ret) {
        return null;
      }


      int dResId = sRootActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (dResId < 0) {
        return null;
      }

      int dStatusBarHeight = sRootActivity.getResources().getDimensionPixelSize(dResId);

      return new int[]{dStatusBarHeight, 0, 0, 0}; //此处需要用该手机的状态栏高度单位像素，否则显示会有问题
    } catch (Exception e) {
      Log("hasNotchAtOppo Exception");
    }

    return null;
  }

  /**
   * Loads a platform class by reflection and asks whether feature bit 0x20 is supported; any
   * reflection failure is logged and gives null, so GetSafeArea moves on to the next lookup.
   */
  public static int[] GetAndroidOSafeArea_Vivo() {
    try {
      ClassLoader classLoader = sRootActivity.getClassLoader();
      Class FtFeature = classLoader.loadClass("android.util.FtFeature");
      Method wiIsFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);

      int dVIVO_NOTCH = 0x00000020;
      boolean ret = (Boolean) (wiIsFeatureSupport.invoke(FtFeature, dVIVO_NOTCH));
      if (!ret) {
        return null;
      }

      // Reports a fixed top inset of 0x20, which is 32, and 0 for the other three sides.
      return new int[]{0x00000020, 0, 0, 0};
    } catch (ClassNotFoundException e) {
      Log("hasNotchAtVivo ClassNotFoundException");
    } catch (NoSuchMethodException e) {
      Log("hasNotchAtVivo NoSuchMethodException");
    } catch (Exception e) {
      Log("hasNotchAtVivo Exception");
    }

    return null;
  }

  /**
   * Returns null below API 28, when getRootWindowInsets returns null because the view is not
   * attached, or when there is no display cutout.
   */
  private static int[] GetAndroidPSafeArea() {
    int[] dSafeAreaArray = null;

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return null;
    }

    try {
      View dRootView = sRootActivity.getWindow().getDecorView();

      @SuppressLint("WrongConstant")
      WindowInsets windowInsets = dRootView.getRootWindowInsets();
      if(windowInsets == null){
        return null;
      }
      // The cutout and its getters are reached by reflection. Only the three caught reflection
      // exceptions give a null result; any other runtime exception, such as one from a null
      // activity, propagates to GetSafeArea's caller.
      Method wiGetDisplayCutout = WindowInsets.class.getMethod("getDisplayCutout");

      Object dDisplayCutout = wiGetDisplayCutout.invoke(windowInsets);

      if (dDisplayCutout == null) {
        return null;
      }

      Class dDisplayCutoutClass = dDisplayCutout.getClass();

      Method getSafeInsetTop = dDisplayCutoutClass.getMethod("getSafeInsetTop");
      Method getSafeInsetBottom = dDisplayCutoutClass.getMethod("getSafeInsetBottom");
      Method getSafeInsetLeft = dDisplayCutoutClass.getMethod("getSafeInsetLeft");
      Method getSafeInsetRight = dDisplayCutoutClass.getMethod("getSafeInsetRight");

      // The order is top, bottom, left, right, which matches the indices GetSafeArea reads; each
      // Integer returned by a reflected getter is unboxed.
      dSafeAreaArray = new int[]{
              (Integer) (getSafeInsetTop.invoke(dDisplayCutout)),
              (Integer) (getSafeInsetBottom.invoke(dDisplayCutout)),
              (Integer) (getSafeInsetLeft.invoke(dDisplayCutout)),
              (Integer) (getSafeInsetRight.invoke(dDisplayCutout)),
      };
    } catch (NoSuchMethodException e) {
      Log("wiGetDisplayCutout NoSuchMethodException" + e);
    } catch (IllegalAccessException e) {
      Log("wiGetDisplayCutout IllegalAccessException" + e);
    } catch (InvocationTargetException e) {
      Log("wiGetDisplayCutout Exception" + e);
    }

    return dSafeAreaArray;
  }

  /**
   * Example: a device below API 28 on which no vendor lookup succeeds ends with {0,0,0,0}, so all
   * four keys are 0. A cutout with a safe top of 80 and other insets of 0 yields top 80, with the
   * remaining keys taken from the cutout. The vendor lookups only ever set top.
   */
  public static String GetSafeArea() {
    Map<String, Object> dSafeAreaMap = new HashMap<String, Object>();

    int[] dSafeAreaArray = GetAndroidPSafeArea();

    if (dSafeAreaArray == null) {
      dSafeAreaArray = GetAndroidOSafeArea_HuaWei();
    }

    if (dSafeAreaArray == null) {
      dSafeAreaArray = GetAndroidOSafeArea_Vivo();
    }

    if (dSafeAreaArray == null) {
      dSafeAreaArray = GetAndroidOSafeArea_Oppo();
    }

    if (dSafeAreaArray == null) {
      // This fallback means all four keys are present in the output in every case where the method
      // returns normally.
      dSafeAreaArray = new int[]{0, 0, 0, 0};
    }

    dSafeAreaMap.put("top", dSafeAreaArray[0]);
    dSafeAreaMap.put("bottom", dSafeAreaArray[1]);
    dSafeAreaMap.put("left", dSafeAreaArray[2]);
    dSafeAreaMap.put("right", dSafeAreaArray[3]);

    return SDKCommon.DicToJson(dSafeAreaMap);
  }

  /**
   * Discards its message, so the logging in the catch blocks has no output.
   */
  public static void Log(String dMsg) {
  }
}
