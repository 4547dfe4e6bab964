/*
 * Inflates one client history row and binds its balance, credit, debit and particular text views.
 * inflate optionally adds the row to the given parent. It then looks up four required ids in order
 * and either builds the binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

/**
 * ViewBinding class for client history item.
 */
public final class ClientHistoryItemBinding {
    public final LinearLayout rootLayout;
    public final TextView balanceLabel;
    public final TextView creditLabel;
    public final TextView debitLabel;
    public final TextView particularLabel;

    public ClientHistoryItemBinding(LinearLayout rootLayout, TextView balanceLabel, TextView creditLabel, TextView debitLabel, TextView particularLabel) {
        this.rootLayout = rootLayout;
        this.balanceLabel = balanceLabel;
        this.creditLabel = creditLabel;
        this.debitLabel = debitLabel;
        this.particularLabel = particularLabel;
    }

    /**
     * Inflating against viewGroup with attach set to false lets the parent supply layout params
     * without adding the row. Attaching is then done by hand.
     */
    public static ClientHistoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_client_history_item, viewGroup, false);
        // The row is added before the lookups run. If a required child is missing, the exception
        // is thrown while the parent already holds the row. A null viewGroup works only with
        // attachToParent false, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // i tracks the id currently being searched. If tv_debit is missing, the message names
        // tv_debit.
        int i = R.id.tv_balance;
        TextView view = (TextView) inflate.findViewById(R.id.tv_balance);
        if (view != null) {
            i = R.id.tv_credit;
            TextView view2 = (TextView) inflate.findViewById(R.id.tv_credit);
            if (view2 != null) {
                i = R.id.tv_debit;
                TextView view3 = (TextView) inflate.findViewById(R.id.tv_debit);
                if (view3 != null) {
                    i = R.id.tv_particular;
                    TextView view4 = (TextView) inflate.findViewById(R.id.tv_particular);
                    if (view4 != null) {
                        return new ClientHistoryItemBinding((LinearLayout) inflate, view, view2, view3, view4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
