/*
 * Inflates activity_company_profile and looks up all its views inside the private constructor
 * rather than in inflate. It binds the toolbar and footer includes through their own binding
 * classes. It then assigns each remaining field straight from findViewById with no presence check,
 * so this class throws no missing-view exception of its own. The profileTab switch and the basic
 * and payment sections are exposed as separate fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zero.invoice.R;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.SwitchCompat;
import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * View binding of activity_company_profile (CompanyProfileActivity). toggleSection is the PayPal link block.
 */
public final class CompanyProfileBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final SaveCancelBinding footer;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final SwitchMultiButton profileTab;
    @NonNull
    public final LinearLayout basicSection;
    @NonNull
    public final LinearLayout paymentSection;
    @NonNull
    public final EditText companyNameInput;
    @NonNull
    public final EditText personNameInput;
    @NonNull
    public final EditText contactNumberInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final EditText websiteInput;
    @NonNull
    public final EditText businessIdInput;
    @NonNull
    public final EditText payableToInput;
    @NonNull
    public final EditText accountNoInput;
    @NonNull
    public final EditText upiIdInput;
    @NonNull
    public final EditText otherDetailsInput;
    @NonNull
    public final SwitchCompat paypalSwitch;
    @NonNull
    public final LinearLayout toggleSection;
    @NonNull
    public final EditText paypalLinkInput;

    private CompanyProfileBinding(@NonNull View view) {
        // The cast assumes the layout's root element is a RelativeLayout; any other root throws
        // ClassCastException before any lookup runs.
        rootView = (RelativeLayout) view;
        // The include's root is found by id and handed straight to bind, with no null check in
        // between.
        toolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        footer = SaveCancelBinding.bind(view.findViewById(R.id.layout_common_footer));
        // From here each assignment casts findViewById's generic result to the field's type. A
        // view of another class under one of these ids throws ClassCastException during
        // construction.
        logoImage = view.findViewById(R.id.iv_logo);
        profileTab = view.findViewById(R.id.swb_profileTab);
        // basicSection and paymentSection are both stored; this class does not show or hide either
        // one in response to profileTab.
        basicSection = view.findViewById(R.id.ll_basic);
        paymentSection = view.findViewById(R.id.ll_payment);
        companyNameInput = view.findViewById(R.id.et_companyName);
        personNameInput = view.findViewById(R.id.et_personName);
        contactNumberInput = view.findViewById(R.id.et_contactNumber);
        emailInput = view.findViewById(R.id.et_email);
        addressInput = view.findViewById(R.id.et_address);
        websiteInput = view.findViewById(R.id.et_website);
        businessIdInput = view.findViewById(R.id.et_businessId);
        payableToInput = view.findViewById(R.id.et_payableTo);
        accountNoInput = view.findViewById(R.id.et_accountNo);
        upiIdInput = view.findViewById(R.id.et_upiId);
        otherDetailsInput = view.findViewById(R.id.et_otherDetails);
        // paypalSwitch and toggleSection are separate fields; this class wires no listener between
        // them.
        paypalSwitch = view.findViewById(R.id.swc_paypal);
        toggleSection = view.findViewById(R.id.ll_paypal);
        paypalLinkInput = view.findViewById(R.id.et_paypalLink);
    }

    /** Inflates activity_company_profile unattached. */
    @NonNull
    public static CompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives the detached root, which the constructor
        // then casts and searches.
        return new CompanyProfileBinding(inflater.inflate(R.layout.activity_company_profile, null, false));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
