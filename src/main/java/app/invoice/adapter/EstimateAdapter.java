/*
 * Binds a list of estimates with their client names to RecyclerView rows, showing number, client,
 * amount, status badge, estimate and follow-up dates, notes and reference. Rows are grouped under
 * headers that carry a group total. The group key is the formatted estimate date, or the client
 * name when status is 1. computeGroupTotals fills groupTotals and the checkPoint/keyPoint markers
 * that onBindViewHolder reads, so it should run after the list changes and before rows are bound.
 * Footer button taps go to the hosting listener, and the adapter is the ActionMode callback for
 * multi-select printing, where selected estimate keys collect in selectedKeys.
 */
package app.invoice.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.invoice.api.ResultListener;
import app.ui.binding.SaleOrderItemBinding;
import app.crypto.AppPreferences;
import app.invoice.ui2.EstimateListFragment;
import app.text.TextFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class EstimateAdapter extends RecyclerView.Adapter implements ActionMode.Callback {

    public int reservedValue;
    /**
     * Held by reference and read by position, so the holder positions and the footer clicks index
     * into this same list.
     */
    public final ArrayList<EstimateWithClient> estimates;
    public final ApplicationSetting setting;
    public final String currencySymbol;
    public final String dateFormat;
    public final String numberFormat;
    public final Context context;
    public ActionMode actionMode;
    public final EstimateListFragment.EstimateListListener listener;
    /**
     * -1 means no row shows its footer; only the row whose position equals this value shows
     * edit/send/delete/preview/print. computeGroupTotals resets it.
     */
    public int selectedPosition = -1;
    /**
     * Grouping mode, not an estimate's status: 1 groups by client name, 6 hides every group
     * header, and other values group by formatted date.
     */
    public int status;
    /**
     * Group keys already seen, so each group marks only its first row in keyPoint.
     */
    public final HashSet<String> checkPoint;
    /**
     * Unique estimate keys of the rows that show a group header.
     */
    public final HashSet<String> keyPoint;
    /**
     * Group key to the sum of getTotalAmount over the group's estimates, shown in the header.
     */
    public HashMap<String, Double> groupTotals;
    public final ResultListener selectionCallback;
    /**
     * Unique keys of the estimates chosen in multi-select; contains and remove scan the list.
     */
    public final List<String> selectedKeys = new ArrayList<>();
    /**
     * Cleared when the action mode is destroyed.
     */
    public boolean selectionActive = false;
    /**
     * User id to display name, filled from AppUtils.getUserName and used for the user name text on
     * each row.
     */
    public HashMap<Long, String> userNames = new HashMap<>();


    /**
     * The context must implement EstimateListFragment.EstimateListListener or the cast throws
     * ClassCastException; the position argument becomes the grouping status.
     */
    public EstimateAdapter(ArrayList<EstimateWithClient> estimates, String currencySymbol, String dateFormat, String numberFormat,
                           int position, Context context, ResultListener callback) {
        this.estimates = estimates;
        setting = AppPreferences.getSetting(context);
        this.currencySymbol = currencySymbol;
        this.dateFormat = dateFormat;
        this.numberFormat = numberFormat;
        this.context = context;
        this.status = position;
        checkPoint = new HashSet<>();
        keyPoint = new HashSet<>();
        groupTotals = new HashMap<>();
        listener = (EstimateListFragment.EstimateListListener) context;
        selectionCallback = callback;
        userNames = AppUtils.getUserName(context);
    }


    @Override
    public int getItemCount() {
        return estimates.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Storing the position lets the holder's onClick find the estimate for the footer buttons.
        EstimateViewHolder estimateViewHolder = (EstimateViewHolder) holder;
        estimateViewHolder.position = position;
        try {
            EstimateWithClient estimateWithClient = estimates.get(position);
            String companyName = estimateWithClient.getCompanyName();
            String estNo = estimateWithClient.getEstimate().getEstimateNumber();
            String estimateDate = estimateWithClient.getEstimate().getEstimateDate();
            double totalAmount = estimateWithClient.getEstimate().getTotalAmount();
            String deliveryDate = estimateWithClient.getEstimate().getFollowUpDate();

            // Rebinding restores the check mark from selectedKeys, so it follows the estimate and
            // not the recycled view.
            if (selectedKeys.contains(estimateWithClient.getEstimate().getUniqueKeyEstimate())) {
                estimateViewHolder.binding.selectBox.setVisibility(View.VISIBLE);
            } else {
                estimateViewHolder.binding.selectBox.setVisibility(View.GONE);
            }

            // A user id missing from the map gives null as the text.
            estimateViewHolder.binding.userNameText.setText(userNames.get(Long.valueOf(estimateWithClient.getEstimate().getUserId())));

            // New listeners are created on every bind so they capture the estimate and position
            // now shown in this holder.
            estimateViewHolder.binding.rowLayout.setOnClickListener(new EstimateClickListener(estimateViewHolder, estimateWithClient, position));

            estimateViewHolder.binding.rowLayout.setOnLongClickListener(new EstimateLongClickListener(estimateViewHolder, estimateWithClient));


            // This local is the estimate's own status and shadows the grouping field; grouping
            // below uses this.status.
            int status = estimateWithClient.getEstimate().getCurrentStatus();
            estimateViewHolder.binding.balanceText.setText(AppUtils.getEstimateStatusCode(status, context));
            estimateViewHolder.binding.balanceText.setAllCaps(true);
            estimateViewHolder.binding.devLabelText.setText(context.getString(R.string.title_follow_date));

            // Statuses 0 to 3 each pick their own badge shape, and any other value falls back to
            // the paid shape.
            if (status == 0) {
                estimateViewHolder.binding.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_unpaid));
            } else if (status == 1) {
                estimateViewHolder.binding.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_partial));
            } else if (status == 2) {
                estimateViewHolder.binding.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_delivered));
            } else if (status == 3) {
                estimateViewHolder.binding.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_warning));
            } else {
                estimateViewHolder.binding.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_paid));
            }

            estimateViewHolder.binding.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorUnpaid));

            // When the check fails the text is cleared, so a rebound row does not keep earlier
            // text.
            if (StringUtils.isNotBlank(companyName)) {
                estimateViewHolder.binding.companyNameText.setText(companyName);
            } else {
                estimateViewHolder.binding.companyNameText.setText("");
            }
            if (StringUtils.isNotBlank(estNo)) {
                estimateViewHolder.binding.billNumberText.setText(estNo);
            } else {
                estimateViewHolder.binding.billNumberText.setText("");
            }
            // The amount is formatted with the adapter's currency symbol and number format, and
            // with the decimal places from the app setting.
            estimateViewHolder.binding.amountText.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, totalAmount, setting.getSetting().getDecimalPlace()));
            String groupViewDate;
            String groupData;
            // Stored dates use the yyyy-MM-dd pattern and are shown in the user's dateFormat; the
            // same string is the default group key.
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", estimateDate);
            groupData = DateUtils.convertDateToString(dateFormat, date);
            estimateViewHolder.binding.dateText.setText(DateUtils.convertDateToString(dateFormat, date));
            String uniqueKey = estimateWithClient.getEstimate().getUniqueKeyEstimate();
            // The key must be built exactly as in computeGroupTotals, or groupTotals.get and the
            // first-row markers will not match.
            if (this.status == 1) {
                groupViewDate = estimateWithClient.getCompanyName();
            } else {
                groupViewDate = groupData;
            }


            // Notes and reference are hidden when blank rather than shown empty.
            if (StringUtils.isNotBlank(estimateWithClient.getEstimate().getNotes())) {
                estimateViewHolder.binding.noteText.setText(estimateWithClient.getEstimate().getNotes());
                estimateViewHolder.binding.noteText.setVisibility(View.VISIBLE);
            } else {
                estimateViewHolder.binding.noteText.setVisibility(View.GONE);


            }

            if (selectedPosition == position) {
                estimateViewHolder.binding.footerBinding.rootView.setVisibility(View.VISIBLE);
            } else {
                estimateViewHolder.binding.footerBinding.rootView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(estimateWithClient.getEstimate().getReference())) {
                estimateViewHolder.binding.orderStatusText.setText(estimateWithClient.getEstimate().getReference());
                estimateViewHolder.binding.orderStatusText.setVisibility(View.VISIBLE);
            } else {
                estimateViewHolder.binding.orderStatusText.setVisibility(View.GONE);
            }

            estimateViewHolder.binding.dateBinding.titleText.setText(groupViewDate);
            // The header total comes from groupTotals for this row's group key.
            estimateViewHolder.binding.dateBinding.totalAmountText.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, groupTotals.get(groupViewDate), setting.getSetting().getDecimalPlace()));

            // computeGroupTotals records the estimate key of the first row of each group in list
            // order; before it runs, the first row bound does. Only that row shows the group
            // header. The sets are reset in computeGroupTotals.
            if (!checkPoint.contains(groupViewDate)) {
                checkPoint.add(groupViewDate);
                keyPoint.add(uniqueKey);
            }
            // Status 6 hides all headers. Otherwise only the rows in keyPoint show one: for rows A
            // and B dated d1 and C dated d2, keyPoint is {A, C}, so A heads d1 with A+B and C
            // heads d2.
            if (this.status == 6) {
                estimateViewHolder.binding.dateBinding.rootView.setVisibility(View.GONE);
            } else if (keyPoint.contains(uniqueKey)) {
                estimateViewHolder.binding.dateBinding.rootView.setVisibility(View.VISIBLE);
            } else {
                estimateViewHolder.binding.dateBinding.rootView.setVisibility(View.GONE);
            }


            estimateViewHolder.binding.statusLayout.setOnClickListener(new EstimateStatusMenuListener(estimateViewHolder, estimateWithClient));
            // The follow-up date and its label are shown only when a date is present.
            if (StringUtils.isNotBlank(deliveryDate)) {
                Date deliveryDateTime = DateUtils.convertStringToDate("yyyy-MM-dd", deliveryDate);
                String delivery = DateUtils.convertDateToString(dateFormat, deliveryDateTime);

                estimateViewHolder.binding.deliveryDateText.setText(delivery);
                estimateViewHolder.binding.devLabelText.setVisibility(View.VISIBLE);
            } else {
                estimateViewHolder.binding.deliveryDateText.setText("");
                estimateViewHolder.binding.devLabelText.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException ex) {
            TextFormatUtils.reportResourceError(ex, ex);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same SaleOrderItemBinding layout whatever the view type.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SaleOrderItemBinding binding = SaleOrderItemBinding.inflate(layoutInflater, parent, false);
        return new EstimateViewHolder(binding);
    }


    // Sums the estimate totals per group: the formatted date, or the client name when status is 1.
    public void computeGroupTotals(int status) {
        // Setting the status first makes the loop and later binds use the same grouping.
        this.status = status;
        // Resetting the footer selection and clearing the markers means the first row of each
        // group is worked out again from list order. Example: totals 100 and 50 on d1 and 20 on d2
        // give {d1: 150, d2: 20}.
        selectedPosition = -1;
        keyPoint.clear();
        checkPoint.clear();
        groupTotals.clear();

        if (groupTotals == null) {
            groupTotals = new HashMap<>();
        }
        for (EstimateWithClient estimateWithClient : estimates) {
            Estimate estimate = estimateWithClient.getEstimate();

            Date billDateTime = DateUtils.convertStringToDate("yyyy-MM-dd", estimate.getEstimateDate());
            String date = DateUtils.convertDateToString(dateFormat, billDateTime);

            if (this.status == 1) {
                date = estimateWithClient.getCompanyName();
            }

            // The first estimate seen for a key becomes that group's header row.
            if (!checkPoint.contains(date)) {
                checkPoint.add(date);
                keyPoint.add(estimate.getUniqueKeyEstimate());
            }

            // Adds to the running sum, or starts it with this estimate's amount.
            if (groupTotals.containsKey(date)) {
                groupTotals.put(date, estimate.getTotalAmount() + groupTotals.get(date));
            } else {
                groupTotals.put(date, estimate.getTotalAmount());
            }
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_print) {
            listener.onStoragePermissionGranted(selectedKeys, mode);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Kept so toggleSelection can finish the mode when the last key is removed.
        actionMode = mode;
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_multi_print, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        selectionActive = false;
        selectionCallback.onToggle(false);
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type, so a recycled holder is
        // reused only for the same position.
        return position;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    /**
     * Holds the row binding and routes the five footer buttons through a single onClick.
     */
    public class EstimateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public SaleOrderItemBinding binding;

        public EstimateViewHolder(SaleOrderItemBinding itemView) {
            super(itemView.root);
            binding = itemView;
            binding.footerBinding.editButton.setOnClickListener(this);
            binding.footerBinding.sendButton.setOnClickListener(this);
            binding.footerBinding.deleteButton.setOnClickListener(this);
            binding.footerBinding.previewButton.setOnClickListener(this);
            binding.footerBinding.printButton.setOnClickListener(this);
            // Rights are read once per holder creation. Estimate access 0, 4 or 6 shows delete,
            // and 0, 3, 5 or 6 shows edit.
            Rights rights = AppUtils.getRightsAccess(context);
            if (rights.getEstimateAccess() == 4 || rights.getEstimateAccess() == 0 || rights.getEstimateAccess() == 6) {
                binding.footerBinding.deleteButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerBinding.deleteButton.setVisibility(View.GONE);
            }

            if (rights.getEstimateAccess() == 0 || rights.getEstimateAccess() == 6 || rights.getEstimateAccess() == 5 || rights.getEstimateAccess() == 3) {
                binding.footerBinding.editButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerBinding.editButton.setVisibility(View.GONE);
            }
        }

        // Adds or removes the estimate from the multi-select list; closes the action mode when it becomes empty.
        public static void toggleSelection(EstimateViewHolder estimateViewHolder, EstimateWithClient estimate) {
            EstimateAdapter adapter = estimateViewHolder.getAdapter();
            Estimate estimate1 = estimate.getEstimate();
            if (adapter.selectedKeys.contains(estimate1.getUniqueKeyEstimate())) {
                adapter.selectedKeys.remove(estimate1.getUniqueKeyEstimate());
                estimateViewHolder.binding.selectBox.setVisibility(View.GONE);
                if (adapter.selectedKeys.size() == 0) {
                    // Finishing the mode runs onDestroyActionMode, which clears the keys and
                    // rebinds all rows. The null check covers toggling before any mode was
                    // created.
                    if (adapter.actionMode != null) adapter.actionMode.finish();
                }
            } else {
                adapter.selectedKeys.add(estimate1.getUniqueKeyEstimate());
                estimateViewHolder.binding.selectBox.setVisibility(View.VISIBLE);
            }
            adapter = estimateViewHolder.getAdapter();
            adapter.selectionCallback.onProgress(adapter.selectedKeys.size());
        }


        /**
         * Returns the enclosing adapter whose selection state this holder changes.
         */
        EstimateAdapter getAdapter() {
            return EstimateAdapter.this;
        }

        @Override
        public void onClick(View v) {
            if (v == binding.footerBinding.previewButton) {
                listener.onItemClick(v, estimates.get(position), 3);

            } else if (v == binding.footerBinding.editButton) {
                listener.onItemClick(v, estimates.get(position), 0);

            } else if (v == binding.footerBinding.printButton) {
                listener.onItemClick(v, estimates.get(position), 4);
            } else if (v == binding.footerBinding.sendButton) {
                listener.onItemClick(v, estimates.get(position), 2);
            } else if (v == binding.footerBinding.deleteButton) {
                listener.onItemClick(v, estimates.get(position), 1);
            }

        }

    }
}
