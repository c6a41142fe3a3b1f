/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the checked exception of the SDK's calls.
 */
package com.hyphenate.exceptions;

/**
 * Thrown by SDK calls that fail, e.g. reading a message attribute that is not set.
 */
public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
