package app.ui.listeners;

import com.zero.invoice.activity.ClientDetailActivity;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

/**
 * Fixes the type argument to ArrayList<TaxEntity>. The constructor ignores its activity argument.
 */
public class TaxEntityListTypeToken extends d.i.d.t.a_2<ArrayList<TaxEntity>> {
    public TaxEntityListTypeToken(ClientDetailActivity activity) {
    }
}
