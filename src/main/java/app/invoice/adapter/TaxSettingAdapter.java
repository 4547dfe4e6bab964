/*
 * Lists the configured taxes on the tax settings screen. Each row shows a tax's name, its
 * percentage, a selection checkbox and an inclusive or exclusive label. Each TaxSettingViewHolder
 * records its position when bound and acts as the click listener for its edit icon. That click
 * opens a TaxSettingDialog on a copy of the tax, with the hosting TaxActivity as the dialog's
 * callback. Checkbox changes go to a SelectionChangeListener created for the same position.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.setting.activity.TaxActivity;
import com.zero.invoice.utils.AppUtils;

import app.ui.binding.SelectableRowBinding;
import app.text.TextFormatUtils;
import app.billform.ui.TaxSettingDialog;

import java.util.List;

public class TaxSettingAdapter extends RecyclerView.Adapter {

    /**
     * callback must be a TaxActivity, because the edit click casts it to that type to reach its
     * tax list, settings and fragment manager.
     */
    public TaxSettingAdapter(List<TaxEntity> taxes, TaxSettingCallback callback, Context context, ApplicationSetting settings) {
        this.taxes = taxes;
        this.callback = callback;
        this.context = context;
        this.settings = settings;
    }

    public final List<TaxEntity> taxes;
    public final TaxSettingCallback callback;
    public final Context context;
    public final ApplicationSetting settings;

    /**
     * Each position has its own view type, so a holder is only ever rebound to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return taxes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tax_setting_item, parent, false);
        // missingId follows the lookups in order, so the exception names the first required view
        // the layout lacks. The root must be a LinearLayout for the cast below.
        int missingId = R.id.cb_select;
        CheckBox checkBox = view.findViewById(R.id.cb_select);
        if (checkBox != null) {
            missingId = R.id.et_percentage;
            EditText input = view.findViewById(R.id.et_percentage);
            if (input != null) {
                missingId = R.id.iv_edit;
                ImageView icon = view.findViewById(R.id.iv_edit);
                if (icon != null) {
                    missingId = R.id.ll_row;
                    LinearLayout rowLayout = view.findViewById(R.id.ll_row);
                    if (rowLayout != null) {
                        missingId = R.id.tv_percentLabel;
                        TextView percentLabel = view.findViewById(R.id.tv_percentLabel);
                        if (percentLabel != null) {
                            missingId = R.id.tv_taxName;
                            TextView taxNameLabel = view.findViewById(R.id.tv_taxName);
                            if (taxNameLabel != null) {
                                missingId = R.id.tv_totalTaxAmount;
                                TextView totalTaxAmountLabel = view.findViewById(R.id.tv_totalTaxAmount);
                                if (totalTaxAmountLabel != null) {
                                    missingId = R.id.tv_type;
                                    TextView typeLabel = view.findViewById(R.id.tv_type);
                                    if (typeLabel != null) {
                                        SelectableRowBinding binding = new SelectableRowBinding((LinearLayout) view, checkBox, input, icon, rowLayout, percentLabel, taxNameLabel,
                                                totalTaxAmountLabel, typeLabel);
                                        return new TaxSettingViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaxSettingViewHolder viewHolder = (TaxSettingViewHolder) holder;
        int initialValue = TaxSettingViewHolder.INITIAL_VALUE;
        viewHolder.bind(position);
    }

    public class TaxSettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int INITIAL_VALUE = 0;

        public SelectableRowBinding binding;
        // Owning adapter, used by the checkbox listener
        public final TaxSettingAdapter adapter = TaxSettingAdapter.this;

        public TaxSettingViewHolder(SelectableRowBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }

        /**
         * Set by bind, and read by onClick to find which tax the edit icon belongs to.
         */
        public int position;

        @Override
        public void onClick(View view) {
            // The holder listens only to its icon, but the check keeps any other view from opening
            // the dialog.
            if (view == binding.icon) {
                TaxEntity taxEntity = taxes.get(position);
                TaxActivity activity = (TaxActivity) callback;
                TaxSettingDialog dialog = TaxSettingDialog.newInstance(activity.taxList, activity.applicationSetting);
                dialog.callback = activity;
                dialog.isEdit = true;
                // isEdit and position tell the dialog which existing row it is changing.
                dialog.position = position;
                (dialog.taxEntity = new TaxEntity()).setType(taxEntity.getType());
                dialog.taxEntity.setName(taxEntity.getName());
                dialog.taxEntity.setPercentage(taxEntity.getPercentage());
                dialog.taxEntity.setFlat(taxEntity.isFlat());
                dialog.taxEntity.setNegative(taxEntity.isNegative());
                dialog.taxEntity.setApplyOnBaseAmount(taxEntity.getApplyOnBaseAmount());
                dialog.taxEntity.setUniqueKey(taxEntity.getUniqueKey());
                dialog.show(activity.getSupportFragmentManager(), "TAX");
            }
        }

        /**
         * Any failure while binding, such as an index outside the list, is reported and not
         * thrown.
         */
        void bind(int position) {
            try {
                this.position = position;
                TaxEntity taxEntity = taxes.get(position);
                binding.subtitleLabel.setText(taxEntity.getName());
                // The percentage is formatted like an amount with an empty currency, using the
                // setting's number format and decimal places.
                binding.input.setText(AppUtils.addCurrencyToDouble("", settings.getSetting().getNumberFormat(), taxEntity.getPercentage(), settings.getSetting().getDecimalPlace()));
                binding.checkBox.setChecked(taxEntity.isSelected());
                // The holder itself is the icon's listener, so onClick sees the position stored
                // just above.
                binding.icon.setOnClickListener(this);

                if (taxEntity.isFlat()) {
                    binding.titleLabel.setVisibility(View.GONE);
                } else {
                    binding.titleLabel.setVisibility(View.VISIBLE);
                }

                // Type 0 shows as exclusive; every other type shows as inclusive.
                if (taxEntity.getType() == 0) {
                    binding.amountLabel.setText(context.getString(R.string.title_exclusive));
                } else {
                    binding.amountLabel.setText(context.getString(R.string.title_inclusive));
                }

                // The listener is set after setChecked. The checked state filled in from the
                // entity therefore does not reach a listener created for this bind.
                binding.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, position));
            }catch (Exception e){
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    public interface TaxSettingCallback {
    }
}
