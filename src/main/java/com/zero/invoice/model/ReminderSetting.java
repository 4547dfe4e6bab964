/*
 * Stores reminder options: an on/off value, a message template, a message mode and a time of day
 * split into hour and minute. Setters accept any int, so hour and minute are not held to a clock
 * range here, and disable is an int whose values are set by callers.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ReminderSetting implements Serializable {
    private int disable;
    private String template;
    private int messageMode;
    private int hour;
    private int minute;

    public int getDisable() {
        return disable;
    }

    public int getHour() {
        return hour;
    }

    public int getMessageMode() {
        return messageMode;
    }

    public int getMinute() {
        return minute;
    }

    public String getTemplate() {
        return template;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMessageMode(int messageMode) {
        this.messageMode = messageMode;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setTemplate(String template) {
        this.template = template;
    }


}
