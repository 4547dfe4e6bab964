/*
 * Converts a List<OrderStatus> to a JSON string and back with Gson, passing null through unchanged
 * in both directions.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@Keep
public class OrderStatusConverter {

    public String fromOrderList(List<OrderStatus> orderStatus) {
        if (orderStatus == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<OrderStatus>>() {}.getType();
        return gson.toJson(orderStatus, type);
    }

    public List<OrderStatus> toOrderList(String orderStatusString) {
        if (orderStatusString == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<OrderStatus> type, which a plain
        // class literal would lose, so fromJson builds OrderStatus elements.
        Type type = new TypeToken<List<OrderStatus>>() {}.getType();
        return gson.fromJson(orderStatusString, type);
    }
}
