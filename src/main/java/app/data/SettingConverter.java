/*
 * Lets Room store a Setting as one JSON text column and read it back, using Gson in both
 * directions with null passed straight through.
 */
package app.data;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.Setting;

import java.lang.reflect.Type;

public class SettingConverter {

    @TypeConverter
    public String toJson(Setting setting) {
        if(setting == null) {
            return(null);
        }
        Gson gson = new Gson();
        // A new Gson is built on each call; nothing is cached between conversions.
        Type type = new TypeToken<Setting>() {}.getType();
        String json = gson.toJson(setting, type);
        return json ;
    }

    @TypeConverter
    public Setting fromJson(String settingJson) {
        if(settingJson == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Setting>() {}.getType();
        // Malformed JSON makes Gson throw instead of returning null.
        Setting setting = gson.fromJson(settingJson, type);
        return setting;
    }
    
}
