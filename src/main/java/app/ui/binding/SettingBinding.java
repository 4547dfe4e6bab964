/*
 * Gives the settings menu screen one reference per row so the activity can attach handlers and set
 * texts without repeated lookups. inflate builds the layout and hands its root to the constructor,
 * which casts it to RelativeLayout and looks up the toolbar include and every row once; getRoot
 * then returns that root for display. Only the toolbar is wrapped in a nested binding, and no
 * save/cancel footer is bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zero.invoice.R;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of activity_setting (SettingActivity): one row per settings screen.
 */
public final class SettingBinding {
    /**
     * Set by casting the inflated root, so the layout's top element must be a RelativeLayout or
     * construction throws a ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    /**
     * Each row, from company profile down to logout, is bound as a single TextView; adding a row
     * needs both a field and a matching lookup in the constructor.
     */
    @NonNull
    public final TextView companyProfileText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView prefixText;
    @NonNull
    public final TextView themeText;
    @NonNull
    public final TextView homeScreenText;
    @NonNull
    public final TextView orderManagementText;
    @NonNull
    public final TextView signatureText;
    @NonNull
    public final TextView printerText;
    @NonNull
    public final TextView customFieldText;
    @NonNull
    public final TextView usersText;
    @NonNull
    public final TextView accountCategoryText;
    @NonNull
    public final TextView fundTransferText;
    @NonNull
    public final TextView importClientText;
    @NonNull
    public final TextView importProductText;
    @NonNull
    public final TextView backupRestoreText;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView reminderText;
    @NonNull
    public final TextView notificationText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final TextView releaseNoteText;
    @NonNull
    public final TextView contactUsText;
    @NonNull
    public final TextView resetSyncText;
    @NonNull
    public final TextView logoutText;
    @NonNull
    public final TextView versionText;

    private SettingBinding(@NonNull View view) {
        rootView = (RelativeLayout) view;
        // The include is found by its include id and its root is handed to
        // FilterToolbarBinding.bind, so toolbar views are reached through that nested binding.
        toolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        companyProfileText = view.findViewById(R.id.tv_companyProfile);
        taxText = view.findViewById(R.id.tv_tax);
        prefixText = view.findViewById(R.id.tv_prefix);
        themeText = view.findViewById(R.id.tv_theme);
        homeScreenText = view.findViewById(R.id.tv_homeScreen);
        orderManagementText = view.findViewById(R.id.tv_orderManagement);
        signatureText = view.findViewById(R.id.tv_signature);
        printerText = view.findViewById(R.id.tv_printer);
        customFieldText = view.findViewById(R.id.tv_customField);
        usersText = view.findViewById(R.id.tv_users);
        accountCategoryText = view.findViewById(R.id.tv_accountCategory);
        fundTransferText = view.findViewById(R.id.tv_fundTransfer);
        importClientText = view.findViewById(R.id.tv_importClient);
        importProductText = view.findViewById(R.id.tv_importProduct);
        backupRestoreText = view.findViewById(R.id.tv_backupRestore);
        languageText = view.findViewById(R.id.tv_language);
        reminderText = view.findViewById(R.id.tv_reminder);
        notificationText = view.findViewById(R.id.tv_notification);
        termsText = view.findViewById(R.id.tv_terms);
        helpText = view.findViewById(R.id.tv_help);
        releaseNoteText = view.findViewById(R.id.tv_releaseNote);
        contactUsText = view.findViewById(R.id.tv_contactUs);
        resetSyncText = view.findViewById(R.id.tv_resetSync);
        logoutText = view.findViewById(R.id.tv_logout);
        versionText = view.findViewById(R.id.tv_version);
    }

    /** Inflates activity_setting unattached. */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root for the cast. The
        // root's layout_ attributes take effect only once the caller attaches getRoot.
        return new SettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
