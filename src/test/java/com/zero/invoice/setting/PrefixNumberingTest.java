package com.zero.invoice.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.setting.activity.PrefixAndLocalizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Numbering with a prefix: the next invoice takes the saved prefix and the saved last number plus
 * one, padded to the same width.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefixNumberingTest {

    @Before
    public void setUp() {
        SettingTestSupport.freshDatabase();
    }

    @Test
    public void nextInvoiceNumberUsesTheSavedPrefix() {
        PrefixAndLocalizationActivity screen = Robolectric.buildActivity(PrefixAndLocalizationActivity.class).setup().get();
        screen.binding.invoicePrefixInput.setText("INV-");
        screen.binding.invoiceNumberInput.setText("0099");
        screen.binding.footer.saveText.performClick();

        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                new Intent(SettingTestSupport.context(), BillFormActivity.class).putExtra("ViewMode", 1)).setup().get();
        assertEquals("INV-0100", form.binding.etSerialNo.getText().toString());
    }
}
