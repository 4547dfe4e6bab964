package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.ProductService;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.billform.ui.ActionDialog;
import app.billform.ui.PaymentDialog;
import app.billform.ui.SupportDialog;
import app.billform.ui.TextEntryDialog;
import app.invoice.adapter.InvoiceListAdapter;
import app.report.html.OutputJobsTest;
import app.ui.binding.AddBillProductBinding;
import app.ui.binding.PaymentDialogBinding;

/**
 * The invoice job on BillFormActivity: a new invoice without a client is refused with the form's
 * message; with a client, a bill date and a due date picked in their date pickers, two lines from
 * the add-item dialog, payments added, changed and deleted in the payment dialog and terms from the
 * terms dialog it is previewed, saved with its total, what is left to pay, the terms and the picked
 * due date, and opened again from the invoice list with both lines and that due date, where
 * "30 days" chosen from the spinner gives the bill date + 30.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFormTest {
    private AppDatabase db;
    private Client client;

    @Before
    public void setUp() {
        db = BillFormTestSupport.freshDatabase();
        client = BillFormTestSupport.client(db, "client-1", "Acme");
        Account cash = new Account();
        cash.setUniqueKey("account-cash");
        cash.setAccountName("Cash");
        cash.setAccountType(1);
        cash.setOrganizationId(BillFormTestSupport.ORG);
        db.accountCategoryDao().insertAccounts(Collections.singletonList(cash));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = OutputJobsTest.RecordingWebView.class) // a phone's screen
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the hints
    public void invoiceIsRefusedWithoutClientThenSavedPreviewedAndReopenedFromItsList() throws Exception {
        final BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();

        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertEquals(form.getString(R.string.error_choose_client), ShadowToast.getTextOfLatestToast());

        form.client = client;
        pickDate(form.binding.llCreatedDate, 2026, 12, 16);
        // A due date on the invoice's own day is kept, as due on receipt.
        pickDate(form.binding.llSelectDueDate, 2026, 12, 16);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Due on receipt", form.binding.spDueDate.getSelectedItem());
        assertEquals("16-12-2026", form.binding.tvDueDate.getText().toString());
        pickDate(form.binding.llSelectDueDate, 2027, 1, 5);
        BillFormTestSupport.tap(form.binding.llProductSection);
        // The add-item dialog paints its own background over the form, opens at least half the
        // screen wide, and its hints read whole.
        AddBillProductBinding item = form.productDialog.binding;
        assertNotNull(item.rootLayout.getBackground());
        assertEquals(PixelFormat.OPAQUE, item.rootLayout.getBackground().getOpacity());
        assertTrue(form.productDialog.dialog.getWindow().getDecorView().getWidth() * 2
                >= form.getResources().getDisplayMetrics().widthPixels);
        for (EditText field : new EditText[] {item.productNameInput, item.quantityInput, item.rateInput}) {
            assertTrue(field.getHint().toString(), field.getPaint().measureText(field.getHint().toString())
                    <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight());
        }
        addLine(form, "Pen", "2", "50");
        addLine(form, "Book", "1", "150");
        BillFormTestSupport.tap(form.productDialog.binding.noLabel);
        assertFalse(form.productDialog.dialog.isShowing());
        assertEquals(250.0, form.grandTotal, 0.001);
        // The two amounts and the shipping have their words above them; the discount and shipping fields a hint.
        assertEquals(form.getString(R.string.title_subtotal), wordAbove(form.binding.tvBaseAmount));
        assertEquals(form.getString(R.string.title_total), wordAbove(form.binding.tvTotalAmount));
        assertEquals(form.getString(R.string.title_shipping_amount), wordAbove(form.binding.tvShippingCurrSymbol));
        assertEquals(form.getString(R.string.title_discount), String.valueOf(form.binding.etDiscountAmtRate.getHint()));
        assertEquals(form.getString(R.string.title_shipping_amount), String.valueOf(form.binding.etShippingAmount.getHint()));
        // Both lines are drawn on the form.
        assertEquals(2, form.binding.rvItemList.getChildCount());

        // Payments: 40 and 10 added, the 40 changed to 60, the 10 deleted.
        BillFormTestSupport.tap(openPayment(form, form.binding.tvPaidLabel, "40").llDone);
        BillFormTestSupport.tap(openPayment(form, form.binding.tvPaidLabel, "10").llDone);
        assertEquals("$ 50.00", form.binding.tvPaidAmount.getText().toString());
        BillFormTestSupport.tap(openPayment(form, paymentRow(form, 0), "60").llUpdate);
        BillFormTestSupport.tap(openPayment(form, paymentRow(form, 1), null).llDelete);
        assertEquals("$ 60.00", form.binding.tvPaidAmount.getText().toString());
        assertEquals("$ 190.00", form.binding.tvTotalBalanceAmount.getText().toString());

        BillFormTestSupport.tap(form.binding.llTerms);
        TextEntryDialog terms = (TextEntryDialog) form.getSupportFragmentManager().findFragmentByTag("terms");
        terms.binding.noteInput.setText("Due in 30 days");
        BillFormTestSupport.tap(terms.binding.donePanel);

        // Preview: the invoice page with both lines reaches the WebView.
        OutputJobsTest.RecordingWebView.last = null;
        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.previewLayout);
        assertTrue(BillFormTestSupport.waitFor(() -> OutputJobsTest.RecordingWebView.last != null));
        String html = OutputJobsTest.RecordingWebView.last.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Pen") && html.contains("Book") && html.contains("250.00"));

        BillFormTestSupport.tap(form.binding.layoutCommonFormFooter.saveLayout);
        assertTrue(BillFormTestSupport.waitFor(form::isFinishing)); // saved with its lines, the form closes
        List<Invoice> invoices = db.invoiceDao().getAllInvoices(BillFormTestSupport.ORG);
        assertEquals("client-1", invoices.get(0).getUniqueKeyClient());
        assertEquals(250.0, invoices.get(0).getTotalAmount(), 0.001);
        assertEquals(190.0, invoices.get(0).getBalance(), 0.001);
        assertEquals("Due in 30 days", invoices.get(0).getTerms());
        assertEquals("2027-01-05", invoices.get(0).getInvoiceDueDate());
        assertEquals(2, db.invoiceDao().getInvoiceDataByKey(BillFormTestSupport.ORG, invoices.get(0).getUniqueKeyInvoice())
                .getInvoiceProductList().size());

        // Opened again from the list: a tap on the row shows its options, Edit opens the form.
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        final RecyclerView rows = list.listFragment.binding.recyclerView;
        BillFormTestSupport.tap(((InvoiceListAdapter.InvoiceViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.rowLayout);
        // The tap binds the row again: its options are on the new holder.
        BillFormTestSupport.tap(((InvoiceListAdapter.InvoiceViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.footerOption.editButton);
        BillFormActivity reopened = Robolectric.buildActivity(BillFormActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, reopened.binding.rvItemList.getChildCount());
        assertEquals("$ 250.00", reopened.binding.tvTotalAmount.getText().toString());
        assertEquals("05-01-2027", reopened.binding.tvDueDate.getText().toString());
        PopupTestSupport.pick(reopened.binding.spDueDate, ((ArrayAdapter<String>) reopened.binding.spDueDate.getAdapter()).getPosition("30 days"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15-01-2027", reopened.binding.tvDueDate.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void leaveFormAlertIsACardOverTheDimmedForm() {
        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        BillFormTestSupport.tap(PopupTestSupport.shown("Navigate up"));
        ActionDialog alert = (ActionDialog) form.getSupportFragmentManager().findFragmentByTag("Exit");
        assertCardOverDimmedScreen(alert.dialog, alert.binding.getRoot());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void scannedBarcodeFillsTheLineWithItsProduct() throws Exception {
        ProductService pen = BillFormTestSupport.item("Pen", 0, 50);
        pen.setBarcode("8901234");
        pen.setOrganizationId(BillFormTestSupport.ORG);
        db.productDao().insert(pen);
        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        BillFormTestSupport.tap(form.binding.llProductSection);
        // The scan button has its own word beside it.
        assertEquals(Collections.singletonList(form.getString(R.string.title_scan_barcode)),
                BillFormTestSupport.shownWords((View) form.productDialog.binding.barcodeIcon.getParent()));
        BillFormTestSupport.tap(form.productDialog.binding.barcodeIcon);
        Intent scanner = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(form).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "8901234"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pen", form.productDialog.binding.productNameInput.getText().toString());
        // The product has no description, so the line's description field stays empty.
        assertEquals("", form.productDialog.binding.descriptionInput.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void lineBelowZeroShowsInvalidDataAboveItsOk() {
        BillFormActivity form = Robolectric.buildActivity(BillFormActivity.class,
                BillFormTestSupport.newForm(BillFormActivity.class)).setup().get();
        BillFormTestSupport.tap(form.binding.llProductSection);
        AddBillProductBinding line = form.productDialog.binding;
        line.productNameInput.setText("Pen");
        line.quantityInput.setText("2");
        line.rateInput.setText("10");
        line.productDiscountInput.setText("150"); // 150 %: the line's total is below zero
        BillFormTestSupport.tap(line.addLabel);
        SupportDialog message = (SupportDialog) form.productDialog.getChildFragmentManager().findFragmentByTag("MessageDialog");
        assertTrue(message.binding.messageText.isShown() && message.binding.doneText.isShown());
        int[] text = new int[2], ok = new int[2];
        message.binding.messageText.getLocationOnScreen(text);
        message.binding.doneText.getLocationOnScreen(ok);
        assertTrue("the message stands under its OK", text[1] + message.binding.messageText.getHeight() <= ok[1]);
        BillFormTestSupport.tap(message.binding.doneText);
        assertFalse(message.dialog.isShowing());
    }

    /** The dialog's window is well under the screen's height, its layout paints it and the screen behind is dimmed. */
    public static void assertCardOverDimmedScreen(Dialog dialog, View root) {
        assertTrue(dialog.getWindow().getDecorView().getHeight() < 0.6 * root.getResources().getDisplayMetrics().heightPixels);
        assertEquals(PixelFormat.OPAQUE, root.getBackground().getOpacity());
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0 && window.dimAmount > 0);
    }

    /** Taps a date control and sets the date (month 1 to 12) in the picker it shows, then OK. */
    static void pickDate(View opener, int year, int month, int day) throws Exception {
        BillFormTestSupport.tap(opener);
        PopupTestSupport.pickDate(year, month - 1, day);
    }

    /** Types a line into the open add-item dialog and taps Add; the line joins the form. */
    private static void addLine(BillFormActivity form, String name, String quantity, String rate) throws Exception {
        final int before = form.productItems.size();
        AddBillProductBinding line = form.productDialog.binding;
        line.productNameInput.setText(name);
        line.quantityInput.setText(quantity);
        line.rateInput.setText(rate);
        BillFormTestSupport.tap(line.addLabel);
        assertTrue(BillFormTestSupport.waitFor(() -> form.productItems.size() == before + 1));
    }

    /** Taps Add payment or a payment's row and types the amount into the payment dialog. */
    private static PaymentDialogBinding openPayment(BillFormActivity form, View opener, String amount) {
        BillFormTestSupport.tap(opener);
        PaymentDialogBinding payment = ((PaymentDialog) form.getSupportFragmentManager().findFragmentByTag("paymentDialog")).binding;
        assertEquals(form.getString(R.string.title_amount), String.valueOf(payment.etAmount.getHint()));
        // Each value shows in a row with its word: the bill's number, the date, the filled amount with its currency.
        assertEquals(java.util.Arrays.asList(form.getString(R.string.title_number), payment.tvBillNo.getText().toString()),
                BillFormTestSupport.shownWords((View) payment.tvBillNo.getParent()));
        assertEquals(java.util.Arrays.asList(form.getString(R.string.title_date), payment.tvDate.getText().toString()),
                BillFormTestSupport.shownWords((View) payment.tvDate.getParent()));
        assertEquals(java.util.Arrays.asList(form.getString(R.string.title_amount), payment.tvCurrencySymbol.getText().toString(),
                payment.etAmount.getText().toString()), BillFormTestSupport.shownWords((View) payment.etAmount.getParent()));
        if (amount != null) {
            payment.etAmount.setText(amount);
        }
        return payment;
    }

    /** The word shown just above a view in its column ("" if none). */
    private static String wordAbove(View view) {
        ViewGroup column = (ViewGroup) view.getParent();
        View above = column.getChildAt(column.indexOfChild(view) - 1);
        return above instanceof TextView && above.isShown() ? ((TextView) above).getText().toString() : "";
    }

    private static View paymentRow(BillFormActivity form, int position) {
        return form.binding.rvPayment.findViewHolderForAdapterPosition(position).itemView;
    }
}
