package com.zero.invoice.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.TaxEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.DatabaseManager;

/**
 * Opens uniinvoice.db through DatabaseManager (AppDatabase_Impl, schema 16) and saves and reads back
 * models through the DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private static final long ORG = 7;

    private AppDatabase database() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    @Test
    public void savesAndReadsEstimateWithLines() {
        AppDatabase db = database();
        Client client = new Client();
        client.setCompanyName("Acme");
        client.setOrganizationId(ORG);
        client.setUniqueKey("client-key-1");
        db.clientDao().insertClient(client);

        Estimate estimate = new Estimate();
        estimate.setEstimateNumber("EST-1");
        estimate.setEstimateDate("2026-01-05");
        estimate.setOrganizationId(ORG);
        estimate.setUniqueKeyEstimate("est-key-1");
        estimate.setUniqueKeyClient("client-key-1");
        estimate.setTotalAmount(250.5);
        estimate.setCurrentStatus(11);
        OrderStatus status = new OrderStatus();
        status.setName("open");
        status.setDate("2026-01-05");
        estimate.setEstimateStatusList(Collections.singletonList(status));
        estimate.setTaxEntityList(new ArrayList<TaxEntity>());
        db.estimateDao().insertEstimates(Collections.singletonList(estimate));

        List<EstimateProduct> lines = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            EstimateProduct line = new EstimateProduct();
            line.setProductName("item " + i);
            line.setQuantity(i);
            line.setRate(100);
            line.setOrganizationId(ORG);
            line.setUniqueKeyBill("est-key-1");
            line.setUniqueKeyBillProduct("line-" + i);
            lines.add(line);
        }
        db.estimateProductDao().insertAll(lines);

        List<Estimate> saved = db.estimateDao().getEstimatesByOrganization(ORG);
        assertEquals(1, saved.size());
        Estimate read = saved.get(0);
        assertEquals("EST-1", read.getEstimateNumber());
        assertEquals(250.5, read.getTotalAmount(), 0.0001);
        assertEquals(11, read.getCurrentStatus());
        assertEquals(1, read.getEstimateStatusList().size());
        assertEquals("open", read.getEstimateStatusList().get(0).getName());

        EstimateData data = db.estimateDao().getEstimateData(ORG, "est-key-1");
        assertNotNull(data);
        assertEquals("EST-1", data.getEstimate().getEstimateNumber());
        assertEquals("Acme", data.getClient().getCompanyName());
        assertEquals(2, data.getEstimateProductList().size());
    }

    @Test
    public void savesAndReadsExpense() {
        AppDatabase db = database();
        Expense expense = new Expense();
        expense.setExpenseNumber("EXP-1");
        expense.setExpenseDate("2026-02-01");
        expense.setAmount(42.0);
        expense.setOrganizationId(ORG);
        expense.setUniqueKeyExpense("exp-key-1");
        db.expenseDao().insertExpenses(Collections.singletonList(expense));

        Expense read = db.expenseDao().getExpenseByUniqueKey(ORG, "exp-key-1");
        assertNotNull(read);
        assertEquals("EXP-1", read.getExpenseNumber());
        assertEquals(42.0, read.getAmount(), 0.0001);
    }
}
