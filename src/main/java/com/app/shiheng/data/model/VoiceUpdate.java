/*
 * A callback taking one voice string; implementers decide what update does with it.
 */
package com.app.shiheng.data.model;

public interface VoiceUpdate {
    void update(String voiceStr);
}
