package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.TaxEntity;

import java.util.List;

/**
 * Same captured type as TaxConverter$1, so both give equal TypeToken types.
 */
final class TaxConverter$2 extends TypeToken<List<TaxEntity>> {
    public TaxConverter$2() {}
}
