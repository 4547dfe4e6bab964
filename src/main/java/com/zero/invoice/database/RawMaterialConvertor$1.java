package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.RawMaterial;

import java.util.List;

/**
 * Captures List<RawMaterial> at runtime so Gson can deserialize typed list elements.
 */
final class RawMaterialConvertor$1 extends TypeToken<List<RawMaterial>> {
    public RawMaterialConvertor$1() {}
}
