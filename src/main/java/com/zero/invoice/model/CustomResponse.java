/*
 * Holds a status code and message; it carries no logic, so what each status value means is decided
 * by the code that reads it.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Plain server reply: a status code and a message.
 */
@Keep
public class CustomResponse {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
