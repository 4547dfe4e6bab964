package app.selection;

/**
 * Holds the chosen option of a group; applySelection reports it to the listener.
 */
public class OptionSelector {

    /** Told of each applied selection. */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int option);
    }

    public int selectedOption;
    public OnOptionSelectedListener listener;

    public OptionSelector(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /** Reports selector.selectedOption to its listener, if it has one. */
    public static void applySelection(OptionSelector selector) {
        if (selector.listener != null) {
            selector.listener.onOptionSelected(selector.selectedOption);
        }
    }
}
