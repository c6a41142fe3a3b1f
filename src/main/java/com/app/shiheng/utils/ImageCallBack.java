/*
 * Callback interface with one method that receives an int position.
 */
package com.app.shiheng.utils;

public interface ImageCallBack {
    void action(int position);
}
