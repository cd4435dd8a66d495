/*
 * Stores a static log prefix set through SetLogKey; Log, Warn and Error discard their messages.
 */
package com.sdk;

public class SDKDebug {
  private static String sKey = "";

  public static void Error(String dErrorMsg) {
  }

  public static void Log(String dLogMsg) {
  }

  public static void SetLogKey(String dKey) {
    SDKDebug.sKey = dKey;
  }

  public static void Warn(String dWarnMsg) {
  }
}
