/*
 * Declares no members, so every SDKNet method runs unchanged.
 */
package com.obsalio.service;

import com.sdk.mobile.SDKNet;

public class OhyooNet extends SDKNet {
}
