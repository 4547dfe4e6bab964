/*
 * Orders custom fields by ascending serial number; equal serials compare as 0, so a stable sort
 * keeps their earlier order.
 */
package app.ui.listeners;

import com.zero.invoice.activity.FieldListActivity;
import com.zero.invoice.model.CustomField;

import java.util.Comparator;

public class FieldSerialComparator implements Comparator<CustomField> {

    public FieldSerialComparator(FieldListActivity fieldListActivity) {
    }

    @Override
    public int compare(CustomField o1, CustomField o2) {
        return Integer.compare(o1.getSerialNo(), o2.getSerialNo());
    }
}
