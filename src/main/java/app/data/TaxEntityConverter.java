/*
 * Converts a list of tax entities to and from a JSON text column for Room, using Gson, with null
 * mapping to null in both directions.
 */
package app.data;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.TaxEntity;

import java.lang.reflect.Type;
import java.util.List;

public class TaxEntityConverter {

    @TypeConverter
    public String toJson(List<TaxEntity> taxEntityArrayList) {
        if(taxEntityArrayList == null) {
            return(null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<TaxEntity>>() {}.getType();
        String json = gson.toJson(taxEntityArrayList, type);
        return json ;
    }

    @TypeConverter
    public List<TaxEntity> fromJson(String taxEntity) {
        if(taxEntity == null) {
            return (null);
        }
        Gson gson = new Gson();
         // The TypeToken keeps the List element type, so Gson builds TaxEntity objects rather than
         // generic maps. An empty list round-trips as "[]".
         Type type = new TypeToken<List<TaxEntity>>() {}.getType();
        List<TaxEntity> taxEntityArrayList = gson.fromJson(taxEntity, type);
        return taxEntityArrayList;
    }
}
