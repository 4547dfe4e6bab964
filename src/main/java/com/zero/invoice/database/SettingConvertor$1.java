package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.Setting;

/**
 * Captures Setting so Gson can read JSON back as a Setting object.
 */
final class SettingConvertor$1 extends TypeToken<Setting> {
    public SettingConvertor$1() {}
}
