/*
 * Callback with no arguments that returns a value of type T.
 */
package com.sdk.callback;

/**
 * 回调.
 */
public abstract class Supplier<T> {
	public abstract T Call();
}
