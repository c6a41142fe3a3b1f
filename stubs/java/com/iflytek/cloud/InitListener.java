/*
 * Stand-in for the iFlytek MSC SDK (not served from a registry): told when a recognizer is ready.
 */
package com.iflytek.cloud;

/**
 * Called on the main thread; code 0 means ready.
 */
public interface InitListener {

    void onInit(int code);
}
