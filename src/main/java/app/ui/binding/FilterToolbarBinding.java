/*
 * Binds an already inflated toolbar view to typed references for its filter checkbox, add
 * controls, amount display and title. bind walks ten child lookups in a fixed order and records
 * each step's id, so the first missing view can be named in the exception. FormBinding calls bind
 * on its layout_common_toolbar view and stores the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.zero.invoice.R;

public final class FilterToolbarBinding {
    @NonNull
    public final ImageView addImage;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final LinearLayout addTopLayout;

    @NonNull
    public final LinearLayout amountLayout;

    @NonNull
    public final TextView addSpinnerText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView amountLabelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final CheckBox filterButton;

    /**
     * bind passes the same object as rootToolbar and toolbar, and getRoot returns the toolbar
     * field. The cb_filter CheckBox is stored as filterButton.
     */
    public FilterToolbarBinding(@NonNull Toolbar rootToolbar, @NonNull CheckBox filterCheck, @NonNull ImageView addImage, @NonNull LinearLayout addLayout, @NonNull LinearLayout addTopLayout, @NonNull LinearLayout amountLayout, @NonNull RelativeLayout mainLayout, @NonNull TextView addSpinnerText, @NonNull Toolbar toolbar, @NonNull TextView amountText, @NonNull TextView amountLabelText, @NonNull TextView titleText) {
        this.mainLayout = mainLayout;
        this.filterButton = filterCheck;
        this.addImage = addImage;
        this.addLayout = addLayout;
        this.addTopLayout = addTopLayout;
        this.amountLayout = amountLayout;
        this.addSpinnerText = addSpinnerText;
        this.toolbar = toolbar;
        this.amountText = amountText;
        this.amountLabelText = amountLabelText;
        this.titleText = titleText;
    }

    /**
     * rootView must itself be a Toolbar, because it is cast rather than searched for. A wrong type
     * throws ClassCastException once the first seven lookups succeed.
     */
    @NonNull
    public static FilterToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed check to one throw after the block, with id naming
        // the view that was null.
        missingId:
        {
            id = R.id.cb_filter;
            CheckBox filterCheck = rootView.findViewById(id);
            if (filterCheck != null) {
                id = R.id.im_add;
                ImageView addImage = rootView.findViewById(id);
                if (addImage != null) {
                    id = R.id.ll_add;
                    LinearLayout addLayout = rootView.findViewById(id);
                    if (addLayout != null) {
                        id = R.id.ll_add_top;
                        LinearLayout addTopLayout = rootView.findViewById(id);
                        if (addTopLayout != null) {
                            id = R.id.ll_amount;
                            LinearLayout amountLayout = rootView.findViewById(id);
                            if (amountLayout != null) {
                                id = R.id.rl_main;
                                RelativeLayout mainLayout = rootView.findViewById(id);
                                if (mainLayout != null) {
                                    id = R.id.sp_add;
                                    TextView addSpinnerText = rootView.findViewById(id);
                                    if (addSpinnerText != null) {
                                        // The cast sits between the sp_add and tv_amount checks. A
                                        // view missing before this point is reported as a
                                        // NullPointerException before the type of rootView is ever
                                        // tested.
                                        Toolbar toolbar = (Toolbar) rootView;
                                        id = R.id.tv_amount;
                                        TextView amountText = rootView.findViewById(id);
                                        if (amountText != null) {
                                            id = R.id.tv_amountLabel;
                                            TextView amountLabelText = rootView.findViewById(id);
                                            if (amountLabelText != null) {
                                                id = R.id.tv_title;
                                                TextView titleText = rootView.findViewById(id);
                                                if (titleText != null) {
                                                    return new FilterToolbarBinding(toolbar, filterCheck, addImage, addLayout, addTopLayout, amountLayout, mainLayout, addSpinnerText, toolbar, amountText, amountLabelText, titleText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested checks failed. It leaves the block for the throw
            // below.
            break missingId;
        }
        // Example: if cb_filter through ll_amount are found but rl_main is not, id is rl_main's id
        // here and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public Toolbar getRoot() {
        return this.toolbar;
    }
}
