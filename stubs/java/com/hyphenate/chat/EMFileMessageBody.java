/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the common part of bodies with a file attachment.
 */
package com.hyphenate.chat;

/**
 * A file attachment: the local file, and where the server keeps it.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;
    private String remoteUrl = "";
    private String secret;
    private String fileName;
    private long fileLength;

    protected EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl == null ? "" : localUrl;
    }

    /**
     * Path of the local file; empty when the attachment exists only on the server.
     */
    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * URL of the attachment on the server; empty until known.
     */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl == null ? "" : remoteUrl;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
