/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the body of an image message.
 */
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import com.hyphenate.chat.adapter.message.EMAImageMessageBody;

import java.io.File;

/**
 * An image: the local file or the server's copy, its thumbnail URL and its size in pixels.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    private final int width;
    private final int height;
    private final String thumbnailUrl;

    /**
     * A local image to send; the size is read from the file (0 x 0 when it can't be decoded).
     */
    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
        setFileName(imageFile.getName());
        setFileLength(imageFile.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
        thumbnailUrl = "";
    }

    /**
     * An image described by its low-level data, e.g. one known only from the server.
     */
    public EMImageMessageBody(EMAImageMessageBody body) {
        super(body.getLocalPath());
        width = body.getWidth();
        height = body.getHeight();
        thumbnailUrl = body.getThumbnailRemotePath();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * URL of the thumbnail on the server; empty when unknown.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
