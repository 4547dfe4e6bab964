package com.zero.invoice.database;

import androidx.annotation.Keep;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.invoice.core.data.dao.AccountDetailsDao;
import app.invoice.core.data.dao.AccountTransferDao;
import app.invoice.dao.AdvanceSettingDao;
import app.invoice.core.data.dao.ClientDao;
import app.invoice.core.data.dao.CompanyDao;
import app.invoice.core.data.dao.DeliveryDao;
import app.invoice.dao.DeliveryProductDao;
import app.invoice.core.data.dao.EstimateDao;
import app.invoice.dao.EstimateProductDao;
import app.invoice.core.data.dao.ExpenseDao;
import app.invoice.dao.InventoryDao;
import app.invoice.core.data.dao.InvoiceDao;
import app.invoice.dao.InvoiceProductDao;
import app.invoice.core.data.dao.PaymentDao;
import app.invoice.core.data.dao.ProductDao;
import app.invoice.core.data.dao.PurchaseDao;
import app.invoice.core.data.dao.PurchaseOrderDao;
import app.invoice.dao.PurchaseOrderProductDao;
import app.invoice.core.data.dao.PurchaseProductDao;
import app.invoice.core.data.dao.SaleOrderDao;
import app.invoice.core.data.dao.SaleProductDao;
import app.invoice.core.data.dao.SettingDao;
import app.invoice.core.data.dao.UserDao;

@Keep
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Each abstract accessor hands out one DAO, and subclasses supply the implementations. Adding
     * a DAO means adding an accessor here.
     */
    public abstract InvoiceDao invoiceDao();

    public abstract SaleProductDao saleProductDao();

    /**
     * The method name differs from its return type, AccountDetailsDao. Callers use this name.
     */
    public abstract AccountDetailsDao accountCategoryDao();

    public abstract AccountTransferDao accountTransferDao();

    public abstract ProductDao productDao();

    public abstract CompanyDao companyDao();

    public abstract ClientDao clientDao();

    public abstract InvoiceProductDao invoiceProductDao();

    public abstract DeliveryDao deliveryDao();

    public abstract DeliveryProductDao deliveryProductDao();

    public abstract PaymentDao paymentDao();

    public abstract SaleOrderDao saleOrderDao();
    public abstract InventoryDao inventoryDao();
    public abstract UserDao userDao();
    public abstract EstimateDao estimateDao();
    public abstract EstimateProductDao estimateProductDao();

    public abstract ExpenseDao expenseDao();
    public abstract PurchaseDao purchaseDao();
    public abstract PurchaseProductDao purchaseProductDao();
    public abstract PurchaseOrderDao purchaseOrderDao();
    public abstract PurchaseOrderProductDao purchaseOrderProductDao();
    /**
     * Named applicationSettingDao but returns SettingDao.
     */
    public abstract SettingDao applicationSettingDao();

    public abstract AdvanceSettingDao advanceSettingDao();

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public void clearAllTables() {

    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }
}
