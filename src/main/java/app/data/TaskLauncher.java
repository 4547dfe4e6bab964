/*
 * Routes UI requests to background tasks. Each method gets the shared database from
 * DatabaseManager for the given context and builds an inner task of the ReportTasks singleton from
 * that database, the caller's StatusCallback and the method's arguments. It then starts the task
 * with execute(). Every method returns void, so any result must come back through the callback.
 * TaskLauncher holds no state beyond its lazily created singleton.
 */
package app.data;

import android.content.Context;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseProduct;

import app.callback.StatusCallback;

import java.util.List;

public class TaskLauncher {

    public static TaskLauncher me;

    /**
     * Creates the instance on the first call and returns that same object afterwards, unless the
     * public field me is reassigned.
     */
    public static TaskLauncher getInstance()
    {
        if (me == null)
        {
            me = new TaskLauncher();
        }
        return me;
    }

    /**
     * Note the constructor order here: callback before id. ProductFetchTask below takes id and code
     * first and the callback last.
     */
    public void queryByName(Context context, String typed, long id, StatusCallback statusCallback) {
        ReportTasks.getInstance().new ClientFetchTask(DatabaseManager.getInstance(context).database, statusCallback,
                id, typed).execute();
    }

    public void queryByCode(Context context, String code, long id, StatusCallback statusCallback) {
        ReportTasks.getInstance().new ProductFetchTask(DatabaseManager.getInstance(context).database, id, code, statusCallback).execute();
    }

    public void loadByType(Context context, int type, long id, StatusCallback statusCallback) {
        // The type is passed last, after id.
        ReportTasks.getInstance().new ProductListTask(DatabaseManager.getInstance(context).database, statusCallback, id, type).
                execute();
    }

    /**
     * ClientListTask takes advSearch before type, the reverse of this method's parameter order.
     */
    public void loadItems(Context context, int type, int advSearch, long id, StatusCallback statusCallback) {
        ReportTasks.getInstance().new ClientListTask(DatabaseManager.getInstance(context).database, statusCallback, id, advSearch, type).
                execute();
    }


    public void saveSettings(Context context, boolean sync, boolean backup, int reminderTimes,
                             String serverId, String reminder, long id,
                             StatusCallback statusCallback) {
        // After callback and id, the settings values go to ProductReportQueryTask in the same
        // order as this method's parameters.
        ReportTasks.getInstance().new ProductReportQueryTask(DatabaseManager.getInstance(context).database, statusCallback,
                id, sync, backup, reminderTimes, serverId, reminder).execute();
    }

    public void loadPayments(Context context, long invoiceId, String typeInvoice, String typePurchase,
                             StatusCallback statusCallback) {
        // invoiceId and both type strings reach ProfitLossTask unchanged, in parameter order.
        ReportTasks.getInstance().new ProfitLossTask(DatabaseManager.getInstance(context).database, statusCallback,
                invoiceId, typeInvoice, typePurchase).execute();
    }

    public void saveInvoice(Context context, Invoice invoice, List<InvoiceProduct> invoiceProductNew,
                            List<Payment> paymentNew, StatusCallback statusCallback) {
        ReportTasks.getInstance().new InvoiceSaveTask(DatabaseManager.getInstance(context).database, statusCallback,
                invoice, invoiceProductNew, paymentNew).execute();
    }

    public void savePurchase(Context context, Purchase purchase, List<PurchaseProduct> purchaseProductNew,
                             List<Payment> paymentNew, StatusCallback statusCallback) {
        ReportTasks.getInstance().new PurchaseUpdateTask(DatabaseManager.getInstance(context).database, statusCallback,
                purchase, purchaseProductNew, paymentNew).execute();
    }

    public void saveClient(Context context, Client client, StatusCallback statusCallback) {
        // The client is handed to execute() rather than to the constructor, so it arrives as the
        // task's execute argument; saveProductService below starts its task the same way.
        ReportTasks.getInstance().new ClientInsertTask(DatabaseManager.getInstance(context).database, statusCallback).execute(client);
    }

    public void saveProductService(Context context, ProductService client, StatusCallback statusCallback) {
        // The task started here is ProductDeleteTask, and it receives the ProductService as its
        // execute argument.
        ReportTasks.getInstance().new ProductDeleteTask(DatabaseManager.getInstance(context).database, statusCallback).execute(client);
    }

    public void saveInvoiceAndPayments(Context context, Invoice invoice, List<InvoiceProduct> invoiceProductNew,
                                       List<Payment> paymentNew, List<Payment> deletePayments, StatusCallback statusCallback) {
        // Unlike saveInvoice, this also passes deletePayments, and it uses InvoiceSaveTask2
        // instead of InvoiceSaveTask.
        ReportTasks.getInstance().new InvoiceSaveTask2(DatabaseManager.getInstance(context).database, statusCallback, invoice,
                invoiceProductNew, paymentNew, deletePayments).execute();
    }

    public void savePurchaseAndPayments(Context context, Purchase purchase, List<PurchaseProduct> purchaseProductNew,
                                        List<Payment> paymentNew, List<Payment> deletePayments,
                                        StatusCallback statusCallback) {
        // This is the purchase counterpart of saveInvoiceAndPayments and hands deletePayments to
        // PurchaseSaveTask; savePurchase instead uses PurchaseUpdateTask and passes no deletions.
        ReportTasks.getInstance().new PurchaseSaveTask(DatabaseManager.getInstance(context).database, statusCallback, purchase,
                purchaseProductNew, paymentNew, deletePayments).execute();
    }
}
