/*
 * DDContainerBase's loader posts one of two results to this callback: onSuccess with a possibly
 * null bean, or onError.
 */
package com.alsavo.base.http.v2.res;

/**
 * Result callback of a request for one object, called on the main thread.
 */
public abstract class ObjectRCB<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(NetCode code);

    public abstract void onCache(T t);
}
