/*
 * Two-argument callback; video ads use it for an error number and message.
 */
package com.sdk.callback;

/**
 * 回调.
 */
public abstract class BiConsumer<T,R> {
    public abstract void Call(T first,R second);
}
