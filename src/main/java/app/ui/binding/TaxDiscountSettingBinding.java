/*
 * Inflates dialog_tax_discount_setting and binds its tax and discount switches along with its save
 * and cancel labels. inflate checks six ids in order. At the first missing one it throws a
 * NullPointerException whose message carries that view's resource name. The bottom panel and title
 * label must exist, but only the root and the four controls are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class TaxDiscountSettingBinding {
    public final RelativeLayout rootView;
    public final TextView cancelText;
    public final SwitchMultiButton discountSwitch;
    public final TextView saveText;
    public final SwitchMultiButton taxSwitch;

    public TaxDiscountSettingBinding(RelativeLayout rootView, LinearLayout bottomPanel, SwitchMultiButton discountSwitch, SwitchMultiButton taxSwitch,
            TextView cancelText, TextView saveText, TextView titleText) {
        this.rootView = rootView;
        this.discountSwitch = discountSwitch;
        this.taxSwitch = taxSwitch;
        this.cancelText = cancelText;
        this.saveText = saveText;
    }

    /**
     * The returned root has no parent; the caller must place it, for example as a dialog's content
     * view.
     */
    public static TaxDiscountSettingBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.dialog_tax_discount_setting, null, false);
        // resourceId is updated before each lookup. For example, if tv_save is absent, the throw
        // below reports R.id.tv_save rather than an earlier id.
        int resourceId = R.id.ll_bottomPanel;
        LinearLayout bottomPanel = rootView.findViewById(R.id.ll_bottomPanel);
        if (bottomPanel != null) {
            resourceId = R.id.swb_discount;
            SwitchMultiButton discountSwitch = rootView.findViewById(R.id.swb_discount);
            if (discountSwitch != null) {
                resourceId = R.id.swb_tax;
                SwitchMultiButton taxSwitch = rootView.findViewById(R.id.swb_tax);
                if (taxSwitch != null) {
                    resourceId = R.id.tv_cancel;
                    TextView cancelText = rootView.findViewById(R.id.tv_cancel);
                    if (cancelText != null) {
                        resourceId = R.id.tv_save;
                        TextView saveText = rootView.findViewById(R.id.tv_save);
                        if (saveText != null) {
                            resourceId = R.id.tv_title;
                            TextView titleText = rootView.findViewById(R.id.tv_title);
                            if (titleText != null) {
                                // Reached only after all six lookups succeed; the cast requires
                                // the layout's root to be a RelativeLayout.
                                return new TaxDiscountSettingBinding((RelativeLayout) rootView, bottomPanel, discountSwitch,
                                        taxSwitch, cancelText, saveText, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing integer id into its full resource name so the exception message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
