/*
 * Holds three strings, name, date and message, with getters and setters and no logic. date is kept
 * as text and never parsed, so ordering by it compares characters, not time.
 */
package com.zero.invoice.model;

import java.io.Serializable;
import androidx.annotation.Keep;

/**
 * One entry of an order or estimate status history, or a message template.
 */
@Keep
public class OrderStatus implements Serializable {

    private String name;
    private String date;
    private String message;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
