/*
 * Switches the custom-field editor in and out of calculation mode as a toggle changes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.model.Alignment;
import com.zero.invoice.model.FieldType;
import com.zero.invoice.model.PdfPosition;

public class CalculationToggleListener
    implements CompoundButton.OnCheckedChangeListener {

  private final CreateFieldActivity activity;

  public CalculationToggleListener(CreateFieldActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Calculation mode forces PDF position CALCULATION, field type NUMBER and vertical alignment,
    // and disables the three pickers so those values stay fixed.
    if (isChecked) {
      activity.binding.layoutCalculation.setVisibility(View.VISIBLE);
      activity.binding.layoutCalculationInfo.setVisibility(View.VISIBLE);
      activity.setPdfPosition(PdfPosition.CALCULATION);
      activity.binding.pdfPositionView.setEnabled(false);
      activity.binding.fieldTypeView.setEnabled(false);
      activity.binding.alignmentView.setEnabled(false);
      activity.setFieldType(FieldType.NUMBER);
      activity.setAlignment(Alignment.VERTICAL);
    } else {
      activity.binding.pdfPositionView.setEnabled(true);
      activity.binding.fieldTypeView.setEnabled(true);
      activity.binding.alignmentView.setEnabled(true);
      activity.binding.layoutCalculation.setVisibility(View.GONE);
      activity.binding.layoutCalculationInfo.setVisibility(View.GONE);
      activity.setPdfPosition(PdfPosition.TABLE_TOP);
    }
  }
}
