/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the listener for the connection to the chat
 * server.
 */
package com.hyphenate;

/**
 * Told when the client connects to or loses the chat server.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
