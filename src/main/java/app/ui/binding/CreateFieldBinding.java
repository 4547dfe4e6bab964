/*
 * Inflates activity_create_field and collects the toolbar include and fourteen required views into
 * one read-only holder. inflate is the only factory. It resolves ids in one fixed sequence and
 * passes the include's root to FilterToolbarBinding.bind. On the first id not found it leaves the
 * labelled block with break, and the code after the block throws a NullPointerException with that
 * id's resource name. When every lookup succeeds, the private constructor stores the views in the
 * same order and the caller attaches getRoot() itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zero.invoice.R;

/**
 * Binding for activity_create_field (CreateFieldActivity): name, type, alignment, PDF position, the calculation options and save/cancel.
 */
public final class CreateFieldBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final EditText nameInput;
    /**
     * fieldTypeView, alignmentView and pdfPositionView are TextViews, so the chosen values are
     * shown through them rather than typed into them.
     */
    @NonNull
    public final TextView fieldTypeView;
    @NonNull
    public final TextView alignmentView;
    @NonNull
    public final TextView pdfPositionView;
    /**
     * calculationCheckBox and layoutCalculation are bound independently; showing or hiding the
     * calculation block when the box changes is left to the code that uses this binding.
     */
    @NonNull
    public final CheckBox calculationCheckBox;
    @NonNull
    public final LinearLayout layoutCalculation;
    @NonNull
    public final TextView numberTypeView;
    @NonNull
    public final TextView arithmeticView;
    @NonNull
    public final EditText valueInput;
    /**
     * layoutCalculationInfo is a TextView, despite its name, and is filled from
     * tv_calculationInfo.
     */
    @NonNull
    public final TextView layoutCalculationInfo;
    /**
     * disableCheckBox is a second CheckBox, separate from calculationCheckBox; each is found by
     * its own id.
     */
    @NonNull
    public final CheckBox disableCheckBox;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView saveButton;

    private CreateFieldBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull EditText nameInput, @NonNull TextView fieldTypeView, @NonNull TextView alignmentView, @NonNull TextView pdfPositionView, @NonNull CheckBox calculationCheckBox, @NonNull LinearLayout layoutCalculation, @NonNull TextView numberTypeView, @NonNull TextView arithmeticView, @NonNull EditText valueInput, @NonNull TextView layoutCalculationInfo, @NonNull CheckBox disableCheckBox, @NonNull LinearLayout buttonLayout, @NonNull TextView cancelButton, @NonNull TextView saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameInput = nameInput;
        this.fieldTypeView = fieldTypeView;
        this.alignmentView = alignmentView;
        this.pdfPositionView = pdfPositionView;
        this.calculationCheckBox = calculationCheckBox;
        this.layoutCalculation = layoutCalculation;
        this.numberTypeView = numberTypeView;
        this.arithmeticView = arithmeticView;
        this.valueInput = valueInput;
        this.layoutCalculationInfo = layoutCalculationInfo;
        this.disableCheckBox = disableCheckBox;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the returned root is detached and its layout_ attributes
        // get no parent LayoutParams yet.
        View rootView = inflater.inflate(R.layout.activity_create_field, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Every lookup below follows the same pattern: set id, search the root, break on null.
        // This keeps id pointing at the view that was not found.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            // nameInput comes from et_fieldName; a miss here means the toolbar include was found
            // but the first field of the screen was not.
            id = R.id.et_fieldName;
            EditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.tv_fieldType;
            TextView fieldTypeView = rootView.findViewById(id);
            if (fieldTypeView == null) {
                break missingId;
            }
            id = R.id.tv_alignment;
            TextView alignmentView = rootView.findViewById(id);
            if (alignmentView == null) {
                break missingId;
            }
            id = R.id.tv_pdfPosition;
            TextView pdfPositionView = rootView.findViewById(id);
            if (pdfPositionView == null) {
                break missingId;
            }
            // The result is cast to CheckBox on assignment, so a different view class under
            // cb_calculation throws ClassCastException instead of breaking out.
            id = R.id.cb_calculation;
            CheckBox calculationCheckBox = rootView.findViewById(id);
            if (calculationCheckBox == null) {
                break missingId;
            }
            // The calculation layout is searched from the root, not from near its checkbox, so the
            // two do not depend on each other's position in the tree.
            id = R.id.ll_calculation;
            LinearLayout layoutCalculation = rootView.findViewById(id);
            if (layoutCalculation == null) {
                break missingId;
            }
            id = R.id.tv_numberType;
            TextView numberTypeView = rootView.findViewById(id);
            if (numberTypeView == null) {
                break missingId;
            }
            id = R.id.tv_arithmetic;
            TextView arithmeticView = rootView.findViewById(id);
            if (arithmeticView == null) {
                break missingId;
            }
            // valueInput is the only EditText in the calculation group; numberTypeView and
            // arithmeticView before it are TextViews.
            id = R.id.et_value;
            EditText valueInput = rootView.findViewById(id);
            if (valueInput == null) {
                break missingId;
            }
            id = R.id.tv_calculationInfo;
            TextView layoutCalculationInfo = rootView.findViewById(id);
            if (layoutCalculationInfo == null) {
                break missingId;
            }
            id = R.id.cb_disable;
            CheckBox disableCheckBox = rootView.findViewById(id);
            if (disableCheckBox == null) {
                break missingId;
            }
            id = R.id.ll_buttons;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }
            // Cancel is looked up before save, so when both are missing the message names
            // tv_cancel.
            id = R.id.tv_cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }
            // Sixteen arguments, many of them TextViews, must keep the constructor's parameter
            // order; a swap still compiles but binds the wrong views to the fields.
            return new CreateFieldBinding((LinearLayout) rootView, toolbar, nameInput, fieldTypeView, alignmentView, pdfPositionView, calculationCheckBox, layoutCalculation, numberTypeView, arithmeticView, valueInput, layoutCalculationInfo, disableCheckBox, buttonLayout, cancelButton, saveButton);
        }
        // Example: if tv_arithmetic alone is missing, every earlier lookup succeeds and id is
        // R.id.tv_arithmetic when the break happens. The message then names that id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
