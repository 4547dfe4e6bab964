package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.UnitEntity;

import java.util.List;

/**
 * Same captured type as UnitConverter$1, so both give equal TypeToken types.
 */
final class UnitConverter$2 extends TypeToken<List<UnitEntity>> {
    public UnitConverter$2() {}
}
