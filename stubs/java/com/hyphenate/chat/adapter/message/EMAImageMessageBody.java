/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the low-level data of an image message body.
 */
package com.hyphenate.chat.adapter.message;

/**
 * Image attachment data: local paths, remote thumbnail and size. Wrapped by EMImageMessageBody.
 */
public class EMAImageMessageBody extends EMAFileMessageBody {

    private final String thumbnailLocalPath;
    private String thumbnailRemotePath = "";
    private String thumbnailSecretKey;
    private EMADownloadStatus thumbnailDownloadStatus;
    private int width;
    private int height;

    public EMAImageMessageBody(String localPath, String thumbnailLocalPath) {
        super(localPath);
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public void setThumbnailDownloadStatus(EMADownloadStatus status) {
        this.thumbnailDownloadStatus = status;
    }

    public void setThumbnailRemotePath(String thumbnailRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath == null ? "" : thumbnailRemotePath;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public void setThumbnailSecretKey(String thumbnailSecretKey) {
        this.thumbnailSecretKey = thumbnailSecretKey;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
