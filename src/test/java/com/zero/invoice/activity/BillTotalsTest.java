/*
 * Each test builds a fresh BillFormActivity over an emptied database, sets the form's taxes,
 * discount, shipping and paid fields directly, and reads back its computed discount, taxTotal,
 * grandTotal and balanceDue. Recalculation starts from updateBaseAmount with a base value or, for
 * the paid amount, from an explicit updateGrandTotal call.
 */
package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.TaxEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The form's total rules: discount on the base, exclusive tax on base minus discount, inclusive
 * tax kept inside the base, shipping, and paid against balance.
 */
@RunWith(RobolectricTestRunner.class)
public class BillTotalsTest {
    private BillFormActivity form;

    @Before
    public void setUp() {
        BillFormTestSupport.freshDatabase();
        form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
    }

    /**
     * Builds a tax marked selected, its key doubling as its name; type 0 is used here for the
     * exclusive case and type 1 for the inclusive one.
     */
    private static TaxEntity tax(String key, double percent, int type) {
        TaxEntity tax = new TaxEntity();
        tax.setUniqueKey(key);
        tax.setName(key);
        tax.setPercentage(percent);
        tax.setType(type);
        tax.setSelected(true);
        return tax;
    }

    /** Taps the right half of a two-tab switch, as a finger does. */
    private static void tapSecondTab(View view) {
        BillFormTestSupport.tap(view, 0.75f);
    }

    @Test
    public void billDiscountAndTaxFromThePopupThenShippingAndPaid() {
        BillFormTestSupport.tap(form.binding.tvDiscountSelect);
        View popup = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        // Runs posted main-thread work so the popup is ready before its switches are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapSecondTab(popup.findViewById(R.id.swb_discount));
        tapSecondTab(popup.findViewById(R.id.swb_tax));
        ArrayList<View> save = new ArrayList<>();
        popup.findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
        BillFormTestSupport.tap(save.get(0));
        form.taxes.add(tax("gst", 10, 0));
        form.binding.etDiscountAmtRate.setText("10");
        form.updateBaseAmount(1000.0);
        // the spinner still shows %: 1000 - 10% = 900, tax 10% of 900 = 90
        assertEquals(100.0, form.discount, 0.001);
        assertEquals(90.0, form.taxTotal, 0.001);
        assertEquals(990.0, form.grandTotal, 0.001);

        // No recalculation call follows: the text change alone moves the total from 990 to 990 +
        // 10 = 1000.
        form.binding.etShippingAmount.setText("10");
        assertEquals(1000.0, form.grandTotal, 0.001);

        // A plain field write triggers nothing, so updateGrandTotal is called; 1000 - 400 leaves
        // 600 due.
        form.paidTotal = 400.0;
        form.updateGrandTotal();
        assertEquals(600.0, form.balanceDue, 0.001);
    }

    @Test
    public void inclusiveTaxIsNotAddedAgain() {
        form.setTaxMode(1);
        form.taxes.add(tax("vat", 25, 1));
        // 125 / 1.25 = 100 is the base without tax, which leaves 25 as the tax value.
        form.updateBaseAmount(125.0);
        // 25% inclusive in 125 is 25, already inside the base
        assertEquals(25.0, form.taxes.get(0).getValue(), 0.001);
        assertEquals(0.0, form.taxTotal, 0.001);
        assertEquals(125.0, form.grandTotal, 0.001);
    }
}
