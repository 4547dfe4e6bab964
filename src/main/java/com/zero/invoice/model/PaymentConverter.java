/*
 * Turns a list of Payment into a JSON string and back with Gson; a null input gives null out, and
 * anything else goes straight to Gson.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@Keep
public class PaymentConverter {

    public String fromPaymentList(List<Payment> paymentList) {
        if (paymentList == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures List<Payment>; with a raw List type Gson would
        // read elements back as generic maps instead of Payment.
        Type type = new TypeToken<List<Payment>>() {
        }.getType();
        String json = gson.toJson(paymentList, type);
        return json;
    }

    public List<Payment> toPaymentList(String paymentData) {
        if (paymentData == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Payment>>() {
        }.getType();
        List<Payment> paymentList = gson.fromJson(paymentData, type);
        return paymentList;
    }
}
