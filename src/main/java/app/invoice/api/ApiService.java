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

import n.b_2;
import n.c0.f_2;
import n.c0.i_2;
import n.c0.j_2;
import n.c0.o;

/**
 * Each call names a server path under /uni/api. Tokens, ids and times are passed under the quoted
 * names, which must match the server exactly. Java parameter names do not always match those names
 * or the data they carry.
 */
public interface ApiService {

  /**
   * Registration and login share UserRegistrationRequest and UserResponse and carry no access
   * token.
   */
  @o("/uni/api/UserRegistration") b_2<UserResponse> registerUser(
      @n.c0.a_2 UserRegistrationRequest userRegistrationRequest);

  @o("/uni/api/UserLogin") b_2<UserResponse> login(
      @n.c0.a_2 UserRegistrationRequest userLoginRequest);

  /**
   * getOrganization and updateOrganization share one path and differ only in annotation. The
   * parameter named date is sent as lastSyncTime.
   */
  @f_2("/uni/api/organization") b_2<CompanyResponse> getOrganization(
      @i_2("accessToken") String accessToken, @i_2("lastSyncTime") long date);

  /**
   * The organization id is sent as "organizationId"; refreshToken spells it "organizationID", and
   * each spelling must stay as written.
   */
  @o("/uni/api/user/add") b_2<UserResponse> addUser(
      @n.c0.a_2 UserRegistrationRequest userRegistrationRequest, @i_2("organizationId") long organId);

  @o("/uni/api/organization/users") b_2<UserListResponse> getOrganizationUsers(
      @i_2("accessToken") String accessToken, @n.c0.a_2 long userId);

  @o("/uni/api/organization") b_2<CompanyResponse> updateOrganization(
      @i_2("accessToken") String accessToken, @n.c0.a_2 Company organization);

  /**
   * Upload calls take the whole list as one argument. The parameter is often named organization,
   * although it holds products, inventories or other records.
   */
  @o("/uni/api/products") b_2<ProductResponse> uploadProducts(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<ProductService> organization);

  @o("/uni/api/clients") b_2<ClientResponse> uploadClients(@i_2("accessToken") String token,
      @n.c0.a_2 List<Client> clients);

  @o("/uni/api/inventories") b_2<InventoryResponse> uploadInventories(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<Inventory> organization);

  @o("/uni/api/expenses") b_2<ExpenseResponse> uploadExpenses(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<Expense> organization);

  @o("/uni/api/deliveries") b_2<DeliveryResponse> uploadDeliveries(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<SyncDelivery> organization);

  @o("/uni/api/payments") b_2<PaymentResponse> uploadPayments(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<Payment> organization);

  @o("/uni/api/saleOrders") b_2<SaleOrderResponse> uploadSaleOrders(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<SynSaleOrder> organization);

  @o("/uni/api/estimates") b_2<EstimateResponse> uploadEstimates(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<SynEstimate> organization);

  @o("/uni/api/invoices") b_2<InvoiceResponse> uploadInvoices(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<SynInvoice> organization);

  @o("/uni/api/purchases") b_2<PurchaseResponse> uploadPurchases(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<SynPurchase> organization);

  @o("/uni/api/purchaseOrders") b_2<PurchaseOrderResponse> uploadPurchaseOrders(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<SynPurchaseOrder> organization);

  @o("/uni/api/accounts") b_2<AccountResponse> uploadAccounts(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<Account> organization);

  @o("/uni/api/accountTransfers") b_2<FundTransferResponse> uploadAccountTransfers(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<AccountTransfer> organization);

  /**
   * The parameter named id carries an epoch time and is sent as "epochTime".
   */
  @f_2("/uni/api/all/ids") b_2<IdResponse> fetchAllIds(@i_2("accessToken") String accessToken,
      @i_2("epochTime") long id);

  /**
   * The -ids calls send a list of id strings and reuse the matching upload call's response type.
   */
  @o("/uni/api/client-ids") b_2<ClientResponse> fetchClientIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> uniId);

  /**
   * Reading and updating settings share one path and differ only in annotation.
   */
  @f_2("/uni/api/setting") b_2<SettingResponse> getSettings(
      @i_2("accessToken") String accessToken);

  @o("/uni/api/setting") b_2<SettingResponse> updateSettings(
      @i_2("accessToken") String accessToken, @n.c0.a_2 Setting organization);

  @o("/uni/api/product-ids") b_2<ProductResponse> fetchProductIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/saleOrder-ids") b_2<SaleOrderResponse> fetchSaleOrderIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/delivery-ids") b_2<DeliveryResponse> fetchDeliveryIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/invoice-ids") b_2<InvoiceResponse> fetchInvoiceIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/estimate-ids") b_2<EstimateResponse> fetchEstimateIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/payment-ids") b_2<PaymentResponse> fetchPaymentIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/expense-ids") b_2<ExpenseResponse> fetchExpenseIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/inventory-ids") b_2<InventoryResponse> fetchInventoryIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/purchase-ids") b_2<PurchaseResponse> fetchPurchaseIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/purchaseOrder-ids") b_2<PurchaseOrderResponse> fetchPurchaseOrderIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/account-ids") b_2<AccountResponse> fetchAccountIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  @o("/uni/api/accountTransfer-ids") b_2<FundTransferResponse> fetchAccountTransferIds(
      @i_2("accessToken") String accessToken, @n.c0.a_2 List<String> organization);

  /**
   * Here extra entries come from a caller-built map rather than a fixed accessToken argument.
   */
  @o("/uni/api/AddPurchase") b_2<UserResponse> addPurchase(@j_2 Map<String,String> otherHeaders,
      @n.c0.a_2 UserRegistrationRequest userRegistrationRequest);

  /**
   * The coupon purchase takes a RequestPromoCode, returns a PurchasePromoCode and sends no access
   * token.
   */
  @o("/uni/api/AddPurchaseViaCouponCode") b_2<PurchasePromoCode> addPurchaseViaCoupon(
      @n.c0.a_2 RequestPromoCode userRegistrationRequest);

  /**
   * The email is passed under "email"; no token is sent.
   */
  @f_2("/uni/api/Forgot/Password") b_2<CustomResponse> forgotPassword(
      @i_2("email") String email);

  @f_2("/uni/api/Refresh/Token") b_2<UserResponse> refreshToken(
      @i_2("accessToken") String accessToken, @i_2("organizationID") long organizationId);
}
