/*
 * Shows clients in a dropdown with each company name and a computed balance, and narrows the list
 * by company name as the user types. The input is kept as two copies: allItems stays fixed and is
 * what filtering searches, while visibleItems is what getCount, getItem and getView read. The
 * filter collects matches from allItems, and publishResults then rewrites visibleItems and signals
 * the view.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;

import app.text.TextFormatUtils;
import app.crypto.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class ClientSpinnerAdapter extends ArrayAdapter {
    public final Context context;
    public final ApplicationSetting settings;
    /**
     * Current filtered rows. publishResults clears and refills this list, so the positions given
     * to getItem and getView index it rather than the list passed to the superclass.
     */
    public final List<ClientInvoiceList> visibleItems;
    /**
     * Unfiltered snapshot taken at construction. Filtering always searches this list, so clearing
     * visibleItems never loses clients.
     */
    public final List<ClientInvoiceList> allItems;
    public final Setting setting;

    public ClientSpinnerAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
        this.visibleItems = new ArrayList<>(objects);
        this.allItems = new ArrayList<>(objects);
        // Currency, number format and decimal places for the balance text are read once here, so
        // later setting changes are not seen by this adapter instance.
        this.settings = AppPreferences.getSetting(context);
        this.setting = settings.getSetting();
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            // A new row is inflated only when there is no recycled view to reuse.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.layout_client_spinner, parent, false);
            }
            ClientInvoiceList item = visibleItems.get(position);
            // Balance is opening balance plus outstanding balance, minus advance and expense. For
            // 100, 50, 20 and 10 the row shows 120.
            double balance = item.getClient().getOpeningBalance() + item.getBalance() - item.getAdvance() - item.getExpense();
            TextView textViewName = row.findViewById(R.id.tv_title);
            TextView textViewBalance = row.findViewById(R.id.tv_balanceAmount);

            textViewName.setText(item.getClient().getCompanyName());
            textViewBalance.setText(context.getString(R.string.title_balance) + " : " + AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), balance, setting.getDecimalPlace()));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The company name is the text placed in the input when a suggestion is chosen.
                return ((ClientInvoiceList) (resultValue)).getClient().getCompanyName();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<ClientInvoiceList> result = new ArrayList<>();
                // A null constraint leaves the results empty with count 0, which publishResults
                // treats as a request to show every client.
                if (constraint != null) {
                    for (ClientInvoiceList item : allItems) {
                        if (item.getClient().getCompanyName() != null) {
                            // The match is a case-insensitive substring test. A client with a null
                            // company name never matches, so even an empty constraint, which
                            // matches every non-null name, drops such clients.
                            if (item.getClient().getCompanyName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                result.add(item);
                            }
                        }
                    }
                    filterResults.values = result;
                    filterResults.count = result.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // The list is cleared first so each publish replaces the visible rows instead
                    // of appending to them.
                    visibleItems.clear();

                    if (results != null && results.count > 0) {
                        Object content;
                        for (Object o : (List) results.values) {
                            content = o;
                            // Entries that are not ClientInvoiceList are skipped instead of
                            // failing the cast.
                            if (content instanceof ClientInvoiceList) {
                                visibleItems.add((ClientInvoiceList) content);
                            }
                        }
                        notifyDataSetChanged();
                    } else if (constraint == null) {
                        visibleItems.addAll(allItems);
                        notifyDataSetInvalidated();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
