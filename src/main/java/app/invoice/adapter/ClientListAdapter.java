/*
 * Turns a list of client invoice summaries into RecyclerView rows and passes row taps to a
 * listener supplied by the client list fragment. The constructor reads the application setting
 * once, and each bind uses its currency, number format and decimal places to format a computed
 * balance. onCreateViewHolder checks every required child view of the row layout and wraps them in
 * a ClientItemBinding. onBindViewHolder fills the binding and records the bound position in the
 * holder, and the holder's onClick uses that position to pick the client from the shared clients
 * list.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;

import app.text.TextFormatUtils;
import app.crypto.AppPreferences;
import app.invoice.ui2.ClientListFragment;
import app.ui.binding.ClientItemBinding;

import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ClientListFragment.ClientListListener clientCallback;
    public final ApplicationSetting appSetting;
    public final Setting setting;
    /**
     * Not final and may be null: getItemCount then reports zero rows, so no bind or click reaches
     * it.
     */
    public List<ClientInvoiceList> clients;

    public ClientListAdapter(Context context, List<ClientInvoiceList> clients, ClientListFragment.ClientListListener clientCallback) {
        this.context = context;
        this.clients = clients;
        this.clientCallback = clientCallback;
        // Read once per adapter; setting supplies the currency, number format and decimal places
        // used in each bind.
        appSetting = AppPreferences.getSetting(context);
        setting = appSetting.getSetting();
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each child is looked up in turn, and missingId always holds the ID being checked, so a
        // null lookup skips straight to the throw with that view's ID. The root view is cast to
        // LinearLayout, so the layout's root must be one.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.client_temp, parent, false);
        int missingId = R.id.iv_call;
        ImageView callIcon = (ImageView) view.findViewById(R.id.iv_call);
        if (callIcon != null) {
            missingId = R.id.ll_main;
            LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
            if (mainLayout != null) {
                LinearLayout rootLayout = (LinearLayout) view;
                missingId = R.id.tv_balance;
                TextView balanceText = (TextView) view.findViewById(R.id.tv_balance);
                if (balanceText != null) {
                    missingId = R.id.tv_balanceLabel;
                    TextView balanceLabel = (TextView) view.findViewById(R.id.tv_balanceLabel);
                    if (balanceLabel != null) {
                        missingId = R.id.tv_company;
                        TextView companyText = (TextView) view.findViewById(R.id.tv_company);
                        if (companyText != null) {
                            missingId = R.id.tv_companyName;
                            TextView companyNameText = (TextView) view.findViewById(R.id.tv_companyName);
                            if (companyNameText != null) {
                                missingId = R.id.tv_paid;
                                TextView paidText = (TextView) view.findViewById(R.id.tv_paid);
                                if (paidText != null) {
                                    missingId = R.id.tv_personName;
                                    TextView personNameText = (TextView) view.findViewById(R.id.tv_personName);
                                    if (personNameText != null) {
                                        missingId = R.id.tv_sales;
                                        TextView salesText = (TextView) view.findViewById(R.id.tv_sales);
                                        if (salesText != null) {
                                            missingId = R.id.tv_unpaid;
                                            TextView unpaidText = (TextView) view.findViewById(R.id.tv_unpaid);
                                            if (unpaidText != null) {
                                                ClientItemBinding binding = new ClientItemBinding(rootLayout, callIcon, mainLayout, rootLayout,
                                                        balanceText, balanceLabel, companyText, companyNameText, paidText, personNameText,
                                                        salesText, unpaidText);
                                                return new ClientViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name so the exception names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return clients != null ? clients.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClientViewHolder viewHolder = (ClientViewHolder) holder;
        // The bound position is stored for onClick, which reads the stored value.
        viewHolder.adapterPosition = position;
        try {
            ClientInvoiceList client = clients.get(viewHolder.adapterPosition);
            // Net balance is opening balance plus balance, minus advance and expense; for example
            // 100 + 250 - 50 - 20 gives 280.
            double balance = client.getClient().getOpeningBalance() + client.getBalance() - client.getAdvance() - client.getExpense();
            viewHolder.binding.balanceText.setText("" + AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), balance, setting.getDecimalPlace()));
            viewHolder.binding.companyNameText.setText(client.getClient().getCompanyName());
            viewHolder.binding.unpaidText.setText(client.getUnpaid() + " " + context.getString(R.string.title_unpaid));
            viewHolder.binding.personNameText.setText(client.getClient().getName());
            // Only type 1 clients change the label to payable; for other types the label is left
            // as the layout or an earlier bind set it.
            if (client.getClient().getType() == 1) {
                viewHolder.binding.balanceLabel.setText(context.getString(R.string.title_payable));
            }
            viewHolder.binding.mainLayout.setOnClickListener(viewHolder);
            // An empty company name shows no initial.
            String companyName = client.getClient().getCompanyName();
            // charAt(0) needs a non-empty string, hence the isEmpty check.
            viewHolder.binding.companyInitial.setText(companyName.isEmpty() ? "" : String.valueOf(companyName.charAt(0)));
            // A new phone listener is made on each bind so it holds this row's client.
            viewHolder.binding.callIcon.setOnClickListener(new app.invoice.adapter.ClientPhoneClickListener(viewHolder, client));

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView only reuses holders of a matching
        // type, so a holder only serves the position it was made for.
        return position;
    }

    public class ClientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ClientItemBinding binding;
        /**
         * Written by onBindViewHolder and read by onClick instead of asking RecyclerView for the
         * current position.
         */
        public int adapterPosition;

        public ClientViewHolder(ClientItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        /**
         * Lets code holding the holder reach the enclosing adapter.
         */
        public ClientListAdapter outerAdapter() {
            return ClientListAdapter.this;
        }

        @Override
        public void onClick(View v) {
            clientCallback.onClientSelected(clients.get(adapterPosition));
        }
    }
}
