/*
 * On click, shows a popup anchored to the order row's amount text. The chosen item sets the sale
 * order's current status from 0 to 4 and appends an OrderStatus history entry named through
 * AppUtils.getStatusCode. It then writes the status, history, epoch time and flag through the sale
 * order DAO, starts a sync and sends a message through the outer adapter. The popup's handler
 * refreshes the adapter whether the save succeeded or threw.
 */
package app.invoice.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.SaleOrderWithClient;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.data.DatabaseManager;
import app.invoice.dao.SaleOrderDaoImpl;
import app.text.TextFormatUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatusMenuClickListener implements View.OnClickListener {
    public final SaleOrderWithClient saleOrder;
    public final SaleOrderListAdapter.SaleOrderViewHolder holder;

    public StatusMenuClickListener(SaleOrderListAdapter.SaleOrderViewHolder holder, SaleOrderWithClient saleOrderWithClient) {
        this.holder = holder;
        this.saleOrder = saleOrderWithClient;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(holder.outer().context, holder.binding.amountText);
        popupMenu.getMenuInflater().inflate(R.menu.menu_order_status, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // A menu item matching none of these ids leaves the status unchanged, but the
                // history check, save, sync and message below still run.
                if (item.getItemId() == R.id.action_booked) {
                    saleOrder.getSaleOrder().setCurrentStatus(0);
                } else if (item.getItemId() == R.id.action_processing) {
                    saleOrder.getSaleOrder().setCurrentStatus(1);
                } else if (item.getItemId() == R.id.action_completed) {
                    saleOrder.getSaleOrder().setCurrentStatus(2);
                } else if (item.getItemId() == R.id.action_delivered) {
                    saleOrder.getSaleOrder().setCurrentStatus(3);
                } else if (item.getItemId() == R.id.action_cancelled) {
                    saleOrder.getSaleOrder().setCurrentStatus(4);
                }

                List<OrderStatus> statusInfoList = saleOrder.getSaleOrder().getOrderStatusList();
                int status = saleOrder.getSaleOrder().getCurrentStatus();
                int new_status = status;
                OrderStatus orderStatus = new OrderStatus();
                // The timestamp is taken in UTC and formatted with Locale.ENGLISH, so the stored
                // text does not vary with the device's locale settings.
                Date currentDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                orderStatus.setDate(DateUtils.convertDateTimeToString(currentDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH));
                String name = AppUtils.getStatusCode(new_status, holder.outer().context);
                orderStatus.setName(name);

                // Only the latest entry is compared, so re-choosing the current status adds
                // nothing. A status used earlier but not last is appended again; a history whose
                // names read Booked then Processing grows when Booked is chosen, but not when
                // Processing is chosen again.
                if (statusInfoList.size() > 0) {
                    if (!statusInfoList.get(statusInfoList.size() - 1).getName().equals(orderStatus.getName())) {
                        statusInfoList.add(orderStatus);
                    }
                } else {
                    statusInfoList.add(orderStatus);
                }

                try {
                    SaleOrderDaoImpl saleOrderDao = DatabaseManager.getInstance(holder.outer().context).database.saleOrderDao();
                    Date currentUTCDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                    // Epoch milliseconds are cut to whole seconds by integer division, so 5,250 ms
                    // becomes 5.
                    long epochSeconds = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                    saleOrder.getSaleOrder().setEpochTime(String.valueOf(epochSeconds));
                    saleOrder.getSaleOrder().setFlag(1);
                    // createdDate is overwritten with the current UTC date in yyyy-MM-dd, along
                    // with the epoch time and flag 1 set just before.
                    saleOrder.getSaleOrder().setCreatedDate(DateUtils.convertDateToString("yyyy-MM-dd", currentUTCDateTime));
                    int currentStatus = saleOrder.getSaleOrder().getCurrentStatus();
                    List<OrderStatus> orderStatusList = saleOrder.getSaleOrder().getOrderStatusList();
                    String epochTime = saleOrder.getSaleOrder().getEpochTime();
                    int flag = saleOrder.getSaleOrder().getFlag();
                    String uniqueKeySaleOrder = saleOrder.getSaleOrder().getUniqueKeySaleOrder();
                    // The arguments are read back from the sale order object just updated, so the
                    // database receives the same values that are held in memory.
                    saleOrderDao.updateStatusList(currentStatus, orderStatusList, epochTime, flag, 0, uniqueKeySaleOrder);
                    AppUtils.syncData(holder.outer().context);
                    holder.outer().sendMessage(saleOrder.getSaleOrder().getCurrentStatus(), saleOrder.getNumber(), saleOrder);
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }

                // Runs after the try block, so rows rebind even when the save failed.
                holder.outer().notifyDataSetChanged();
                // Returning false tells PopupMenu the item click was not consumed here.
                return false;
            }
        });
        popupMenu.show();
    }
}
