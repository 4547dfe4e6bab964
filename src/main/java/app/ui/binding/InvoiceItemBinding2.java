/*
 * Inflates and holds the views of an invoice list row from layout_new_invoice_item. inflate looks
 * up each required view by id in a fixed order and binds the two included layouts through
 * HeaderTotalBinding.bind and InvoiceOptionsBinding.bind, then passes everything to the
 * constructor. The first id that is not found stops the lookups and is reported by resource name
 * in a NullPointerException. The row root must be a LinearLayout, because it is cast to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

/**
 * Holds the row's views in public final fields that are set once by the constructor.
 */
public final class InvoiceItemBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final HeaderTotalBinding dateItem;

  @NonNull
  public final InvoiceOptionsBinding footerOption;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView billNoText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView paymentStatusText;

  @NonNull
  public final TextView paymentTagText;

  @NonNull
  public final TextView userNameText;

  /**
   * The root LinearLayout arrives twice, as rootView and as rootView2. cbSelect, layoutDateItem,
   * layoutFooterOption and the tv arguments map to selectCheckBox, dateItem, footerOption and the
   * matching Text fields; for example, tvAmount becomes amountText.
   */
  public InvoiceItemBinding2(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivStatus, @NonNull HeaderTotalBinding layoutDateItem,
      @NonNull InvoiceOptionsBinding layoutFooterOption, @NonNull LinearLayout rootView2,
      @NonNull LinearLayout llRow, @NonNull LinearLayout llStatus, @NonNull TextView tvAmount,
      @NonNull TextView tvBalance, @NonNull TextView tvBillNo, @NonNull TextView tvCompanyName,
      @NonNull TextView tvDate, @NonNull TextView tvNote, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvPaymentTag,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.selectCheckBox = cbSelect;
    this.dateItem = layoutDateItem;
    this.footerOption = layoutFooterOption;
    this.rowLayout = llRow;
    this.statusLayout = llStatus;
    this.amountText = tvAmount;
    this.balanceText = tvBalance;
    this.billNoText = tvBillNo;
    this.companyNameText = tvCompanyName;
    this.dateText = tvDate;
    this.noteText = tvNote;
    this.orderStatusText = tvOrderStatus;
    this.paymentStatusText = tvPaymentStatus;
    this.paymentTagText = tvPaymentTag;
    this.userNameText = tvUserName;
  }

  @NonNull
  public static InvoiceItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the row's own root instead of
    // parent, while parent still supplies the layout params. Attaching is done by hand below.
    View rootView = inflater.inflate(R.layout.layout_new_invoice_item, parent, false);
    // When attachToParent is true, the row is added to parent before any lookup runs. If a view is
    // then missing, the exception is thrown while the row is already attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block to the throw below, with id still holding the view
    // that was not found. For example, if tv_note is absent, the lookups from cb_select through
    // tv_date succeed and the message names tv_note.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_date_item;
      View layoutDateItem = rootView.findViewById(id);
      if (layoutDateItem == null) {
        break missingId;
      }
      // The included header is bound only after its container is found, and
      // HeaderTotalBinding.bind receives only that subtree.
      HeaderTotalBinding binding_layoutDateItem = HeaderTotalBinding.bind(layoutDateItem);

      id = R.id.layout_footer_option;
      View layoutFooterOption = rootView.findViewById(id);
      if (layoutFooterOption == null) {
        break missingId;
      }
      // The footer include is bound at once, so a view missing later, such as ll_row, is reported
      // after both include bindings have run.
      InvoiceOptionsBinding binding_layoutFooterOption = InvoiceOptionsBinding.bind(layoutFooterOption);

      // This needs no id check because it is the inflated root itself. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.ll_row;
      LinearLayout llRow = rootView.findViewById(id);
      if (llRow == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_billNo;
      TextView tvBillNo = rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_companyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_orderStatus;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_paymentStatus;
      TextView tvPaymentStatus = rootView.findViewById(id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_paymentTag;
      TextView tvPaymentTag = rootView.findViewById(id);
      if (tvPaymentTag == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new InvoiceItemBinding2((LinearLayout) rootView, cbSelect, ivStatus,
          binding_layoutDateItem, binding_layoutFooterOption, rootView2, llRow, llStatus, tvAmount,
          tvBalance, tvBillNo, tvCompanyName, tvDate, tvNote, tvOrderStatus, tvPaymentStatus,
          tvPaymentTag, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the row root, which is the view to hand to a list or a parent.
   */
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
