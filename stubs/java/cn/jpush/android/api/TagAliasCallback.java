/*
 * Stand-in for the JPush client (not served from a registry): the answer to setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Called on the main thread; responseCode 0 means the alias and tags were set.
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
