/*
 * Opens a popup of estimate statuses from a row's status label and applies the chosen one. The
 * choice is written to the in-memory estimate first, then a timestamped entry is appended to the
 * estimate's status history unless it repeats the last entry's name. The estimate is stamped with
 * an epoch time, a changed flag and a date, its status and history are written through the
 * estimate DAO, and a data sync is started. The whole list is refreshed afterwards, even if the
 * database step failed.
 */
package app.invoice.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateWithClient;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.data.DatabaseManager;
import app.invoice.dao.EstimateDaoImpl;
import app.text.TextFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EstimateStatusMenuListener implements View.OnClickListener {

    public final EstimateAdapter.EstimateViewHolder holder;
    public final EstimateWithClient estimate;

    public EstimateStatusMenuListener(EstimateAdapter.EstimateViewHolder holder, EstimateWithClient estimate) {
        this.holder = holder;
        this.estimate = estimate;
    }

    @Override
    public void onClick(View view) {
        // The popup anchors to the status label so it opens next to the row being changed.
        PopupMenu popupMenu = new PopupMenu(holder.getAdapter().context, holder.binding.orderStatusText);
        popupMenu.getMenuInflater().inflate(R.menu.menu_estimate_status,
                popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Menu items map to status codes 0 to 4; any other item leaves the current status
                // unchanged but still runs the steps below.
                if (item.getItemId() == R.id.action_open) {
                    estimate.getEstimate().setCurrentStatus(0);
                } else if (item.getItemId() == R.id.action_followUp) {
                    estimate.getEstimate().setCurrentStatus(1);
                } else if (item.getItemId() == R.id.action_negotiation) {
                    estimate.getEstimate().setCurrentStatus(2);
                } else if (item.getItemId() == R.id.action_not_interested) {
                    estimate.getEstimate().setCurrentStatus(3);
                } else if (item.getItemId() == R.id.action_finalised) {
                    estimate.getEstimate().setCurrentStatus(4);
                }

                List<OrderStatus> estimateStatusList = estimate.getEstimate().getEstimateStatusList();
                EstimateAdapter adapter = holder.getAdapter();
                int currentStatus = estimate.getEstimate().getCurrentStatus();
                OrderStatus orderStatus = new OrderStatus();
                // The entry time is the current UTC time, formatted with milliseconds in an
                // English locale so the stored string does not depend on the device language.
                orderStatus.setDate(DateUtils.convertDateTimeToString(DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS"),
                        "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH));
                orderStatus.setName(AppUtils.getEstimateStatusCode(currentStatus, adapter.context));
                // Picking the same status twice in a row adds only one history entry, because the
                // new name is compared with the last one.
                if (estimateStatusList != null && estimateStatusList.size() > 0) {
                    if (!estimateStatusList.get(estimateStatusList.size() - 1).getName().equals(orderStatus.getName())) {
                        estimateStatusList.add(orderStatus);
                    }
                } else {
                    // A null or empty history is replaced by a new list holding just this entry
                    // and stored back on the estimate.
                    estimateStatusList = new ArrayList<OrderStatus>();
                    estimateStatusList.add(orderStatus);
                    estimate.getEstimate().setEstimateStatusList(estimateStatusList);
                }

                // Store the new status, mark the estimate as changed and sync it
                try {
                    Estimate estimateItem = estimate.getEstimate();
                    EstimateDaoImpl estimateDao = DatabaseManager.getInstance(adapter.context).database.estimateDao();
                    Date currentUTCDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                    // The epoch value is stored in seconds, the millisecond count divided by 1000.
                    estimateItem.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS")
                            / 1000L));
                    // Flag 1 marks the estimate as changed before the sync started below.
                    estimateItem.setFlag(1);
                    estimateItem.setCreatedDate(DateUtils.convertDateToString("yyyy-MM-dd", currentUTCDateTime));
                    // Only status, history, epoch time and flag are written, keyed by the
                    // estimate's unique key, with 0 passed for the fifth argument.
                    estimateDao.updateStatus(estimateItem.getCurrentStatus(),
                            estimateItem.getEstimateStatusList(), estimateItem.getEpochTime(), estimateItem.getFlag(),
                            0, estimateItem.getUniqueKeyEstimate());
                    AppUtils.syncData(adapter.context);
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
                // Runs after the try block, so the list shows the new status held in memory even
                // if the write or sync failed.
                holder.getAdapter().notifyDataSetChanged();

                // Returning false leaves the click marked as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }
}
