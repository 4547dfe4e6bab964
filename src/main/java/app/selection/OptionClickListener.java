package app.selection;

import android.view.View;

/**
 * Click handler that selects option 1 on the selector it was created with.
 */
public class OptionClickListener implements View.OnClickListener {
    public final OptionSelector selector;

    public OptionClickListener(OptionSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        OptionSelector selector = this.selector;
        // Selects the first option and lets the selector react to it.
        selector.selectedOption = 1;
        // selectedOption is set first, so applySelection sees the new value.
        OptionSelector.applySelection(selector);
    }
}
