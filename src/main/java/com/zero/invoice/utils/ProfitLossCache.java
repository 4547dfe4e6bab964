/*
 * Process-wide in-memory map of profit and loss results, keyed by user id and a date-range text
 * pair.
 */
package com.zero.invoice.utils;

import com.zero.invoice.model.SimpleProfitLoss;

import java.util.HashMap;
import java.util.Map;

public class ProfitLossCache {

    private static final Map<String, SimpleProfitLoss> CACHE = new HashMap<>();

    public static SimpleProfitLoss get(String from, String to,long userId) {
        // The key is userId_from_to, so userId 7 with from "a" and to "b" gives "7_a_b". A miss
        // returns null.
        return CACHE.get(userId+"_"+from + "_" + to);
    }

    public static void put(String from, String to, long userId,SimpleProfitLoss data) {
        CACHE.put(userId+"_"+from + "_" + to, data);
    }
}
