package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.RawMaterial;

import java.util.List;

/**
 * Same captured type as RawMaterialConvertor$1, so both give equal TypeToken types.
 */
final class RawMaterialConvertor$2 extends TypeToken<List<RawMaterial>> {
    public RawMaterialConvertor$2() {}
}
