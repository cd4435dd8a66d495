/*
 * Callback with one argument and no result; subclasses implement Call.
 */
package com.sdk.callback;

/**
 * 回调.
 */
public abstract class Consumer<T> {
    public abstract void Call(T value);
}
