/*
 * Callback invoked for a recalled chat message, with an int argument and the EMMessage.
 */
package com.app.shiheng.utils;

import com.hyphenate.chat.EMMessage;

/**
 * * 撤回消息回调
 */
public interface MessageRepealCallBack {
    void action(int at, EMMessage emMessage);
}
