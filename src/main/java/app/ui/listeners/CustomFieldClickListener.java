/*
 * Opens CreateFieldActivity for the custom field tied to the tapped image, with fromModule set to
 * true. It uses startActivityForResult, so the outcome returns to BillFormActivity under request
 * code 701.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.activity.CreateFieldActivity;

public class CustomFieldClickListener implements View.OnClickListener {

    private final ImageView view;
    private final BillFormActivity activity;

    public CustomFieldClickListener(BillFormActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CreateFieldActivity.class);
        // The image's tag is the key into customFieldManager, so tags must match the map's keys.
        intent.putExtra("customField", activity.customFieldManager.get(view.getTag()));
        intent.putExtra("fromModule", true);
        activity.startActivityForResult(intent, 701);
    }
}
