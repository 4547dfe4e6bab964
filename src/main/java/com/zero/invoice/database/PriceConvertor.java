package com.zero.invoice.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.FinalClientPrice;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the client price list of a product as JSON text. null stays null in both directions.
 */
public class PriceConvertor {

    @TypeConverter
    public String fromPriceList(List<FinalClientPrice> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }

    @TypeConverter
    public List<FinalClientPrice> toPriceList(String json) {
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<List<FinalClientPrice>>() {}.getType();
        return new Gson().fromJson(json, type);
    }
}
