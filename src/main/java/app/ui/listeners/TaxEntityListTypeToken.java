/*
 * A Gson TypeToken subclass that keeps ArrayList<TaxEntity> as a runtime type; the constructor
 * does nothing with its argument.
 */
package app.ui.listeners;

import com.zero.invoice.activity.ClientDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;

public class TaxEntityListTypeToken extends TypeToken<ArrayList<TaxEntity>> {
    public TaxEntityListTypeToken(ClientDetailActivity activity) {
    }
}
