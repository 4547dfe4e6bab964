/*
 * Holds typed references to a RelativeLayout-rooted view tree with a Spinner, a
 * MultiAutoCompleteTextView, a TextView label, and toolbar and filter sub-bindings. No lookup
 * happens here: the constructor stores views the caller has already found, and getRoot returns the
 * root it was given.
 */
package app.ui.binding;

import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zero.invoice.customView.CustomLinearLayout;

public final class FormSpinnerBinding {
   public final Spinner spinner;

   public final TextView label;

   public final RelativeLayout root;

   public final MultiAutoCompleteTextView inputField;

   public final FilterToolbarBinding toolbarBinding;

   public final SortFilterBinding filterBinding;

   public FormSpinnerBinding(RelativeLayout root, MultiAutoCompleteTextView inputField, FilterToolbarBinding toolbarBinding, CustomLinearLayout customLayout, SortFilterBinding filterBinding, Spinner spinner, TextView otherText, TextView label) {
      this.root = root;
      this.inputField = inputField;
      this.toolbarBinding = toolbarBinding;
      this.filterBinding = filterBinding;
      this.spinner = spinner;
      this.label = label;
   }

   public RelativeLayout getRoot() {
      return this.root;
   }
}
