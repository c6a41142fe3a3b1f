/*
 * Stand-in for the old WeChat SDK (not served from a registry): the base of a request to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request, told apart from others by its transaction.
 */
public abstract class BaseReq {

    public String transaction;

    /**
     * Whether the request may be sent.
     */
    public abstract boolean checkArgs();
}
