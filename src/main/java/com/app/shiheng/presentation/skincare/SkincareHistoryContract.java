/*
 * Declares no members; the history screen uses BaseListContract instead.
 */
package com.app.shiheng.presentation.skincare;

public interface SkincareHistoryContract {
}
