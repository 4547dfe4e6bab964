/*
 * Binds delivery challans with their client into list rows and groups them under a header line: by
 * the delivery date, formatted with dateFormat, or by company name when groupMode is 1.
 * setGroupMode walks the whole list to fill seenGroups, visibleKeys and groupTotals.
 * onBindViewHolder reads those for each header's title, total and visibility, so setGroupMode
 * should run after deliveries or the mode change. selectedKeys holds the unique delivery keys of
 * checked rows. toggleSelection adds and removes keys while the action mode is open, and
 * onDestroyActionMode empties them. The view holder's footer buttons report row actions to the
 * listener as numeric codes.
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
import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.crypto.AppPreferences;
import app.invoice.api.ResultListener;
import app.invoice.ui2.DeliveryListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceItemBinding2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class DeliveryAdapter extends RecyclerView.Adapter implements ActionMode.Callback {

    /**
     * Index of the one row whose footer options are shown. The value -1 matches no position, so
     * every footer is hidden. setGroupMode resets it to -1.
     */
    public int selectedPosition = -1;

    /**
     * A List, so contains and remove scan it linearly. toggleSelection checks contains before
     * adding, so a key is never stored twice.
     */
    public final List<String> selectedKeys = new ArrayList<String>();
    public final ArrayList<DeliveryWithClient> deliveries;
    public final Context context;
    public int groupMode;
    /**
     * With visibleKeys this records the first row of each group in list order, as setGroupMode
     * marks it. Only that row shows the header, and these sets are reset only by setGroupMode.
     */
    public final HashSet<String> seenGroups;
    public final HashSet<String> visibleKeys;
    /**
     * Maps each group key to the sum of its deliveries' totals. Only setGroupMode fills it, so
     * before that call the map is empty and get returns null.
     */
    public HashMap<String, Double> groupTotals;
    public final DeliveryListFragment.DeliveryListListener listener;
    public ActionMode actionMode;
    public boolean actionModeActive = false;
    /**
     * Keyed by the challan's user id. Bind shows the entry for the row's user, which is null when
     * the id has no entry.
     */
    public HashMap<Long, String> userNames = new HashMap<>();
    public final String currencySymbol, dateFormat, currencyFormat;
    public int checkedCount;
    public final ApplicationSetting setting;

    public final ResultListener selectionListener;

    public DeliveryAdapter(ArrayList<DeliveryWithClient> deliveries, String currencySymbol, String dateFormat, String currencyFormat, int groupMode, Context context, ResultListener selectionListener) {
        this.deliveries = deliveries;
        // The settings are read once here, and their decimal-place value formats every row amount
        // and group total.
        setting = AppPreferences.getSetting(context);
        this.currencySymbol = currencySymbol;
        this.dateFormat = dateFormat;
        this.currencyFormat = currencyFormat;
        this.context = context;
        this.groupMode = groupMode;
        seenGroups = new HashSet<>();
        visibleKeys = new HashSet<>();
        groupTotals = new HashMap<>();
        // The context itself must implement DeliveryListListener, or this cast throws
        // ClassCastException while the adapter is built.
        listener = (DeliveryListFragment.DeliveryListListener) context;
        this.selectionListener = selectionListener;
        userNames = AppUtils.getUserName(context);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot in the list and not the delivery in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder created for one position is only reused
        // for that same position. onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((DeliveryViewHolder) holder).position = position;
        try {
            DeliveryWithClient deliveryWithClient = ((DeliveryViewHolder) holder).adapter().deliveries.get(position);

            String companyName = deliveryWithClient.getCompanyName();
            String billNum = deliveryWithClient.getDeliveryChallan().getDeliveryNumber();
            String billDate = deliveryWithClient.getDeliveryChallan().getDeliveryDate();
            double totalAmount = deliveryWithClient.getDeliveryChallan().getTotalAmount();

            // The checkbox is shown from selectedKeys on every bind, so a rebound row reflects the
            // current selection, not the state the view held before.
            if (((DeliveryViewHolder) holder).adapter().selectedKeys.contains(deliveryWithClient.getDeliveryChallan().getUniqueKeyDelivery())) {
                ((DeliveryViewHolder) holder).binding.selectCheckBox.setVisibility(View.VISIBLE);
            } else {
                ((DeliveryViewHolder) holder).binding.selectCheckBox.setVisibility(View.GONE);
            }


            ((DeliveryViewHolder) holder).binding.userNameText.setText(((DeliveryViewHolder) holder).adapter().userNames.get(deliveryWithClient.getDeliveryChallan().getUserId()));

            ((DeliveryViewHolder) holder).binding.rowLayout.setOnClickListener(new DeliveryItemClickListener((DeliveryViewHolder) holder, deliveryWithClient, position));

            ((DeliveryViewHolder) holder).binding.rowLayout.setOnLongClickListener(new DeliveryLongClickListener((DeliveryViewHolder) holder, deliveryWithClient));

            ((DeliveryViewHolder) holder).binding.paymentTagText.setVisibility(View.GONE);
            ((DeliveryViewHolder) holder).binding.statusLayout.setVisibility(View.GONE);
            ((DeliveryViewHolder) holder).binding.orderStatusText.setVisibility(View.GONE);
            // Text is set only when the check passes; otherwise the view is cleared so a rebound
            // row does not keep earlier text.
            if (StringUtils.isNotBlank(companyName)) {
                ((DeliveryViewHolder) holder).binding.companyNameText.setText(companyName);
            } else {
                ((DeliveryViewHolder) holder).binding.companyNameText.setText("");
            }
            // Same clearing rule as the company name, so a blank number shows as empty text.
            if (StringUtils.isNotBlank(billNum)) {
                ((DeliveryViewHolder) holder).binding.billNoText.setText(billNum);
            } else {
                ((DeliveryViewHolder) holder).binding.billNoText.setText("");
            }
            ((DeliveryViewHolder) holder).binding.amountText.setText(AppUtils.addCurrencyToDouble(currencySymbol, currencyFormat, totalAmount, setting.getSetting().getDecimalPlace()));
            // The stored date is parsed as yyyy-MM-dd and reformatted with dateFormat. That same
            // string is shown in the row and is also the group key in date grouping, so two dates
            // that format alike fall into one group; a format showing only month and year would
            // merge all days of a month.
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", billDate);
            String groupingDate = DateUtils.convertDateToString(dateFormat, date);
            ((DeliveryViewHolder) holder).binding.dateText.setText(DateUtils.convertDateToString(dateFormat, date));
            String key = deliveryWithClient.getDeliveryChallan().getUniqueKeyDelivery();
            String group = groupingDate;
            // Only mode 1 switches the key to the company name. Every other mode, 6 included, keys
            // by the formatted date.
            if (groupMode == 1) {
                group = deliveryWithClient.getCompanyName();
            }
            // Notes are shown only when they are not blank, and the view is hidden otherwise.
            if (StringUtils.isNotBlank(deliveryWithClient.getDeliveryChallan().getNotes())) {
                ((DeliveryViewHolder) holder).binding.noteText.setText(deliveryWithClient.getDeliveryChallan().getNotes());
                ((DeliveryViewHolder) holder).binding.noteText.setVisibility(View.VISIBLE);
            } else {
                ((DeliveryViewHolder) holder).binding.noteText.setVisibility(View.GONE);
            }

            // Only the row at selectedPosition shows its footer; with -1, none does.
            if (((DeliveryViewHolder) holder).adapter().selectedPosition == position) {
                ((DeliveryViewHolder) holder).binding.footerOption.rootView.setVisibility(View.VISIBLE);
            } else {
                ((DeliveryViewHolder) holder).binding.footerOption.rootView.setVisibility(View.GONE);
            }
            ((DeliveryViewHolder) holder).binding.dateItem.titleText.setText(group);
            ((DeliveryViewHolder) holder).binding.dateItem.totalAmountText.setText(AppUtils.addCurrencyToDouble(currencySymbol, currencyFormat, ((DeliveryViewHolder) holder).adapter().groupTotals.get(group), ((DeliveryViewHolder) holder).adapter().setting.getSetting().getDecimalPlace()));
            // setGroupMode marks the first row of each group in list order; before it runs, the
            // first row of a group to be bound claims the header.
            if (!((DeliveryViewHolder) holder).adapter().seenGroups.contains(group)) {
                ((DeliveryViewHolder) holder).adapter().seenGroups.add(group);
                ((DeliveryViewHolder) holder).adapter().visibleKeys.add(key);
            }

            // Mode 6 hides every header whatever visibleKeys holds. Other modes show the header
            // only on the row whose key was marked as its group's first.
            if (((DeliveryViewHolder) holder).adapter().groupMode == 6) {
                ((DeliveryViewHolder) holder).binding.dateItem.rootView.setVisibility(View.GONE);
            } else if (((DeliveryViewHolder) holder).adapter().visibleKeys.contains(key)) {
                ((DeliveryViewHolder) holder).binding.dateItem.rootView.setVisibility(View.VISIBLE);
            } else {
                ((DeliveryViewHolder) holder).binding.dateItem.rootView.setVisibility(View.GONE);
            }

        } catch (Resources.NotFoundException resourceNotFound) {
            // Only Resources.NotFoundException is caught here, and it stops the binding steps
            // after the failing one. Any other exception from binding propagates.
            TextFormatUtils.reportResourceError(resourceNotFound, resourceNotFound);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // adds the item view itself.
        InvoiceItemBinding2 binding = InvoiceItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeliveryViewHolder(binding);
    }

    /**
     * Resets the expanded row and header bookkeeping, marks the first row of each group in list
     * order as its header and recomputes group totals. It does not
     * notify, so the caller must refresh the list.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
        // The expanded row is cleared because regrouping can move which delivery sits at the old
        // index.
        selectedPosition = -1;
        visibleKeys.clear();
        seenGroups.clear();
        groupTotals.clear();
        if (groupTotals == null) {
            groupTotals = new HashMap<>();
        }
        for (DeliveryWithClient deliveryWithClient : deliveries) {
            DeliveryChallan deliveryChallan = deliveryWithClient.getDeliveryChallan();
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", deliveryChallan.getDeliveryDate());
            String groupingDate = DateUtils.convertDateToString(dateFormat, date);
            String companyName = deliveryWithClient.getCompanyName();
            String group = groupingDate;
            if (groupMode == 1) {
                group = companyName;
            }
            // The first delivery met for a group, in list order, owns that group's header.
            if (!seenGroups.contains(group)) {
                seenGroups.add(group);
                visibleKeys.add(deliveryChallan.getUniqueKeyDelivery());
            }
            // Totals add up per group key. For example, two deliveries of 100.0 and 50.5 whose
            // dates format alike give a total of 150.5 for that group.
            if (groupTotals.containsKey(group)) {
                groupTotals.put(group, deliveryChallan.getTotalAmount() + groupTotals.get(group));
            } else {
                groupTotals.put(group, deliveryChallan.getTotalAmount());
            }
        }
    }

    //Selection
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode is kept so toggleSelection can finish it once the last key is unselected.
        actionMode = mode;
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.menu_multi_print, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_print) {
            // The live selectedKeys list is passed, not a copy, and onDestroyActionMode clears
            // that same list.
            listener.onBulkAction(selectedKeys, mode);
            return true;

        }
        // Any other menu item is reported as not handled.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Ending the mode turns selection off for the listener, drops every key and rebinds all
        // rows so their checkboxes hide.
        actionModeActive = false;
        selectionListener.onToggle(false);
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's binding plus the position of its last bind. It serves as the click handler
     * for all five footer buttons.
     */
    public class DeliveryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each bind, so onClick acts on the delivery last bound into this holder.
         */
        public int position;
        public InvoiceItemBinding2 binding;

        public DeliveryViewHolder(InvoiceItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.footerOption.editButton.setOnClickListener(this);
            binding.footerOption.sendButton.setOnClickListener(this);
            binding.footerOption.deleteButton.setOnClickListener(this);
            binding.footerOption.previewButton.setOnClickListener(this);
            binding.footerOption.printButton.setOnClickListener(this);
            // Rights are read once per holder, when it is created. Delete shows for access values
            // 4, 0 and 6, and edit shows for 0, 6, 5 and 3.
            Rights rights = AppUtils.getRightsAccess(context);
            if (rights.getDeliveryAccess() == 4 || rights.getDeliveryAccess() == 0 || rights.getDeliveryAccess() == 6) {
                binding.footerOption.deleteButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerOption.deleteButton.setVisibility(View.GONE);
            }
            if (rights.getDeliveryAccess() == 0 || rights.getDeliveryAccess() == 6 || rights.getDeliveryAccess() == 5 || rights.getDeliveryAccess() == 3) {
                binding.footerOption.editButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerOption.editButton.setVisibility(View.GONE);
            }



        }


        //Selection
        public static void toggleSelection(DeliveryViewHolder holder, DeliveryWithClient deliveryWithClient) {
            // Toggling flips one key: a selected key is removed and its checkbox hidden, and an
            // unselected key is added and its checkbox shown. The listener is then told the new
            // count.
            DeliveryChallan deliveryChallan = deliveryWithClient.getDeliveryChallan();
            if (holder.adapter().selectedKeys.contains(deliveryChallan.getUniqueKeyDelivery())) {
                holder.adapter().selectedKeys.remove(deliveryChallan.getUniqueKeyDelivery());
                holder.binding.selectCheckBox.setVisibility(View.GONE);
                // Removing the last key ends the action mode if one exists, which runs
                // onDestroyActionMode. The mode is null if it was never created.
                if (holder.adapter().selectedKeys.size() == 0) {
                    ActionMode actionMode = holder.adapter().actionMode;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                }
            } else {
                holder.adapter().selectedKeys.add(deliveryChallan.getUniqueKeyDelivery());
                holder.binding.selectCheckBox.setVisibility(View.VISIBLE);
            }
            DeliveryAdapter adapter = holder.adapter();
            adapter.selectionListener.onProgress(adapter.selectedKeys.size());
        }

        @Override
        public void onClick(View view) {
            // Each footer button maps to a code passed with the row's delivery: edit 0, delete 1,
            // send 2, preview 3, print 4.
            if (view == binding.footerOption.previewButton) {
                listener.onItemClick(view, deliveries.get(position), 3);
            } else if (view == binding.footerOption.editButton) {
                listener.onItemClick(view, deliveries.get(position), 0);
            } else if (view == binding.footerOption.printButton) {
                listener.onItemClick(view, deliveries.get(position), 4);
            } else if (view == binding.footerOption.sendButton) {
                listener.onItemClick(view, deliveries.get(position), 2);
            } else if (view == binding.footerOption.deleteButton) {
                listener.onItemClick(view, deliveries.get(position), 1);
            }

        }

        /**
         * Gives toggleSelection the enclosing adapter, since a static method has no implicit outer
         * reference.
         */
        DeliveryAdapter adapter() {
            return DeliveryAdapter.this;
        }

    }
}
