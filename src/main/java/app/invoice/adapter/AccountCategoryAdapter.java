/*
 * Fills a RecyclerView with account entries, one row per list item, each inflated from
 * ProductHistoryItemBinding and held by AccountCategoryViewHolder. The currency is read from the
 * settings once in the constructor, while number format, decimal places and date format are read
 * from the same settings on every bind. onBindViewHolder looks up the entry by position and writes
 * its amount in red or green depending on its type and refund flags. It then writes the entry's
 * balance, its reformatted date and its particular text.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountCategory;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.ui.binding.ProductHistoryItemBinding;

import java.util.List;

public class AccountCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String currency;
    public final List<AccountCategory> accountCategories;
    public final ApplicationSetting settings;

    public AccountCategoryAdapter(ApplicationSetting settings, List<AccountCategory> accountCategories, Context context, int screen) {
        this.settings = settings;
        this.accountCategories = accountCategories;
        this.context = context;
        this.currency = settings.getSetting().getCurrency();
    }

    /**
     * Ids are the positions themselves, so an id follows the slot rather than the entry when the
     * list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position reports its own view type, and RecyclerView pools holders per type, so a
     * holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ProductHistoryItemBinding binding = ProductHistoryItemBinding.inflate(inflater, parent, false);
        return new AccountCategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountCategoryViewHolder accountCategoryViewHolder = (AccountCategoryViewHolder) holder;
        try {
            AccountCategory accountCategory = accountCategories.get(position);
            // Red marks entries with type 1 and refund 0, or refund 1 and type 0; every other
            // pair, such as 0/0, 1/1 or any other values, falls to green. Both branches write the
            // same amount and balance text, and only the colour differs.
            if ((accountCategory.getType() == 1 && accountCategory.getRefund() == 0) ||
                    (accountCategory.getRefund() == 1 && accountCategory.getType() == 0)) {
                accountCategoryViewHolder.binding.stockText.setText(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(), accountCategory.getAmount(), settings.getSetting().getDecimalPlace()));
                accountCategoryViewHolder.binding.stockText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                accountCategoryViewHolder.binding.currentStockText.setText(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(), accountCategory.getBalance(), settings.getSetting().getDecimalPlace()));
            } else {
                accountCategoryViewHolder.binding.stockText.setText(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(), accountCategory.getAmount(), settings.getSetting().getDecimalPlace()));
                accountCategoryViewHolder.binding.stockText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                accountCategoryViewHolder.binding.currentStockText.setText(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(), accountCategory.getBalance(), settings.getSetting().getDecimalPlace()));
            }

            // The stored date is handed over with the pattern yyyy-MM-dd and the user's date
            // format from the settings.
            String date = DateUtils.convertStringToStringDate(settings.getSetting().getDateFormat(), accountCategory.getDate(), "yyyy-MM-dd");
            String particular = accountCategory.getParticular();

            accountCategoryViewHolder.binding.dateText.setText(date);
            accountCategoryViewHolder.binding.particularText.setText(particular);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public int getItemCount() {
        return accountCategories.size();
    }

    public class AccountCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public ProductHistoryItemBinding binding;

        public AccountCategoryViewHolder(ProductHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
