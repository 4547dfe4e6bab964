package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.Setting;

/**
 * Same captured type as SettingConvertor$1, so both give equal TypeToken types.
 */
final class SettingConvertor$2 extends TypeToken<Setting> {
    public SettingConvertor$2() {}
}
