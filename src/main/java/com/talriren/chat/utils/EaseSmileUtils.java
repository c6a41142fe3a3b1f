package com.talriren.chat.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Message text for a TextView that keeps spans (BufferType.SPANNABLE).
 */
public final class EaseSmileUtils {

    private EaseSmileUtils() {
    }

    /**
     * The text as a Spannable. The app ships no emoticon images, so emoticons stay as the text
     * (or emoji characters) they were sent as.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
