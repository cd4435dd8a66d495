/*
 * Callback with no arguments, used for ad and lifecycle events.
 */
package com.sdk.callback;

/**
 * 回调.
 */
public abstract class Callback {
	public abstract void Call();
}
