/*
 * Serializes a RawMaterial list to a JSON string and parses it back, letting Room hold the list in
 * one text column; both methods create a fresh Gson per call and share no state.
 */
package com.zero.invoice.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.RawMaterial;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the raw material list of a product as JSON text. null stays null in both directions.
 */
public class RawMaterialConvertor {

    @TypeConverter
    public String fromRawMaterialList(List<RawMaterial> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<RawMaterial>>() {}.getType();
        return gson.toJson(list, type);
    }

    @TypeConverter
    public List<RawMaterial> toRawMaterialList(String json) {
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        // Without this TypeToken Gson would not know the element type and would return maps
        // instead of RawMaterial objects.
        Type type = new TypeToken<List<RawMaterial>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
