/*
 * Produces a typed holder for activity_client_detail by inflating it detached and finding twelve
 * views in a set order, the toolbar include first and the ledger RecyclerView last. Each lookup
 * must succeed before the next one runs. The first miss jumps out of the labelled block to throw a
 * NullPointerException naming that id, so a layout with several missing ids still reports just
 * one. The action row and its four ImageViews are stored side by side, with no click handling
 * added here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zero.invoice.R;

/**
 * Binding for activity_client_detail (ClientDetailActivity): the party's details and balance, call/message/export/edit actions and its ledger.
 */
public final class ClientDetailBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView contactText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView balanceText;
    /**
     * actionLayout is the row itself. The four buttons below are found from the root, not from
     * this row, so they stay bound even if moved elsewhere in the layout.
     */
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ImageView callButton;
    @NonNull
    public final ImageView messageButton;
    @NonNull
    public final ImageView exportButton;
    @NonNull
    public final ImageView editButton;
    /**
     * The ledger RecyclerView is stored as found; this class sets nothing on it.
     */
    @NonNull
    public final RecyclerView ledgerList;

    private ClientDetailBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull TextView nameText, @NonNull TextView contactText, @NonNull TextView emailText, @NonNull TextView addressText, @NonNull TextView balanceText, @NonNull LinearLayout actionLayout, @NonNull ImageView callButton, @NonNull ImageView messageButton, @NonNull ImageView exportButton, @NonNull ImageView editButton, @NonNull RecyclerView ledgerList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.contactText = contactText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.balanceText = balanceText;
        this.actionLayout = actionLayout;
        this.callButton = callButton;
        this.messageButton = messageButton;
        this.exportButton = exportButton;
        this.editButton = editButton;
        this.ledgerList = ledgerList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives back the layout root itself, unattached.
        View rootView = inflater.inflate(R.layout.activity_client_detail, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A break anywhere in this block skips the return and the remaining lookups and goes
        // straight to building the error message.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.tv_clientName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.tv_contactNo;
            TextView contactText = rootView.findViewById(id);
            if (contactText == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView emailText = rootView.findViewById(id);
            if (emailText == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView addressText = rootView.findViewById(id);
            if (addressText == null) {
                break missingId;
            }
            // tv_balance is checked after the four contact fields, so a missing balance view is
            // reported only when they all exist.
            id = R.id.tv_balance;
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.ll_actions;
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }
            // The generic findViewById result is cast to ImageView here. A view of another class
            // under iv_call throws ClassCastException rather than reaching the null check.
            id = R.id.iv_call;
            ImageView callButton = rootView.findViewById(id);
            if (callButton == null) {
                break missingId;
            }
            id = R.id.iv_message;
            ImageView messageButton = rootView.findViewById(id);
            if (messageButton == null) {
                break missingId;
            }
            id = R.id.iv_export;
            ImageView exportButton = rootView.findViewById(id);
            if (exportButton == null) {
                break missingId;
            }
            id = R.id.iv_edit;
            ImageView editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.rv_ledger;
            RecyclerView ledgerList = rootView.findViewById(id);
            if (ledgerList == null) {
                break missingId;
            }
            // Five TextViews and four ImageViews in a row must keep the constructor's order; a
            // swap still compiles but binds the wrong views.
            return new ClientDetailBinding((LinearLayout) rootView, toolbar, nameText, contactText, emailText, addressText, balanceText, actionLayout, callButton, messageButton, exportButton, editButton, ledgerList);
        }
        // Because the block exits early on a miss, id holds that view's id; for example, iv_export
        // when call and message exist but export does not.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
