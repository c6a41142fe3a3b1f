/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the low-level data of a message body with a file.
 */
package com.hyphenate.chat.adapter.message;

/**
 * Local path and download state of a file attachment.
 */
public abstract class EMAFileMessageBody {

    public enum EMADownloadStatus {
        SUCCESSED,
        FAILED
    }

    private final String localPath;
    private EMADownloadStatus downloadStatus;

    protected EMAFileMessageBody(String localPath) {
        this.localPath = localPath == null ? "" : localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setDownloadStatus(EMADownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
