/*
 * Handles picking a client from the list on the payment screen. It hides the soft keyboard, stores
 * the picked client and its type on PaymentActivity, shows the client details and loads that
 * client's invoices.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.model.ClientInvoiceList;

import app.text.TextFormatUtils;

public class PaymentClientClickListener implements AdapterView.OnItemClickListener {

  private final PaymentActivity activity;

  public PaymentClientClickListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
    try {
      // The focused view supplies the window token needed to hide the keyboard; with nothing
      // focused there is no keyboard call.
      if (activity.getCurrentFocus() != null) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
      }
      ClientInvoiceList clientMetaData =
          (ClientInvoiceList) arg0.getAdapter().getItem(position); // Selected Item.
      // Take the client of the selected item
      activity.selectedClient = clientMetaData.getClient();
      // clientType is kept on the activity because the later save and update calls take it as an
      // argument.
      activity.clientType = activity.selectedClient.getType();
      activity.showClientDetails(true);
      activity.selectedClient.getUniqueKey();
      activity.loadClientInvoices();
    } catch (NumberFormatException exception) {
      TextFormatUtils.reportNumberError(exception, exception);
    }
  }
}
