/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the listener for changes of the conversation list.
 */
package com.hyphenate;

/**
 * Told when a conversation is added to the conversation list.
 */
public interface EMConversationListener {

    void onCoversationUpdate();
}
