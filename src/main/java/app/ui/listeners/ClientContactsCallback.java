/*
 * Fills the client-name auto-complete on BillFormActivity when data arrives through
 * StatusCallback. Both callbacks merge phone contacts with a list of entities through
 * mergeAndSortEntities, store the result in activity.invoiceList and attach a fresh
 * ClientSpinnerAdapter built on it.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.utils.AppUtils;

import app.text.TextFormatUtils;
import app.invoice.adapter.ClientSpinnerAdapter;
import app.callback.StatusCallback;

import java.util.List;

public class ClientContactsCallback implements StatusCallback {
  private final BillFormActivity activity;

  public ClientContactsCallback(BillFormActivity activity) {
    this.activity = activity;
  }

  /**
   * The status code and text are ignored, and a null entity list is passed, so only phone contacts
   * are offered.
   */
  @Override public void onStatus(int code, String data) {
    try {
      activity.invoiceList = BillFormActivity.mergeAndSortEntities(activity, null,
          AppUtils.getPhoneContacts(activity.context));
      ClientSpinnerAdapter clientAdapter =
          new ClientSpinnerAdapter(activity, R.layout.layout_client_spinner, activity.invoiceList);
      activity.binding.autoClientName.setAdapter(clientAdapter);
      // Threshold 1 opens suggestions after the first typed character; the drop-down height of 360
      // and offset of 3 are in pixels.
      activity.binding.autoClientName.setThreshold(1);
      activity.binding.autoClientName.setDropDownHeight(360);
      activity.binding.autoClientName.setDropDownVerticalOffset(3);
    } catch (Exception e) {
      // If merging or adapter setup throws, the exception is reported and the previous adapter
      // stays attached.
      TextFormatUtils.reportException(e, e);
    }
  }

  /**
   * The received object is cast to a raw List and merged with the phone contacts.
   */
  @Override public void onData(Object object, String data) {
    try {
      activity.invoiceList = BillFormActivity.mergeAndSortEntities(activity,
          (List) object, AppUtils.getPhoneContacts(activity.context));
      ClientSpinnerAdapter clientAdapter =
          new ClientSpinnerAdapter(activity, R.layout.layout_client_spinner, activity.invoiceList);
      activity.binding.autoClientName.setAdapter(clientAdapter);
      activity.binding.autoClientName.setThreshold(1);
      activity.binding.autoClientName.setDropDownHeight(360);
      activity.binding.autoClientName.setDropDownVerticalOffset(3);
    } catch (Exception e) {
      TextFormatUtils.reportException(e, e);
    }
  }
}
