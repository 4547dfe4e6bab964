package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.FinalClientPrice;

import java.util.List;

/**
 * Captures List<FinalClientPrice> so Gson builds FinalClientPrice elements, not generic maps.
 */
final class PriceConvertor$1 extends TypeToken<List<FinalClientPrice>> {
    public PriceConvertor$1() {}
}
