package com.zero.invoice.database;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.ExtraExpense;

import java.util.List;

/**
 * Same captured type as ExpenseConverter$1, so both give equal TypeToken types.
 */
final class ExpenseConverter$2 extends TypeToken<List<ExtraExpense>> {
    public ExpenseConverter$2() {}
}
