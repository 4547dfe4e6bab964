/*
 * Clears the client list's search input by setting its text to empty when the attached view is
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ClientListActivity;

public class ClientSearchClearClickListener implements View.OnClickListener {
  private final ClientListActivity activity;

  public ClientSearchClearClickListener(ClientListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.binding.searchBar.searchInput.setText("");
  }
}
