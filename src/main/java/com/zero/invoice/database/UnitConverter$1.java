package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.UnitEntity;

import java.util.List;

/**
 * Captures List<UnitEntity> at runtime so Gson can deserialize typed list elements.
 */
final class UnitConverter$1 extends TypeToken<List<UnitEntity>> {
    public UnitConverter$1() {}
}
