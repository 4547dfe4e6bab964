/*
 * Turns a JSON array of expense entries into three comma-separated display strings: category
 * names, payment names and remarks. A category or payment key is replaced by its tagMap value when
 * one exists and is otherwise kept as the raw key. Empty keys and empty remarks are left out.
 */
package com.zero.invoice.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtraExpenseUtils {

    /**
     * Plain holder for the three joined strings; each one is "" when nothing was found.
     */
    public static class ParsedExpenseInfo {
        public String categories;
        public String payments;
        public String remarks;

        public ParsedExpenseInfo(String categories, String payments, String remarks) {
            this.categories = categories;
            this.payments = payments;
            this.remarks = remarks;
        }
    }

    /**
     * Parse extra expense json and replace tag names for UI
     */
    public static ParsedExpenseInfo parseExpenseNames(
            String json,
            Map<String, String> tagMap
    ) {
        // Null or blank input skips parsing and yields three empty strings.
        if (json == null || json.trim().isEmpty()) {
            return new ParsedExpenseInfo("", "", "");
        }

        List<String> categories = new ArrayList<>();
        List<String> payments = new ArrayList<>();
        List<String> remarks = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);

                String catKey = o.optString("uniqueKeyCategory", "");
                String payKey = o.optString("uniqueKeyPaymentCategory", "");
                String remark = o.optString("remarks", "");

                // Example: the entries {"uniqueKeyCategory":"k1","remarks":"r"} and
                // {"uniqueKeyPaymentCategory":"p"} with tagMap {k1→"Travel"} give categories
                // "Travel", payments "p" and remarks "r".
                if (!catKey.isEmpty())
                    categories.add(tagMap.getOrDefault(catKey, catKey));

                if (!payKey.isEmpty())
                    payments.add(tagMap.getOrDefault(payKey, payKey));

                if (!remark.isEmpty())
                    remarks.add(remark);
            }
        } catch (Exception ignored) {}

        // A parse error, a non-object element or a null tagMap ends the loop. Values gathered
        // before that point are still joined and returned.
        return new ParsedExpenseInfo(
                TextUtils.join(", ", categories),
                TextUtils.join(", ", payments),
                TextUtils.join(", ", remarks)
        );
    }
}
