/*
 * Shows or hides two views of the activity's binding together, the multi-unit row and the unit
 * list, according to the checked state.
 */
package listener;

import android.view.View;
import android.widget.CompoundButton;

import com.zero.invoice.activity.ProductCreateActivity;

/**
 * ProductCreateActivity: the multi-unit box shows or hides the extra units and their add row.
 */
public final class MultiUnitCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ProductCreateActivity activity;

    public MultiUnitCheckedListener(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE is used rather than INVISIBLE, so the hidden views take no layout space.
        activity.binding.llMultiUnit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        activity.binding.rvUnit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
