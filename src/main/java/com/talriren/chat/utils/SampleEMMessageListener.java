/*
 * Adapter for the chat SDK's message listener in which every callback does nothing, so a subclass
 * overrides only the events it handles and inherits empty bodies for the rest.
 */
package com.talriren.chat.utils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * EMMessageListener that ignores every event; subclasses override the ones they need.
 */
public class SampleEMMessageListener implements EMMessageListener {

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    /**
     * Unlike the callbacks above, this one gets a single message; it is left empty like them.
     */
    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
