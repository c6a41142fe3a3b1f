/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the group manager.
 */
package com.hyphenate.chat;

/**
 * Groups known locally. The SDK learns a group's details only by fetching them from its server,
 * which the app never asks for and which can't be reached here, so no group is known: group chats
 * still work, keyed by the group id alone.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Would load the locally stored groups into memory; there are none to load.
     */
    public void loadAllGroups() {
    }

    /**
     * The locally known group with this id, or null; see the class comment.
     */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
