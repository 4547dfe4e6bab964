/*
 * Opens the custom-field editor for a tapped row. The click takes the activity from the row
 * holder's adapter listener and starts CreateFieldActivity, passing this listener's CustomField
 * under the "customField" extra.
 */
package app.invoice.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.activity.FieldListActivity;
import com.zero.invoice.model.CustomField;

public class EditFieldClickListener implements View.OnClickListener {

    public final FieldListAdapter.FieldViewHolder holder;
    public final CustomField field;

    public EditFieldClickListener(FieldListAdapter.FieldViewHolder holder, CustomField field) {
        this.holder = holder;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter's listener to be a FieldListActivity; any other listener
        // type throws ClassCastException on click.
        FieldListActivity activity = (FieldListActivity) holder.adapter.listener;
        Intent intent = new Intent(activity.mContext, CreateFieldActivity.class);
        intent.putExtra("customField", field);
        activity.startActivity(intent);
    }
}
