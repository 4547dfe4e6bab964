package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

/**
 * Captures List<TaxEntity> at runtime so Gson can deserialize typed list elements.
 */
final class TaxConverter$1 extends TypeToken<List<TaxEntity>> {
    public TaxConverter$1() {}
}
