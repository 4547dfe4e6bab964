/*
 * Holds direct references to the prefix and localization screen's views so an activity can read
 * and fill them without repeated lookups. inflate builds the view tree and hands its root to the
 * private constructor, which casts it and looks up every child once; getRoot then returns that
 * root for display. Each of seven document kinds gets a prefix input and a number input. The
 * toolbar and footer includes are wrapped in their own nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zero.invoice.R;
import android.widget.EditText;
import android.widget.RelativeLayout;
import lib.kingja.switchbutton.SwitchMultiButton;
import android.widget.TextView;

/**
 * View binding of activity_prefix_localization (PrefixAndLocalizationActivity): document prefixes and last numbers, currency, date and number formats.
 */
public final class PrefixLocalizationBinding {
    /**
     * Set by casting the inflated root, so the layout's top element must be a RelativeLayout or
     * construction fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final SaveCancelBinding footer;
    @NonNull
    public final EditText invoicePrefixInput;
    @NonNull
    public final EditText invoiceNumberInput;
    @NonNull
    public final EditText estimatePrefixInput;
    @NonNull
    public final EditText estimateNumberInput;
    @NonNull
    public final EditText saleOrderPrefixInput;
    @NonNull
    public final EditText saleOrderNumberInput;
    @NonNull
    public final EditText deliveryPrefixInput;
    @NonNull
    public final EditText deliveryNumberInput;
    @NonNull
    public final EditText purchasePrefixInput;
    @NonNull
    public final EditText purchaseNumberInput;
    @NonNull
    public final EditText purchaseOrderPrefixInput;
    @NonNull
    public final EditText purchaseOrderNumberInput;
    @NonNull
    public final EditText receiptPrefixInput;
    @NonNull
    public final EditText receiptNumberInput;
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final TextView dateFormatText;
    @NonNull
    public final TextView numberFormatText;
    @NonNull
    public final TextView decimalPlaceText;
    @NonNull
    public final SwitchMultiButton widgetDataSwitch;

    private PrefixLocalizationBinding(@NonNull View view) {
        rootView = (RelativeLayout) view;
        // The include's root view is found by its include id and passed to
        // FilterToolbarBinding.bind, so toolbar children are reached through this nested binding
        // rather than through fields here.
        toolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        footer = SaveCancelBinding.bind(view.findViewById(R.id.layout_common_footer));
        // Each document kind binds its prefix input and then its number input; adding a kind needs
        // both fields and both lookups here.
        invoicePrefixInput = view.findViewById(R.id.et_invoicePrefix);
        invoiceNumberInput = view.findViewById(R.id.et_invoiceNumber);
        estimatePrefixInput = view.findViewById(R.id.et_estimatePrefix);
        estimateNumberInput = view.findViewById(R.id.et_estimateNumber);
        saleOrderPrefixInput = view.findViewById(R.id.et_saleOrderPrefix);
        saleOrderNumberInput = view.findViewById(R.id.et_saleOrderNumber);
        deliveryPrefixInput = view.findViewById(R.id.et_deliveryPrefix);
        deliveryNumberInput = view.findViewById(R.id.et_deliveryNumber);
        purchasePrefixInput = view.findViewById(R.id.et_purchasePrefix);
        purchaseNumberInput = view.findViewById(R.id.et_purchaseNumber);
        purchaseOrderPrefixInput = view.findViewById(R.id.et_purchaseOrderPrefix);
        purchaseOrderNumberInput = view.findViewById(R.id.et_purchaseOrderNumber);
        receiptPrefixInput = view.findViewById(R.id.et_receiptPrefix);
        receiptNumberInput = view.findViewById(R.id.et_receiptNumber);
        // Currency, date format, number format and decimal places are bound as TextViews, while
        // the prefixes and numbers above are EditTexts.
        currencyText = view.findViewById(R.id.tv_currency);
        dateFormatText = view.findViewById(R.id.tv_dateFormat);
        numberFormatText = view.findViewById(R.id.tv_numberFormat);
        decimalPlaceText = view.findViewById(R.id.tv_decimalPlace);
        widgetDataSwitch = view.findViewById(R.id.swb_widgetData);
    }

    /** Inflates activity_prefix_localization unattached. */
    @NonNull
    public static PrefixLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root is returned, which the
        // constructor needs. With no parent, the root's layout_ attributes become layout params
        // only once the caller attaches getRoot.
        return new PrefixLocalizationBinding(inflater.inflate(R.layout.activity_prefix_localization, null, false));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
