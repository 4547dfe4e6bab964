/*
 * Fills the custom message text field with the activity's message for the spinner position chosen.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.zero.invoice.setting.activity.CustomMessageActivity;

public class CustomMessageItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final CustomMessageActivity activity;

    public CustomMessageItemSelectedListener(CustomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position i is passed straight to getMessage, so spinner order must match the order
        // getMessage expects.
        activity.binding.messageText.setText(activity.getMessage(i));
    }

    /**
     * With nothing selected, the text field keeps its current content.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
