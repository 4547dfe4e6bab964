/*
 * Drives the product list. Each ProductService is bound into a row showing its name, description,
 * code and a currency-formatted rate, and a multi-select contextual action mode runs over those
 * rows. Selection is held in selectedKeys as product unique keys: the holder's toggleSelection
 * adds or removes keys and reports the count to the fragment, and onBindViewHolder reads the same
 * list to show or hide each row's checkbox. Choosing delete runs the DAO statement for every
 * selected key, reloads the fragment's products and finishes the mode. The mode's destroy callback
 * then resets the selection and redraws all rows.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.ui.binding.CheckableRowBinding;
import app.invoice.ui2.ProductListFragment;
import app.data.DatabaseManager;
import app.invoice.dao.ProductDaoImpl;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The adapter is its own ActionMode.Callback, so it must be passed to startSupportActionMode by
 * whoever begins selection. The selectionCallback given to the constructor must be a
 * ProductListFragment, because delete, destroy and toggle all cast it to that type.
 */
public class ProductListAdapter extends RecyclerView.Adapter implements ActionMode.Callback {

    public boolean selectionMode = false;
    /**
     * Holds unique product keys rather than positions, so a selection still refers to the same
     * products after the list is reloaded. Duplicates are kept out only by the contains check in
     * toggleSelection.
     */
    public final List<String> selectedKeys = new ArrayList<>();
    public List<ProductService> products;
    public final ApplicationSetting settings;
    /**
     * numberFormat and currency come from the caller, but the decimal place count is read from
     * settings, which is loaded once from AppPreferences when the adapter is built.
     */
    public final String numberFormat, currency;
    public final Context context;
    public final ProductSelectionCallback selectionCallback;

    public ActionMode actionMode;

    public ProductListAdapter(List<ProductService> products, String numberFormat, String currency, Context context, ProductSelectionCallback selectionCallback) {
        this.products = products;
        this.settings = AppPreferences.getSetting(context);
        this.numberFormat = numberFormat;
        this.currency = currency;
        this.context = context;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position has its own view type. RecyclerView therefore reuses a holder only for the
     * same position, and onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    // implements RecyclerView.Adapter

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root must be a LinearLayout, because it is cast below and used as both the
        // binding root and the click target.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_product_list_item, parent, false);
        // missingId always names the view looked up last. If any lookup returns null, the
        // exception below reports the first required id that is absent. For example, a missing
        // tv_description stops the chain after tv_amount was found.
        int missingId = R.id.cb_select;
        CheckBox checkBox = view.findViewById(R.id.cb_select);
        if (checkBox != null) {
            LinearLayout contentLayout = (LinearLayout) view;
            missingId = R.id.tv_amount;
            TextView amountText = view.findViewById(R.id.tv_amount);
            if (amountText != null) {
                missingId = R.id.tv_description;
                TextView descriptionText = view.findViewById(R.id.tv_description);
                if (descriptionText != null) {
                    missingId = R.id.tv_productCode;
                    TextView productCodeText = view.findViewById(R.id.tv_productCode);
                    if (productCodeText != null) {
                        missingId = R.id.tv_productName;
                        TextView productNameText = view.findViewById(R.id.tv_productName);
                        if (productNameText != null) {
                            CheckableRowBinding binding = new CheckableRowBinding(contentLayout, checkBox, contentLayout, amountText, descriptionText, productCodeText, productNameText);
                            // lastHolder is overwritten on every creation, so it only ever refers
                            // to the most recently created holder.
                            lastHolder = new ProductViewHolder(binding);
                            return lastHolder;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ProductViewHolder holder = (ProductViewHolder) viewHolder;
        holder.product = products.get(position);
        // The checkbox works as a selection marker: it is shown when the product's key is in
        // selectedKeys and hidden otherwise. This has to be set on every bind, because rows are
        // redrawn by notifyDataSetChanged when the mode ends.
        if (selectedKeys.contains(holder.product.getUniqueKeyProduct())) {
            holder.binding.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.binding.checkBox.setVisibility(View.GONE);
        }
        holder.binding.fourthText.setText(holder.product.getProductName());
        holder.binding.secondText.setText(holder.product.getDescription());
        holder.binding.thirdText.setText(holder.product.getProductCode());
        double rate = holder.product.getRate();
        String per = "";
        // Appends "/" plus the unit, e.g. "/kg", only when StringUtils.isNotEmpty accepts the unit.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(holder.product.getUnit()))
            per = TextFormatUtils.newBuilderWith("/").append(holder.product.getUnit()).toString();
        // The rate is formatted with the current currency, number format and the setting's decimal
        // places, and the unit suffix is appended. A product with no unit shows the amount alone.
        holder.binding.firstText.setText(AppUtils.addCurrencyToDouble(currency, numberFormat, rate, settings.getSetting().getDecimalPlace()) + per);
        // Fresh click and long-click listeners are attached on each bind so that they carry the
        // holder whose product was just set.
        holder.binding.contentLayout.setOnLongClickListener(new ProductLongClickListener(holder));
        holder.binding.contentLayout.setOnClickListener(new ProductCreateClickListener(holder));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode is stored so that toggleSelection can finish it when the last key is removed.
        actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.menu_multi_delete,menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only the delete menu item is handled. Any other item returns false and leaves the mode
        // open.
        if (item.getItemId() == R.id.action_delete) {
            ProductListFragment fragment = (ProductListFragment) this.selectionCallback;
            // One timestamp string and one epoch value are computed before the loop, so every
            // selected row gets the same values. If getCurrentUTCDateTime returns null, an empty
            // string is bound instead.
            Date currentUTCDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            String dateTime;
            if (currentUTCDateTime != null) {
                dateTime = DateUtils.convertDateTimeToString(currentUTCDateTime, "yyyy-MM-dd HH:mm:ss.SSS", null,
                        Locale.ENGLISH);
            } else {
                dateTime = "";
            }
            // Integer division by 1000 truncates; for example, 12345 becomes 12.
            long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
            // runs the DAO's shared delete statement once for each selected product key
            for (String key : selectedKeys) {
                // The statement binds the timestamp as parameter 1, the epoch value as 2, the
                // constant 1 as both 3 and 4, and the product key as 5. A null key is bound as SQL
                // NULL.
                ProductDaoImpl dao = DatabaseManager.getInstance(fragment.getContext()).database.productDao();
                dao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = dao.updateSyncStatement.acquire();
                if (dateTime == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateTime);
                }
                statement.bindLong(2, epochTime);
                long flag = 1;
                statement.bindLong(3, flag);
                statement.bindLong(4, flag);
                if (key == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, key);
                }
                // Each key runs in its own transaction. A failure therefore stops the loop with
                // earlier keys already committed, and the finally block still ends the transaction
                // and hands the statement back to the shared pool.
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                    dao.updateSyncStatement.release(statement);
                }
            }
            // The keys are cleared before the reload and before finish, so the rows drawn from the
            // reloaded list show no checkbox.
            selectedKeys.clear();
            fragment.loadProducts();
            Toast.makeText(context, context.getString(R.string.title_delete_products), Toast.LENGTH_SHORT).show();
            // Finishing the mode triggers onDestroyActionMode, which resets selectionMode, hides
            // the fragment's progress and calls notifyDataSetChanged.
            mode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // This runs however the mode ends, whether by the back action, by delete, or by
        // toggleSelection removing the last key. Each of these paths leaves selectedKeys empty.
        selectionMode = false;
        ((ProductListFragment) selectionCallback).showProgress(false);
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductService product;
        public CheckableRowBinding binding;

        public final ProductListAdapter adapter = ProductListAdapter.this;

        public ProductViewHolder(CheckableRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        private ProductListAdapter adapter() {
            return ProductListAdapter.this;
        }

        /**
         * Toggles one product's key and its checkbox. Removing the last key finishes the action
         * mode, which clears the selection again through onDestroyActionMode. The fragment is then
         * told the new count, which is 0 in that case.
         */
        public static void toggleSelection(ProductViewHolder holder, ProductService product) {
            if (holder.adapter().selectedKeys.contains(product.getUniqueKeyProduct())) {
                holder.adapter().selectedKeys.remove(product.getUniqueKeyProduct());
                holder.binding.checkBox.setVisibility(View.GONE);

                if (holder.adapter().selectedKeys.size() == 0) {
                    if (holder.adapter().actionMode != null)
                        holder.adapter().actionMode.finish();
                }
            } else {
                holder.adapter().selectedKeys.add(product.getUniqueKeyProduct());
                holder.binding.checkBox.setVisibility(View.VISIBLE);
            }
            ((ProductListFragment) holder.adapter().selectionCallback).updateSelectionCount(holder.adapter().selectedKeys.size());
        }
    }

    public ProductViewHolder lastHolder;

    /**
     * The adapter only ever calls this through a cast to ProductListFragment, so a different
     * implementation would fail at those casts.
     */
    public interface ProductSelectionCallback {
        void updateSelectionCount(int count);
    }
}
