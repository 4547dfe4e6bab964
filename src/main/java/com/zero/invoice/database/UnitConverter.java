/*
 * Maps a UnitEntity list to a JSON string and back so Room can store it as text; each call makes
 * its own Gson and the class keeps no state.
 */
package com.zero.invoice.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.UnitEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the unit list of a product as JSON text. null stays null in both directions.
 */
public class UnitConverter {

    @TypeConverter
    public String fromUnitList(List<UnitEntity> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<UnitEntity>>() {}.getType();
        // An empty list becomes "[]" and reads back as an empty list, so empty and null stay
        // distinct in the column.
        return gson.toJson(list, type);
    }

    @TypeConverter
    public List<UnitEntity> toUnitList(String json) {
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<UnitEntity>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
