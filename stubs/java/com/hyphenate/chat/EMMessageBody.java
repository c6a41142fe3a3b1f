/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the base type of message bodies.
 */
package com.hyphenate.chat;

/**
 * The content of a message: text, image, voice or command.
 */
public abstract class EMMessageBody {
}
