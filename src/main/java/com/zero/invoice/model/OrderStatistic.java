/*
 * Holds order counts per status (booked, processing, delivered, completed and cancelled), a total,
 * and an array of Double values. The total is set on its own and is not computed from the
 * per-status counts, so keeping them consistent is the caller's job.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class OrderStatistic {

    private int booked;
    private int cancelled;
    private int completed;
    /**
     * This array is public and boxed. It is shared by reference through its getter and setter, and
     * its Double elements can be null, so unboxing one into a double can throw
     * NullPointerException.
     */
    public Double[] dataStats;
    private int delivered;
    private int processing;
    private int total;

    public int getBooked() {
        return booked;
    }

    public int getCancelled() {
        return cancelled;
    }

    public int getCompleted() {
        return completed;
    }

    public Double[] getDataStats() {
        return dataStats;
    }

    public int getDelivered() {
        return delivered;
    }

    public int getProcessing() {
        return processing;
    }

    public int getTotal() {
        return total;
    }

    public void setBooked(int booked) {
        this.booked = booked;
    }

    public void setCancelled(int cancelled) {
        this.cancelled = cancelled;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setDataStats(Double[] dataStats) {
        this.dataStats = dataStats;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
