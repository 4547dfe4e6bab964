package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.ExtraExpense;

import java.util.List;

/**
 * Captures List<ExtraExpense> at runtime so Gson can deserialize typed list elements.
 */
final class ExpenseConverter$1 extends TypeToken<List<ExtraExpense>> {
    public ExpenseConverter$1() {}
}
