/*
 * Saves a client, an invoice, two line items and a payment under one organization through the DAOs
 * of a freshly opened database, then checks that they read back joined by their shared keys.
 * Further tests drive the payment DAO through lookups, updates, soft and hard deletes,
 * voucher-grouped lists and date-bounded totals, and drive the account transfer DAO through its
 * active listing and sync-status update. Every test starts in openDatabase, and the fixtures reuse
 * "client-1" and "inv-1" so the joined queries can link the rows.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AccountTransferData;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Opens uniinvoice.db through DatabaseManager and saves and reads back, through the DAOs the jobs
 * use, an invoice with two products and a payment; then the payment and account transfer DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicePaymentDaoTest {

    /**
     * Every row is stored under organization 11, and a query with ORG + 1 checks that results stay
     * inside one organization.
     */
    private static final long ORG = 11;

    private AppDatabase db;

    @Before
    public void openDatabase() {
        // A new application per test: drop the manager of the previous one.
        DatabaseManager.instance = null;
        // With the singleton cleared, getInstance builds a manager bound to this test's
        // application, so no rows carry over from an earlier test.
        db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    /**
     * Every product belongs to bill "inv-1", and its product key is derived from the line key, so
     * "line-1" becomes "prod-line-1".
     */
    private static InvoiceProduct product(String key, String name, double quantity, double rate) {
        InvoiceProduct product = new InvoiceProduct();
        product.setUniqueKeyBill("inv-1");
        product.setUniqueKeyBillProduct(key);
        product.setUniqueKeyProduct("prod-" + key);
        product.setProductName(name);
        product.setQuantity(quantity);
        product.setRate(rate);
        product.setOrganizationId(ORG);
        return product;
    }

    /**
     * Every payment is for "client-1" and has voucher number 3, which is why getMaxVoucherNo later
     * expects 3 for ORG.
     */
    private static Payment payment(String key, String bill, String voucher, double amount, int type, String date) {
        Payment payment = new Payment();
        payment.setUniqueKeyPayment(key);
        payment.setUniqueKeyBill(bill);
        payment.setUniqueKeyVoucher(voucher);
        payment.setUniqueKeyClient("client-1");
        payment.setPaidAmount(amount);
        payment.setType(type);
        payment.setDate(date);
        payment.setVoucherNo(3);
        payment.setOrganizationId(ORG);
        return payment;
    }

    /**
     * The client goes in first so the invoice's client key can be joined to it. The amounts agree:
     * 2 × 10 + 1 × 50 = 70 total, 50 paid, 20 balance.
     */
    private void saveInvoiceWithTwoProductsAndPayment() {
        Client client = new Client();
        client.setCompanyName("Acme");
        client.setOrganizationId(ORG);
        client.setUniqueKey("client-1");
        db.clientDao().insertClient(client);

        Invoice invoice = new Invoice();
        invoice.setInvoiceNumber("INV-1");
        invoice.setInvoiceDate("2026-02-01");
        invoice.setUniqueKeyInvoice("inv-1");
        invoice.setUniqueKeyClient("client-1");
        invoice.setOrganizationId(ORG);
        invoice.setTotalAmount(70);
        invoice.setBalance(20);
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
        db.invoiceProductDao().insertAll(Arrays.asList(product("line-1", "Pen", 2, 10), product("line-2", "Book", 1, 50)));
        db.paymentDao().insertPayments(Collections.singletonList(payment("pay-1", "inv-1", "v-1", 50, 0, "2026-02-01")));
    }

    @Test
    public void savesAndReadsInvoiceWithTwoProductsAndPayment() {
        saveInvoiceWithTwoProductsAndPayment();

        // A single call is expected to return the invoice together with its client, products and
        // payments, all found through key "inv-1".
        InvoiceData data = db.invoiceDao().getInvoiceDataByKey(ORG, "inv-1");
        assertNotNull(data);
        assertEquals("INV-1", data.getInvoice().getInvoiceNumber());
        assertEquals("Acme", data.getClient().getCompanyName());
        assertEquals(2, data.getInvoiceProductList().size());
        // Names are gathered and checked with contains, so the test does not depend on the order
        // in which the products come back.
        List<String> names = new ArrayList<>();
        for (InvoiceProduct product : data.getInvoiceProductList()) {
            names.add(product.getProductName());
        }
        assertTrue(names.contains("Pen") && names.contains("Book"));
        assertEquals(1, data.getPaymentList().size());
        assertEquals(50, data.getPaymentList().get(0).getPaidAmount(), 0.001);
        assertEquals("pay-1", data.getPaymentList().get(0).getUniqueKeyPayment());
    }

    @Test
    public void paymentDaoFindsUpdatesAndDeletesByBill() {
        saveInvoiceWithTwoProductsAndPayment();

        Payment stored = db.paymentDao().findPayment("pay-1", ORG);
        assertNotNull(stored);
        // An id above zero shows that the database assigned the key on insert.
        assertTrue(stored.getId() > 0);
        assertEquals(3, db.paymentDao().getMaxVoucherNo(ORG));
        // An organization with no payments gives 0, not null or an error.
        assertEquals(0, db.paymentDao().getMaxVoucherNo(ORG + 1));

        stored.setRemarks("cash");
        // updatePayment returns the number of rows changed, here the single stored payment.
        assertEquals(1, db.paymentDao().updatePayment(stored));
        assertEquals("cash", db.paymentDao().findPayment("pay-1", ORG).getRemarks());

        // soft delete by sync status, then the hard delete of the bill's payments
        assertEquals(1, db.paymentDao().updateEpochFlagDeletedByBill(1700000000L, 1, 1, "inv-1", ORG));
        // The flagged row can still be found, so the flag alone does not hide it from findPayment.
        // The epoch comes back as the text "1700000000".
        Payment flagged = db.paymentDao().findPayment("pay-1", ORG);
        assertEquals(1, flagged.getDeleted());
        assertEquals("1700000000", flagged.getEpochTime());
        // deleteByBill removes the row whatever its deleted flag, and it reports one row.
        assertEquals(1, db.paymentDao().deleteByBill(ORG, "inv-1"));
        assertNull(db.paymentDao().findPayment("pay-1", ORG));
    }

    @Test
    public void paymentListGroupsVouchersAndAdvancesAreAdjusted() {
        saveInvoiceWithTwoProductsAndPayment();
        // an advance of 100 of which 30 is taken by the invoice
        Payment advance = payment("adv-1", "", "v-2", 100, 0, "2026-01-15");
        advance.setAdjustedAmount(30);
        Payment taken = payment("pay-2", "inv-1", "v-2", 30, 0, "2026-02-01");
        taken.setAdvancePaymentKey("adv-1");
        db.paymentDao().insertPayments(Arrays.asList(advance, taken));

        // Rows are grouped by voucher: v-1 holds 50, and v-2 holds 100 + 30 = 130. The 130 group
        // comes first, so larger totals sort ahead.
        List<PaymentListModel> list = db.paymentDao().getPaymentListOrderedByAmount(ORG);
        assertEquals(2, list.size());
        assertEquals(130, list.get(0).getTotalPaid(), 0.001);
        assertEquals("Acme", list.get(0).getClientName());
        // Both groups are type 0, so type 1 yields nothing.
        assertEquals(2, db.paymentDao().getPaymentListByTypeOrderedByDate(ORG, 0).size());
        assertEquals(0, db.paymentDao().getPaymentListByTypeOrderedByDate(ORG, 1).size());

        // Only adv-1 (2026-01-15) falls before the bound; pay-1 and pay-2 are dated exactly
        // 2026-02-01 and are left out, so the bound is exclusive.
        List<Payment> advances = db.paymentDao().getPaymentsByClientBeforeDate("client-1", ORG, "2026-02-01");
        assertEquals(1, advances.size());
        assertEquals("adv-1", advances.get(0).getUniqueKeyPayment());
        // The expected 70 is adv-1's 100 less its adjusted 30.
        assertEquals(70, db.paymentDao().getOpeningPaymentTotal(ORG, 0, "2026-01-01", "2026-12-31"), 0.001);
        // Of the 180 stored as type 0, the 30 in pay-2, which carries advance key adv-1, is left
        // out: 50 + 100 = 150.
        assertEquals(150, db.paymentDao().getReceivedTotal(ORG, "2026-01-01", "2026-12-31"), 0.001);
        // No type 1 payment exists yet.
        assertEquals(0, db.paymentDao().getPaidTotal(ORG, "2026-01-01", "2026-12-31"), 0.001);

        // Only pay-2 for inv-1 has an advance key, so only it is returned.
        List<Payment> byBill = db.paymentDao().getAdvancePaymentsByBill(ORG, "inv-1");
        assertEquals(1, byBill.size());
        // Subtracting pay-2's 30 from adv-1's adjusted 30 leaves 0.
        db.paymentDao().subtractAdjustedAmount(byBill.get(0).getPaidAmount(), ORG, byBill.get(0).getAdvancePaymentKey());
        assertEquals(0, db.paymentDao().findPayment("adv-1", ORG).getAdjustedAmount(), 0.001);

        // payments stored with an empty advance key are ordinary ones and count in both totals
        Payment received = payment("pay-3", "inv-1", "v-3", 20, 0, "2026-03-01");
        received.setAdvancePaymentKey("");
        Payment paid = payment("pay-4", "", "v-4", 40, 1, "2026-03-01");
        paid.setAdvancePaymentKey("");
        db.paymentDao().insertPayments(Arrays.asList(received, paid));
        // pay-3 adds its 20 to the earlier 150.
        assertEquals(170, db.paymentDao().getReceivedTotal(ORG, "2026-01-01", "2026-12-31"), 0.001);
        // pay-4 is the only type 1 payment, so the paid total is its 40.
        assertEquals(40, db.paymentDao().getPaidTotal(ORG, "2026-01-01", "2026-12-31"), 0.001);
    }

    @Test
    public void savesAndListsAccountTransfers() {
        AccountTransfer transfer = new AccountTransfer();
        transfer.setSerialNumber("TR-1");
        transfer.setDate("2026-03-01");
        transfer.setAmount(75);
        transfer.setOrganizationId(ORG);
        transfer.setUniqueKeyTransaction("tr-1");
        transfer.setUniqueKeyFromCategory("acc-cash");
        transfer.setUniqueKeyToCategory("acc-bank");
        db.accountTransferDao().insertAll(Collections.singletonList(transfer));

        // No account rows were saved for "acc-bank", so the joined list of destination accounts is
        // empty.
        List<AccountTransferData> list = db.accountTransferDao().findActiveTransfersData(ORG);
        assertEquals(1, list.size());
        assertEquals(75, list.get(0).getAccountTransfer().getAmount(), 0.001);
        assertEquals(0, list.get(0).getToAccountList().size());
        assertNotNull(db.accountTransferDao().findByOrganizationAndUniqueKey(ORG, "tr-1"));

        // After the sync-status update, findActiveTransfersData drops the transfer while getAll
        // still returns it, so the update works as a soft delete.
        assertEquals(1, db.accountTransferDao().updateSyncStatus(1700000000L, 1, 1, "tr-1"));
        assertEquals(0, db.accountTransferDao().findActiveTransfersData(ORG).size());
        assertEquals(1, db.accountTransferDao().getAll(ORG).size());
    }
}
