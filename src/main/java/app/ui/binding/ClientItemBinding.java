/*
 * Holds the views of one client row so an adapter can fill them without repeated lookups. Unlike
 * the inflate-based bindings in this package, it has no factory. The public constructor takes
 * every view already found, and getRoot returns the row root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for client_temp (ClientListAdapter): initial, company and person names, balance
 * with its label, unpaid count and the call icon. ClientListAdapter looks the views up.
 */
public final class ClientItemBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView callIcon;
    /**
     * mainLayout and rootLayout are separate LinearLayout fields from rootView; nothing here ties
     * them together, so the caller decides which view each one receives.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView balanceLabel;
    @NonNull
    public final TextView companyInitial;
    @NonNull
    public final TextView companyNameText;
    @NonNull
    public final TextView paidText;
    @NonNull
    public final TextView personNameText;
    @NonNull
    public final TextView salesText;
    @NonNull
    public final TextView unpaidText;

    public ClientItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView callIcon, @NonNull LinearLayout mainLayout,
            @NonNull LinearLayout rootLayout, @NonNull TextView balanceText, @NonNull TextView balanceLabel,
            @NonNull TextView companyInitial, @NonNull TextView companyNameText, @NonNull TextView paidText,
            @NonNull TextView personNameText, @NonNull TextView salesText, @NonNull TextView unpaidText) {
        this.rootView = rootView;
        this.callIcon = callIcon;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        this.balanceText = balanceText;
        this.balanceLabel = balanceLabel;
        this.companyInitial = companyInitial;
        this.companyNameText = companyNameText;
        this.paidText = paidText;
        this.personNameText = personNameText;
        this.salesText = salesText;
        this.unpaidText = unpaidText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
