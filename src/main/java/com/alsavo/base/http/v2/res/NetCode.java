/*
 * Carries the failure text that is passed to ObjectRCB.onError; msg is set once and never changes.
 */
package com.alsavo.base.http.v2.res;

/**
 * Why a request failed: the HTTP status with the server's message, or the connection error.
 */
public class NetCode {

    public final String msg;

    public NetCode(String msg) {
        this.msg = msg;
    }
}
