/*
 * Opens the period filter spinner on TotalReportActivity by simulating a click on it; the chosen
 * period then goes to the spinner's selection listener.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.TotalReportActivity;

public class TotalReportClickListener implements View.OnClickListener {

  private final TotalReportActivity activity;

  public TotalReportClickListener(TotalReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.binding.totalsBinding.spinnerFilter.performClick();
  }
}
