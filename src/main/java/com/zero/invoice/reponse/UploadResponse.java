/*
 * Bean for an upload result: a status, a message and an array of URL strings, kept intact by
 * @Keep.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

@Keep
public class UploadResponse {


    private int status;
    private String message;
    private String[] urls;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given array itself, so later changes to it show through getUrls.
     */
    public void setUrls(String[] urls) {
        this.urls = urls;
    }
}
