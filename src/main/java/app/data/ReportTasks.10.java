package app.data;

import android.os.AsyncTask;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.callback.StatusCallback;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.EstimateWithClient;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentListModel;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every task here is an inner class, so creating one needs an enclosing ReportTasks instance. Each
 * task reports success through onData and any failure or empty result through onStatus(100, "").
 */
public class ReportTasks {
    public static ReportTasks instance;

    public class EstimateLoadTask extends AsyncTask<Void, Void, List<EstimateWithClient>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final int type;
        public final ArrayList<Integer> ids;
        public final long organizationId;

        public EstimateLoadTask(AppDatabase database, StatusCallback callback, long organizationId, int type,ArrayList<Integer> ids) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.type=type;
            this.ids=ids;
        }

        @Override
        public List<EstimateWithClient> doInBackground(Void... params) {
            try{
            List<EstimateWithClient> estimates;

            // type 7 and any unmatched value both load through getEstimatesByDate. Every branch
            // passes ids through unchanged.
            if (type == 7) {
                estimates = database.estimateDao().getEstimatesByDate(organizationId,ids);
            } else if (type == 1) {
                estimates =database.estimateDao().getEstimatesByCompany(organizationId,ids);
            } else if (type == 5) {
                estimates =database.estimateDao().getEstimatesByAmount(organizationId,ids);
            } else if (type == 8) {
                estimates = database.estimateDao().getEstimatesByFollowUpDate(organizationId,ids);
            } else {
                estimates = database.estimateDao().getEstimatesByDate(organizationId,ids);
            }
            return estimates;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<EstimateWithClient> estimates) {
            super.onPostExecute(estimates);
            // A failed query returns null and goes to onStatus. An empty list still counts as
            // success.
            if (estimates != null) {

                callback.onData(estimates,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class EstimateSaveTask extends AsyncTask<Void, Void, Boolean> {
        public final List<EstimateProduct> products;
        public final StatusCallback callback;
        public final Estimate estimate;
        public final AppDatabase database;

        public EstimateSaveTask(AppDatabase database, StatusCallback callback, Estimate estimate, List<EstimateProduct> products) {
            this.database = database;
            this.callback = callback;
            this.estimate = estimate;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // This cast throws if estimateDao() returns another class. The catch below then
                // turns that into a false result.
                EstimateDaoImpl estimateDao = (EstimateDaoImpl) database.estimateDao();
                // insert the estimate in its own transaction and keep the new row id
                estimateDao.roomDatabase.assertNotSuspendingTransaction();
                estimateDao.roomDatabase.beginTransaction();
                long estimateId;
                try {
                    estimateId = estimateDao.insertionAdapterOfEstimate.insertAndReturnId(estimate);
                    estimateDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    estimateDao.roomDatabase.endTransaction();
                }
                // Products are written only after the estimate's transaction has committed. If
                // insertAll throws, the estimate row stays saved but the task still reports
                // failure. The new estimateId is not copied into the products, so they are
                // inserted exactly as passed.
                if (estimateId > 0 && products != null && products.size() > 0) {
                    database.estimateProductDao().insertAll(products);
                }
                // A non-positive id counts as a failed insert. A null or empty product list still
                // counts as success.
                return estimateId > 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // doInBackground never returns null, so unboxing result here cannot throw.
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    public class InvoiceSaveTask extends AsyncTask<Void, Void, Boolean> {
        public final List<InvoiceProduct> products;
        public final List<Payment> payments;
        public final StatusCallback callback;
        public final Invoice invoice;
        public final AppDatabase database;

        public InvoiceSaveTask(AppDatabase database, StatusCallback callback, Invoice invoice, List<InvoiceProduct> products, List<Payment> payments) {
            this.database = database;
            this.callback = callback;
            this.invoice = invoice;
            this.payments = payments;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // This cast throws if invoiceDao() returns another class. The catch below then
                // turns that into a false result.
                InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
                // insert the invoice in its own transaction and keep the new row id
                invoiceDao.roomDatabase.assertNotSuspendingTransaction();
                invoiceDao.roomDatabase.beginTransaction();
                long invoiceId;
                try {
                    invoiceId = invoiceDao.insertionAdapterOfInvoice.insertAndReturnId(invoice);
                    invoiceDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    invoiceDao.roomDatabase.endTransaction();
                }
                // Products are written before payments, each outside the invoice's transaction. If
                // the payment insert throws, the invoice and its products stay saved while the
                // task reports failure.
                if (invoiceId > 0) {
                    if (products != null && products.size() > 0) {
                        database.invoiceProductDao().insertAll(products);
                    }
                    if (payments != null && payments.size() > 0) {
                        database.paymentDao().insertPayments(payments);
                    }
                }

                // Success depends only on the invoice row id, not on whether any products or
                // payments were given.
                return invoiceId > 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }


    public class ClientListTask extends AsyncTask<Void, Void, List<ClientInvoiceList>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final int type;
        public final int mode;
        public final long organizationId;

        public ClientListTask(AppDatabase database, StatusCallback callback, long organizationId, int type, int mode) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.type = type;
            this.mode = mode;
        }


        @Override
        public List<ClientInvoiceList> doInBackground(Void... params) {
            try {
                // For type 0 and type 1, only modes 6, 1 and 4 return a list. Any other mode, or
                // any type other than 0, 1 or 3, falls through to null and is reported as a
                // failure.
                if (type == 0) {
                    if (mode == 6) {
                        return database.clientDao().getClientInvoiceListByBalance(organizationId, type);
                    } else if (mode == 1) {
                        return database.clientDao().getClientInvoiceListByName(organizationId, type);
                    } else if (mode == 4) {
                        return database.clientDao().getClientInvoiceListByUnpaidWithPayments(organizationId, type);
                    }
                } else if (type == 1) {
                    if (mode == 6) {
                        return database.clientDao().getPurchaseClientInvoiceListByBalance(organizationId, type);
                    } else if (mode == 1) {
                        return database.clientDao().getPurchaseClientInvoiceListByName(organizationId, type);
                    } else if (mode == 4) {
                        return database.clientDao().getPurchaseClientInvoiceListByUnpaid(organizationId, type);
                    }
                }else if(type ==3){
                    List<ClientInvoiceList> purchases, sales;
                    sales = database.clientDao().getClientInvoiceListByBalance(organizationId, 0);
                    purchases = database.clientDao().getPurchaseClientInvoiceListByBalance(organizationId, 1);
                    List<ClientInvoiceList> invoices = new ArrayList<>();
                    invoices.addAll(sales);
                    invoices.addAll(purchases);
                    return  invoices;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<ClientInvoiceList> result) {
            super.onPostExecute(result);
            // A null list covers both a thrown exception and an unmatched type or mode.
            if (result != null) {

                callback.onData(result,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class PaymentLoadTask extends AsyncTask<Void, Void, List<PaymentListModel>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final int type;
        public final int mode;
        public final long organizationId;

        public PaymentLoadTask(AppDatabase database, StatusCallback callback, long organizationId, int type, int mode) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.type = type;
            this.mode = mode;
        }

        @Override
        public List<PaymentListModel> doInBackground(Void... params) {
            try{
            List<PaymentListModel> result;

            // mode 2 lists payments of every kind. Any other mode is passed on as the payment type
            // to filter by.
            if (mode == 2) {
                // type 7 and any unmatched value both order by date.
                if (type == 7) {
                    result = database.paymentDao().getPaymentListOrderedByDate(organizationId);
                } else if (type == 5) {

                    result = database.paymentDao().getPaymentListOrderedByAmount(organizationId);
                } else if (type == 2) {

                    result =database.paymentDao().getPaymentListOrderedByClient(organizationId);
                } else {
                    //order by date
                    result = database.paymentDao().getPaymentListOrderedByDate(organizationId);
                }
            } else {
                if (type == 7) {

                    result =database.paymentDao().getPaymentListByTypeOrderedByDate(organizationId,mode);
                } else if (type == 5) {

                    result =database.paymentDao().getPaymentListByTypeOrderedByAmount(organizationId,mode);
                } else if (type == 2) {

                    result =database.paymentDao().getPaymentListByTypeOrderedByClient(organizationId,mode);
                } else {
                    //order by date
                    result =database.paymentDao().getPaymentListByTypeOrderedByDate(organizationId,mode);
                }
            }

            // Bills are attached to the same list before it is returned. If this throws, the whole
            // result is dropped and the caller gets onStatus.
            ReportTasks.loadPaymentBills(ReportTasks.this,database,result);
            return result;
            }catch (Exception e){
               e.printStackTrace();
               return null;

            }
        }

        @Override
        public void onPostExecute(List<PaymentListModel> result) {
            super.onPostExecute(result);
            if (result != null) {

                callback.onData(result,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    public class InvoiceListTask  extends AsyncTask<Void, Void, List<InvoiceWithClient>> {
        public final long organizationId;
        public final AppDatabase database;
        public final int sortOrder;
        public final int returnFlag;
        public final int balanceFilter;
        public final StatusCallback callback;

        public InvoiceListTask(AppDatabase database, StatusCallback callback, long organizationId, int sortOrder, int returnFlag,int balanceFilter) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.sortOrder=sortOrder;
            this.returnFlag=returnFlag;
            this.balanceFilter=balanceFilter;
        }

        @Override
        public List<InvoiceWithClient> doInBackground(Void... params) {
            // The current date is read before the try and is used only by balanceFilter 3.
            String currentDate=DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            try{
                String sort;
                String balance="";
                if (sortOrder == 6) {
                    // LENGTH(invoiceNumber) desc comes before invoiceNumber desc so that longer
                    // numbers rank first. Plain text order would put "INV-9" above "INV-10"
                    // because '9' > '1'; comparing length first puts "INV-10" above "INV-9". The
                    // same tie-break is used by all three sort modes.
                    sort = " order by invoice.balance desc , LENGTH(invoiceNumber) desc , invoiceNumber desc";
                } else if (sortOrder == 1) {
                    sort = " order by client.cl_companyName asc ,LENGTH(invoiceNumber) desc , invoiceNumber desc";
                } else {
                    sort = " order by invoice.invoiceDate desc , LENGTH(invoiceNumber) desc , invoiceNumber desc ";
                }
                // balanceFilter 1 keeps settled invoices, 2 keeps open ones, and 3 keeps open ones
                // already due. Any other value adds no balance condition.
                if (balanceFilter==1) {
                    balance = " and invoice.balance = 0 ";
                } else if (balanceFilter == 2) {
                    balance = " and invoice.balance > 0 ";
                } else if (balanceFilter == 3) {
                    balance = " and invoice.balance > 0 and invoiceDueDate <= '"+currentDate+"'";
                }

                // Both the client row and the invoice row must belong to organizationId.
                // invoiceReturn must equal returnFlag exactly, and deleted is compared against the
                // text '0'.
                String sts="SELECT invoice.*, client.cl_companyName AS companyName FROM invoice INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey WHERE " +
                        " client.cl_organizationId = "+organizationId+" and invoice.organizationId = "+organizationId+" and invoiceReturn = " + returnFlag +
                         " and invoice.deleted = '0' "+balance+sort;
                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(sts);
                List<InvoiceWithClient> list=database.invoiceDao().getInvoicesWithClient(sqlQuery);
                return list;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<InvoiceWithClient> estWithClientLists) {
            super.onPostExecute(estWithClientLists);
            if (estWithClientLists != null) {

                callback.onData(estWithClientLists,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    public class ClientFetchTask extends AsyncTask<Void, Void, Client> {
        public final long organizationId;
        public final AppDatabase database;
        public final String name;
        public final StatusCallback callback;

        public ClientFetchTask(AppDatabase database, StatusCallback callback, long organizationId,String name) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.name=name;
        }

        @Override
        public Client doInBackground(Void... params) {
            try{

                // The name is matched as the company name. A client that is not found is reported
                // the same way as an error.
                return database.clientDao().getClientByCompanyName(name, organizationId);
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Client client) {
            super.onPostExecute(client);
            if (client != null) {

                callback.onData(client,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    public class ClientSearchTask extends AsyncTask<Void, Void, Client> {
        public final long organizationId;
        public final AppDatabase database;
        public final String name;
        public final StatusCallback callback;

        public ClientSearchTask(AppDatabase database, StatusCallback callback, long organizationId,String name) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.name=name;
        }

        @Override
        public Client doInBackground(Void... params) {
            try{

                // Here the name argument is matched as the client's unique key, not as a company
                // name.
                return database.clientDao().getClientByUniqueKeyAndOrganization(name, organizationId);
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Client client) {
            super.onPostExecute(client);
            if (client != null) {

                callback.onData(client,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class ClientUpdateTask extends AsyncTask<Client, Void, Boolean> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ClientUpdateTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(Client... params) {
            try {

                // Only the first argument is used. Calling with no arguments throws, which is
                // caught and reported as false. Success means at least one row was updated.
                boolean status = database.clientDao().updateClient(params[0]) > 0;
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    public class ClientInsertTask extends AsyncTask<Client, Void, Long> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ClientInsertTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Long doInBackground(Client... params) {
            try {

                // The new row id is passed to onData on success. An exception yields 0, which
                // onPostExecute reports as a failure.
                long status = database.clientDao().insertClient(params[0]);
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0L;
            }
        }

        @Override
        public void onPostExecute(Long result) {
            super.onPostExecute(result);
            // doInBackground never returns null, so this unboxing cannot throw.
            if (result>0) {

                callback.onData(result,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class ProductFetchTask extends AsyncTask<Void, Void, ProductService> {
        public final long organizationId;
        public final AppDatabase database;
        public final String code;
        public final StatusCallback callback;

        /**
         * Unlike the client tasks, this constructor takes the callback last.
         */
        public ProductFetchTask(AppDatabase database, long organizationId,String code, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.code=code;
        }

        @Override
        public ProductService doInBackground(Void... params) {
            try{

                // code is matched by name, while ProductLookupTask matches the same argument by
                // unique key.
                return database.productDao().getByNameAndOrganization(code, organizationId);
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(ProductService product) {
            super.onPostExecute(product);
            if (product != null) {

                callback.onData(product,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class ProductLookupTask extends AsyncTask<Void, Void, ProductService> {
        public final long organizationId;
        public final AppDatabase database;
        public final String code;
        public final StatusCallback callback;

        public ProductLookupTask(AppDatabase database, long organizationId,String code, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.code=code;
        }

        @Override
        public ProductService doInBackground(Void... params) {
            try{

                // A product that is not found is reported the same way as an error.
                return database.productDao().getByUniqueKey(code, organizationId);
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(ProductService product) {
            super.onPostExecute(product);
            if (product != null) {

                callback.onData(product,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class ProductUpdateTask extends AsyncTask<ProductService, Void, Boolean> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ProductUpdateTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(ProductService... params) {
            try {

                // Success means at least one row was updated. Calling with no arguments throws and
                // is reported as false.
                boolean status = database.productDao().update(params[0]) > 0;
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class ProductDeleteTask extends AsyncTask<ProductService, Void, Boolean> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ProductDeleteTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(ProductService... params) {
            try {

                boolean status = database.productDao().insert(params[0]) > 0;
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    public class ProductListTask extends AsyncTask<Void, Void, List<ProductService>> {
        public final long organizationId;
        public final AppDatabase database;
        public final int type;
        public final StatusCallback callback;

        public ProductListTask(AppDatabase database, StatusCallback callback, long organizationId,int type) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.type=type;
        }

        @Override
        public List<ProductService> doInBackground(Void... params) {
            try{
                List<ProductService> list;
                // type 3 lists products of every type. Any other value filters by that type. Both
                // paths keep only rows whose deleted flag is 0.
                if(type==3) {
                    list=database.productDao().getByOrganizationAndDeleted(organizationId, 0);
                }else {
                    list= database.productDao().getByOrganizationDeletedType(organizationId, 0,type);
                }
                return list;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<ProductService> list) {
            super.onPostExecute(list);
            if (list != null) {

                callback.onData(list,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }


}
