/*
 * Declares the Room database as an abstract class with one abstract getter per kind of record,
 * such as invoices, their product lines, payments, accounts and settings, each returning the
 * data-access object for that record. Callers reach it through DatabaseManager, as the backup
 * worker does, and then ask it for the DAO they need.
 */
package com.zero.invoice.database;

import androidx.annotation.Keep;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.invoice.dao.AccountDaoImpl;
import app.invoice.dao.AccountTransferDaoImpl;
import app.invoice.dao.AdvanceSettingDaoImpl;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.invoice.dao.ClientDaoImpl;
import app.invoice.dao.CompanyDaoImpl;
import app.invoice.dao.DeliveryDaoImpl;
import app.invoice.dao.DeliveryProductDaoImpl;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.EstimateProductDaoImpl;
import app.invoice.dao.ExpenseDao;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.InvoiceProductDaoImpl;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.ProductDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.invoice.dao.PurchaseOrderProductDaoImpl;
import app.invoice.dao.PurchaseProductDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;
import app.invoice.dao.SaleProductDaoImpl;
import app.invoice.dao.SubscriptionDaoImpl;
import app.invoice.dao.UserDaoImpl;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the DAO
 * getter names stay exactly as written.
 */
@Keep
public abstract class AppDatabase extends RoomDatabase {

    public abstract InvoiceDaoImpl invoiceDao();

    public abstract SaleProductDaoImpl saleProductDao();

    /**
     * The method name differs from its return type, AccountDaoImpl. Callers use this name.
     */
    public abstract AccountDaoImpl accountCategoryDao();

    public abstract AccountTransferDaoImpl accountTransferDao();

    public abstract ProductDaoImpl productDao();

    public abstract CompanyDaoImpl companyDao();

    public abstract ClientDaoImpl clientDao();

    public abstract InvoiceProductDaoImpl invoiceProductDao();

    public abstract DeliveryDaoImpl deliveryDao();

    public abstract DeliveryProductDaoImpl deliveryProductDao();

    public abstract PaymentDao paymentDao();

    public abstract SaleOrderDaoImpl saleOrderDao();
    public abstract InventoryDaoImpl inventoryDao();
    public abstract UserDaoImpl userDao();
    public abstract EstimateDaoImpl estimateDao();
    public abstract EstimateProductDaoImpl estimateProductDao();

    public abstract ExpenseDao expenseDao();
    public abstract PurchaseDaoImpl purchaseDao();
    public abstract PurchaseProductDaoImpl purchaseProductDao();
    public abstract PurchaseOrderDaoImpl purchaseOrderDao();
    public abstract PurchaseOrderProductDaoImpl purchaseOrderProductDao();
    /**
     * Named applicationSettingDao; returns ApplicationSettingDaoImpl.
     */
    public abstract ApplicationSettingDaoImpl applicationSettingDao();

    public abstract AdvanceSettingDaoImpl advanceSettingDao();

    public abstract SubscriptionDaoImpl subscriptionDao();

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
