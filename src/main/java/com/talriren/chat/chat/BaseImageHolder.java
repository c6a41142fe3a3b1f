/*
 * Image-row holder that passes its layout and view type 0 to BaseChatHolder.
 */
package com.talriren.chat.chat;

import android.view.ViewGroup;

public class BaseImageHolder extends BaseChatHolder {

    public BaseImageHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes, 0);
    }


}
