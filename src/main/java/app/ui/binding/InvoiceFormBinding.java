/*
 * Holds the views of an invoice settings form under a RelativeLayout root: many EditTexts, two
 * included layouts bound as FilterToolbarBinding and SaveCancelBinding, several LinearLayout
 * sections, a SwitchMultiButton and five TextViews. The constructor is the only way to fill it. It
 * takes 41 arguments, 25 of them EditTexts, and getRoot returns the root.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Fields are public and final, so callers read views directly and cannot replace one after
 * construction.
 */
public final class InvoiceFormBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText edt27;

  @NonNull
  public final EditText edt30;

  @NonNull
  public final EditText edtDefVersion;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etFather;

  @NonNull
  public final EditText etInnovoice;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etMobileCompany;

  @NonNull
  public final EditText etShopCertificate;

  @NonNull
  public final EditText etShopCode;

  @NonNull
  public final EditText etShopName;

  @NonNull
  public final EditText etShopStateCode;

  @NonNull
  public final EditText etTaxPayerType;

  @NonNull
  public final EditText etTypeImport;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPass;

  @NonNull
  public final EditText etUserPassCi;

  @NonNull
  public final EditText etUserPassIcon;

  @NonNull
  public final EditText etinvoicePrefix;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etWebsite;

  @NonNull
  public final EditText etTaxNumber;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final FilterToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SaveCancelBinding llHeader;

  @NonNull
  public final LinearLayout llPart;

  @NonNull
  public final LinearLayout llUserPart1;

  @NonNull
  public final LinearLayout llUserPart2;

  @NonNull
  public final LinearLayout llUserPart3;

  @NonNull
  public final SwitchMultiButton switchBtn;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvPart1;

  @NonNull
  public final TextView tvPart2;

  @NonNull
  public final TextView tvPart3;

  /**
   * The 25 EditText arguments come first and share one type, so putting two of them in the wrong
   * order still compiles but fills the wrong fields. After them come the two included bindings,
   * mixed in with the LinearLayouts, and then switchBtn and the TextViews.
   */
  public InvoiceFormBinding(@NonNull RelativeLayout rootView, @NonNull EditText edt27,
      @NonNull EditText edt30, @NonNull EditText edtDefVersion, @NonNull EditText etCode,
      @NonNull EditText etFather, @NonNull EditText etInnovoice, @NonNull EditText etMobile,
      @NonNull EditText etMobileCompany, @NonNull EditText etShopCertificate,
      @NonNull EditText etShopCode, @NonNull EditText etShopName,
      @NonNull EditText etShopStateCode, @NonNull EditText etTaxPayerType,
      @NonNull EditText etTypeImport, @NonNull EditText etUserName,
      @NonNull EditText etUserPass, @NonNull EditText etUserPassCi,
      @NonNull EditText etUserPassIcon, @NonNull EditText etinvoicePrefix,
      @NonNull EditText etAddress, @NonNull EditText etEmail, @NonNull EditText etWebsite,
      @NonNull EditText etTaxNumber, @NonNull EditText etBankName,
      @NonNull EditText etAccountNumber,
      @NonNull FilterToolbarBinding layoutToolbar, @NonNull LinearLayout llContent,
      @NonNull SaveCancelBinding llHeader, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llUserContent, @NonNull LinearLayout llPart,
      @NonNull LinearLayout llUserPart1,
      @NonNull LinearLayout llUserPart2, @NonNull LinearLayout llUserPart3,
      @NonNull SwitchMultiButton switchBtn, @NonNull TextView tvInvoiceType,
      @NonNull TextView tvPart, @NonNull TextView tvPart1, @NonNull TextView tvPart2,
      @NonNull TextView tvPart3) {
    this.rootView = rootView;
    // Each assignment copies the argument of the same name, so the field order here matches the
    // parameter order for the EditTexts.
    this.edt27 = edt27;
    this.edt30 = edt30;
    this.edtDefVersion = edtDefVersion;
    this.etCode = etCode;
    this.etFather = etFather;
    this.etInnovoice = etInnovoice;
    this.etMobile = etMobile;
    this.etMobileCompany = etMobileCompany;
    this.etShopCertificate = etShopCertificate;
    this.etShopCode = etShopCode;
    this.etShopName = etShopName;
    this.etShopStateCode = etShopStateCode;
    this.etTaxPayerType = etTaxPayerType;
    this.etTypeImport = etTypeImport;
    this.etUserName = etUserName;
    this.etUserPass = etUserPass;
    this.etUserPassCi = etUserPassCi;
    this.etUserPassIcon = etUserPassIcon;
    this.etinvoicePrefix = etinvoicePrefix;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etWebsite = etWebsite;
    this.etTaxNumber = etTaxNumber;
    this.etBankName = etBankName;
    this.etAccountNumber = etAccountNumber;
    // layoutToolbar and llHeader are FilterToolbarBinding and SaveCancelBinding objects rather
    // than Views, although llHeader has the naming style of a layout.
    this.layoutToolbar = layoutToolbar;
    this.llContent = llContent;
    this.llHeader = llHeader;
    this.llPart = llPart;
    // The three llUserPart sections and the tvPart1 to tvPart3 texts are numbered alike, and each
    // is stored under its own argument name.
    this.llUserPart1 = llUserPart1;
    this.llUserPart2 = llUserPart2;
    this.llUserPart3 = llUserPart3;
    // switchBtn is a SwitchMultiButton from lib.kingja.switchbutton. It is the only view here that
    // is neither a platform widget nor a binding.
    this.switchBtn = switchBtn;
    this.tvInvoiceType = tvInvoiceType;
    this.tvPart = tvPart;
    this.tvPart1 = tvPart1;
    this.tvPart2 = tvPart2;
    this.tvPart3 = tvPart3;
  }

  /**
   * Returns the RelativeLayout given as rootView. This is the view to attach or show.
   */
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
