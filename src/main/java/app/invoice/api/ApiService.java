/*
 * Declares the app's HTTP API as a Retrofit interface, where each method only describes a request
 * and returns a Call that the caller must execute or enqueue before anything is sent.
 * Registration, login, adding a user, forgot-password and the coupon purchase send no accessToken
 * header, while the organization, settings, upload, id-fetch and token-refresh calls carry the
 * token in that header. Record data moves through paired endpoints: an upload method POSTs a list
 * of local records of one type, and the matching fetch method POSTs a list of string ids and is
 * typed to the same response class. Bodies and responses are converted by whichever converter the
 * Retrofit instance is built with.
 */
package app.invoice.api;

import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.CustomResponse;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.PurchasePromoCode;
import com.zero.invoice.model.RequestPromoCode;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.UserRegistrationRequest;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.reponse.AccountResponse;
import com.zero.invoice.reponse.ClientResponse;
import com.zero.invoice.reponse.CompanyResponse;
import com.zero.invoice.reponse.DeliveryResponse;
import com.zero.invoice.reponse.EstimateResponse;
import com.zero.invoice.reponse.ExpenseResponse;
import com.zero.invoice.reponse.FundTransferResponse;
import com.zero.invoice.reponse.IdResponse;
import com.zero.invoice.reponse.InventoryResponse;
import com.zero.invoice.reponse.InvoiceResponse;
import com.zero.invoice.reponse.PaymentResponse;
import com.zero.invoice.reponse.ProductResponse;
import com.zero.invoice.reponse.PurchaseOrderResponse;
import com.zero.invoice.reponse.PurchaseResponse;
import com.zero.invoice.reponse.SaleOrderResponse;
import com.zero.invoice.reponse.SettingResponse;
import com.zero.invoice.reponse.UserListResponse;
import com.zero.invoice.synModel.SynEstimate;
import com.zero.invoice.synModel.SynInvoice;
import com.zero.invoice.synModel.SynPurchase;
import com.zero.invoice.synModel.SynPurchaseOrder;
import com.zero.invoice.synModel.SynSaleOrder;
import com.zero.invoice.synModel.SyncDelivery;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries.
 */
public interface ApiService {

  @POST("/uni/api/UserRegistration") Call<UserResponse> registerUser(
      @Body UserRegistrationRequest userRegistrationRequest);

  @POST("/uni/api/UserLogin") Call<UserResponse> login(
      @Body UserRegistrationRequest userLoginRequest);

  /**
   * The long in the lastSyncTime header is sent as its decimal text, and the caller decides what
   * time it stands for; the same path with POST replaces the organization.
   */
  @GET("/uni/api/organization") Call<CompanyResponse> getOrganization(
      @Header("accessToken") String accessToken, @Header("lastSyncTime") long date);

  /**
   * Sends no accessToken header; the target organization goes in an organizationId header and the
   * new user's details in the body.
   */
  @POST("/uni/api/user/add") Call<UserResponse> addUser(
      @Body UserRegistrationRequest userRegistrationRequest, @Header("organizationId") long organId);

  /**
   * The user id is the entire request body, so the configured converter must be able to serialize
   * a bare long.
   */
  @POST("/uni/api/organization/users") Call<UserListResponse> getOrganizationUsers(
      @Header("accessToken") String accessToken, @Body long userId);

  @POST("/uni/api/organization") Call<CompanyResponse> updateOrganization(
      @Header("accessToken") String accessToken, @Body Company organization);

  /**
   * Each upload from here to uploadAccountTransfers sends the whole list as one request body, so
   * an empty list still makes a request.
   */
  @POST("/uni/api/products") Call<ProductResponse> uploadProducts(
      @Header("accessToken") String accessToken, @Body List<ProductService> organization);

  @POST("/uni/api/clients") Call<ClientResponse> uploadClients(@Header("accessToken") String token,
      @Body List<Client> clients);

  @POST("/uni/api/inventories") Call<InventoryResponse> uploadInventories(
      @Header("accessToken") String accessToken, @Body List<Inventory> organization);

  @POST("/uni/api/expenses") Call<ExpenseResponse> uploadExpenses(
      @Header("accessToken") String accessToken, @Body List<Expense> organization);

  /**
   * Deliveries, sale orders, estimates, invoices, purchases and purchase orders are uploaded as
   * the synModel types, while products, clients, inventories, expenses, payments, accounts and
   * transfers go as plain model objects.
   */
  @POST("/uni/api/deliveries") Call<DeliveryResponse> uploadDeliveries(
      @Header("accessToken") String accessToken, @Body List<SyncDelivery> organization);

  @POST("/uni/api/payments") Call<PaymentResponse> uploadPayments(
      @Header("accessToken") String accessToken, @Body List<Payment> organization);

  @POST("/uni/api/saleOrders") Call<SaleOrderResponse> uploadSaleOrders(
      @Header("accessToken") String accessToken, @Body List<SynSaleOrder> organization);

  @POST("/uni/api/estimates") Call<EstimateResponse> uploadEstimates(
      @Header("accessToken") String accessToken, @Body List<SynEstimate> organization);

  @POST("/uni/api/invoices") Call<InvoiceResponse> uploadInvoices(
      @Header("accessToken") String accessToken, @Body List<SynInvoice> organization);

  @POST("/uni/api/purchases") Call<PurchaseResponse> uploadPurchases(
      @Header("accessToken") String accessToken, @Body List<SynPurchase> organization);

  @POST("/uni/api/purchaseOrders") Call<PurchaseOrderResponse> uploadPurchaseOrders(
      @Header("accessToken") String accessToken, @Body List<SynPurchaseOrder> organization);

  @POST("/uni/api/accounts") Call<AccountResponse> uploadAccounts(
      @Header("accessToken") String accessToken, @Body List<Account> organization);

  @POST("/uni/api/accountTransfers") Call<FundTransferResponse> uploadAccountTransfers(
      @Header("accessToken") String accessToken, @Body List<AccountTransfer> organization);

  /**
   * The only id call made with GET; it passes a long epochTime header and no body, unlike the
   * per-type id fetches below, which POST a list.
   */
  @GET("/uni/api/all/ids") Call<IdResponse> fetchAllIds(@Header("accessToken") String accessToken,
      @Header("epochTime") long id);

  /**
   * Each *-ids fetch posts string ids and reuses the response type of the matching upload, so one
   * response class serves both directions.
   */
  @POST("/uni/api/client-ids") Call<ClientResponse> fetchClientIds(
      @Header("accessToken") String accessToken, @Body List<String> uniId);

  @GET("/uni/api/setting") Call<SettingResponse> getSettings(
      @Header("accessToken") String accessToken);

  /**
   * Shares its path with getSettings: GET reads the settings and POST replaces them with the body.
   */
  @POST("/uni/api/setting") Call<SettingResponse> updateSettings(
      @Header("accessToken") String accessToken, @Body Setting organization);

  @POST("/uni/api/product-ids") Call<ProductResponse> fetchProductIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/saleOrder-ids") Call<SaleOrderResponse> fetchSaleOrderIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/delivery-ids") Call<DeliveryResponse> fetchDeliveryIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/invoice-ids") Call<InvoiceResponse> fetchInvoiceIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/estimate-ids") Call<EstimateResponse> fetchEstimateIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/payment-ids") Call<PaymentResponse> fetchPaymentIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/expense-ids") Call<ExpenseResponse> fetchExpenseIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/inventory-ids") Call<InventoryResponse> fetchInventoryIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/purchase-ids") Call<PurchaseResponse> fetchPurchaseIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/purchaseOrder-ids") Call<PurchaseOrderResponse> fetchPurchaseOrderIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/account-ids") Call<AccountResponse> fetchAccountIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  @POST("/uni/api/accountTransfer-ids") Call<FundTransferResponse> fetchAccountTransferIds(
      @Header("accessToken") String accessToken, @Body List<String> organization);

  /**
   * Headers come from a map supplied at call time, so their names and number are chosen by the
   * caller rather than fixed here.
   */
  @POST("/uni/api/AddPurchase") Call<UserResponse> addPurchase(@HeaderMap Map<String,String> otherHeaders,
      @Body UserRegistrationRequest userRegistrationRequest);

  /**
   * Sends no headers at all and returns a PurchasePromoCode rather than the UserResponse that
   * addPurchase returns.
   */
  @POST("/uni/api/AddPurchaseViaCouponCode") Call<PurchasePromoCode> addPurchaseViaCoupon(
      @Body RequestPromoCode userRegistrationRequest);

  @GET("/uni/api/Forgot/Password") Call<CustomResponse> forgotPassword(
      @Header("email") String email);

  /**
   * Takes the current access token and an organization id as headers and returns a UserResponse,
   * the same type that registration and login return.
   */
  @GET("/uni/api/Refresh/Token") Call<UserResponse> refreshToken(
      @Header("accessToken") String accessToken, @Header("organizationID") long organizationId);
}
