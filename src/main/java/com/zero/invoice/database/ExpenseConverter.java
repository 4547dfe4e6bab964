/*
 * Turns a list of ExtraExpense objects into one JSON string and back so Room can keep the list in
 * one text column; each call builds its own Gson, so nothing is shared between calls.
 */
package com.zero.invoice.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.ExtraExpense;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the extra expense lines of an expense as JSON text. null stays null in both directions.
 */
public class ExpenseConverter {

    @TypeConverter
    public String fromExpenseList(List<ExtraExpense> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<ExtraExpense>>() {}.getType();
        return gson.toJson(list, type);
    }

    @TypeConverter
    public List<ExtraExpense> toExpenseList(String json) {
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ExtraExpense objects, not maps.
        Type type = new TypeToken<List<ExtraExpense>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
