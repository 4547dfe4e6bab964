/*
 * Ties the views of the product form layout to typed fields. inflate builds the layout, looks up
 * each required view by id in a fixed order, and wraps the included toolbar and footer in their
 * own bindings. It then passes everything to the private constructor. The first view it cannot
 * find stops the lookups and raises an exception naming that id. Once built, every field refers to
 * a view inside the tree returned by getRoot, and nothing is looked up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zero.invoice.R;
import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Binding for activity_product_create (ProductCreateActivity): type tabs, name, code, barcode, description, units, rates, taxes, stock, warehouse, category, raw materials, images and the save/cancel footer.
 */
public final class ActivityProductCreateBinding {
    /**
     * The root of the inflated tree; all other views are found beneath it.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Holds the binding of the included toolbar, not a plain view; its views are reached through
     * that binding.
     */
    @NonNull
    public final ToolbarLayoutBinding layoutCommonToolbar;
    /**
     * The layout must declare this same SwitchMultiButton class under swb_productTab, or inflate
     * throws when it casts the view.
     */
    @NonNull
    public final SwitchMultiButton swbProductTab;
    @NonNull
    public final EditText etName;
    @NonNull
    public final LinearLayout llProductCode;
    @NonNull
    public final EditText etProductCode;
    @NonNull
    public final ImageView ivBarcode;
    @NonNull
    public final EditText etBarcode;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final LinearLayout llUnit;
    @NonNull
    public final EditText etUnit;
    @NonNull
    public final CheckBox cbMultiUnit;
    @NonNull
    public final LinearLayout llMultiUnit;
    @NonNull
    public final RecyclerView rvUnit;
    /**
     * vFirst, vSecond and vThird are typed as plain View, so any view class in the layout fits
     * them.
     */
    @NonNull
    public final View vFirst;
    @NonNull
    public final EditText etSellRate;
    @NonNull
    public final EditText etMrp;
    @NonNull
    public final EditText etWholeSaleRate;
    @NonNull
    public final LinearLayout llBuyingRate;
    @NonNull
    public final EditText etPurchaseRate;
    @NonNull
    public final View vSecond;
    @NonNull
    public final LinearLayout llTax;
    @NonNull
    public final RecyclerView rvTax;
    @NonNull
    public final LinearLayout llInventory;
    @NonNull
    public final EditText etOpeningStock;
    @NonNull
    public final LinearLayout llDate;
    @NonNull
    public final TextView tvOpeningStockDate;
    @NonNull
    public final EditText etMinimumStock;
    @NonNull
    public final View vThird;
    @NonNull
    public final LinearLayout llWarehouse;
    @NonNull
    public final LinearLayout llWarehouseMode;
    @NonNull
    public final TextView tvWarehouseMode;
    @NonNull
    public final LinearLayout llCategoryMode;
    @NonNull
    public final TextView tvCategoryMode;
    @NonNull
    public final LinearLayout llMaterial;
    @NonNull
    public final RecyclerView rvMaterial;
    /**
     * None of the four RecyclerView fields gets an adapter in this class.
     */
    @NonNull
    public final RecyclerView rvBackground;
    /**
     * Binding of the included footer; its views are reached through its own fields.
     */
    @NonNull
    public final LayoutFooterBinding llFooter;

    /**
     * Private, so inflate is the only way to get an instance; inflate passes in only references it
     * has checked for null.
     */
    private ActivityProductCreateBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding layoutCommonToolbar, @NonNull SwitchMultiButton swbProductTab, @NonNull EditText etName, @NonNull LinearLayout llProductCode, @NonNull EditText etProductCode, @NonNull ImageView ivBarcode, @NonNull EditText etBarcode, @NonNull EditText etDescription, @NonNull LinearLayout llUnit, @NonNull EditText etUnit, @NonNull CheckBox cbMultiUnit, @NonNull LinearLayout llMultiUnit, @NonNull RecyclerView rvUnit, @NonNull View vFirst, @NonNull EditText etSellRate, @NonNull EditText etMrp, @NonNull EditText etWholeSaleRate, @NonNull LinearLayout llBuyingRate, @NonNull EditText etPurchaseRate, @NonNull View vSecond, @NonNull LinearLayout llTax, @NonNull RecyclerView rvTax, @NonNull LinearLayout llInventory, @NonNull EditText etOpeningStock, @NonNull LinearLayout llDate, @NonNull TextView tvOpeningStockDate, @NonNull EditText etMinimumStock, @NonNull View vThird, @NonNull LinearLayout llWarehouse, @NonNull LinearLayout llWarehouseMode, @NonNull TextView tvWarehouseMode, @NonNull LinearLayout llCategoryMode, @NonNull TextView tvCategoryMode, @NonNull LinearLayout llMaterial, @NonNull RecyclerView rvMaterial, @NonNull RecyclerView rvBackground, @NonNull LayoutFooterBinding llFooter) {
        // The fields are final, so a binding always refers to the views of a single inflated tree.
        this.rootView = rootView;
        this.layoutCommonToolbar = layoutCommonToolbar;
        this.swbProductTab = swbProductTab;
        this.etName = etName;
        this.llProductCode = llProductCode;
        this.etProductCode = etProductCode;
        this.ivBarcode = ivBarcode;
        this.etBarcode = etBarcode;
        this.etDescription = etDescription;
        this.llUnit = llUnit;
        this.etUnit = etUnit;
        this.cbMultiUnit = cbMultiUnit;
        this.llMultiUnit = llMultiUnit;
        this.rvUnit = rvUnit;
        this.vFirst = vFirst;
        this.etSellRate = etSellRate;
        this.etMrp = etMrp;
        this.etWholeSaleRate = etWholeSaleRate;
        this.llBuyingRate = llBuyingRate;
        this.etPurchaseRate = etPurchaseRate;
        this.vSecond = vSecond;
        this.llTax = llTax;
        this.rvTax = rvTax;
        this.llInventory = llInventory;
        this.etOpeningStock = etOpeningStock;
        this.llDate = llDate;
        this.tvOpeningStockDate = tvOpeningStockDate;
        this.etMinimumStock = etMinimumStock;
        this.vThird = vThird;
        this.llWarehouse = llWarehouse;
        this.llWarehouseMode = llWarehouseMode;
        this.tvWarehouseMode = tvWarehouseMode;
        this.llCategoryMode = llCategoryMode;
        this.tvCategoryMode = tvCategoryMode;
        this.llMaterial = llMaterial;
        this.rvMaterial = rvMaterial;
        this.rvBackground = rvBackground;
        this.llFooter = llFooter;
    }

    /**
     * The same LinearLayout that inflate cast; it is what the screen sets as its content or adds
     * to a parent.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated detached, and the caller adds getRoot() wherever it belongs. Throws
     * NullPointerException when a required id is absent from the layout, and ClassCastException
     * when a view's class differs from its field's type.
     */
    @NonNull
    public static ActivityProductCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied here, because there is
        // no parent to build layout parameters from.
        View rootView = inflater.inflate(R.layout.activity_product_create, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Any break leaves this block without reaching the return and falls through to the throw
        // below, with id still holding the lookup that failed.
        missingId: {
            id = R.id.layout_common_toolbar;
            View layoutCommonToolbarView = rootView.findViewById(id);
            if (layoutCommonToolbarView == null) {
                break missingId;
            }
            // The toolbar is found as a plain View and then wrapped, and the wrapper gives typed
            // access to the views inside it.
            ToolbarLayoutBinding layoutCommonToolbar = ToolbarLayoutBinding.bind(layoutCommonToolbarView);
            id = R.id.swb_productTab;
            // The generic findViewById casts to the declared type on assignment, so a view of
            // another class under this id throws ClassCastException instead of reaching the null
            // check.
            SwitchMultiButton swbProductTab = rootView.findViewById(id);
            if (swbProductTab == null) {
                break missingId;
            }
            id = R.id.et_name;
            // Lookups run in field order, so if both et_name and et_unit were absent, only et_name
            // would be reported.
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.ll_productCode;
            LinearLayout llProductCode = rootView.findViewById(id);
            if (llProductCode == null) {
                break missingId;
            }
            id = R.id.et_productCode;
            EditText etProductCode = rootView.findViewById(id);
            if (etProductCode == null) {
                break missingId;
            }
            id = R.id.iv_barcode;
            ImageView ivBarcode = rootView.findViewById(id);
            if (ivBarcode == null) {
                break missingId;
            }
            id = R.id.et_barcode;
            EditText etBarcode = rootView.findViewById(id);
            if (etBarcode == null) {
                break missingId;
            }
            id = R.id.et_description;
            EditText etDescription = rootView.findViewById(id);
            if (etDescription == null) {
                break missingId;
            }
            id = R.id.ll_unit;
            LinearLayout llUnit = rootView.findViewById(id);
            if (llUnit == null) {
                break missingId;
            }
            id = R.id.et_unit;
            EditText etUnit = rootView.findViewById(id);
            if (etUnit == null) {
                break missingId;
            }
            id = R.id.cb_multiUnit;
            CheckBox cbMultiUnit = rootView.findViewById(id);
            if (cbMultiUnit == null) {
                break missingId;
            }
            id = R.id.ll_multiUnit;
            LinearLayout llMultiUnit = rootView.findViewById(id);
            if (llMultiUnit == null) {
                break missingId;
            }
            id = R.id.rv_unit;
            RecyclerView rvUnit = rootView.findViewById(id);
            if (rvUnit == null) {
                break missingId;
            }
            // A plain View lookup has no cast, so only the absence of the id can fail it.
            id = R.id.v_first;
            View vFirst = rootView.findViewById(id);
            if (vFirst == null) {
                break missingId;
            }
            id = R.id.et_sellRate;
            EditText etSellRate = rootView.findViewById(id);
            if (etSellRate == null) {
                break missingId;
            }
            id = R.id.et_mrp;
            EditText etMrp = rootView.findViewById(id);
            if (etMrp == null) {
                break missingId;
            }
            id = R.id.et_wholeSaleRate;
            EditText etWholeSaleRate = rootView.findViewById(id);
            if (etWholeSaleRate == null) {
                break missingId;
            }
            id = R.id.ll_buyingRate;
            LinearLayout llBuyingRate = rootView.findViewById(id);
            if (llBuyingRate == null) {
                break missingId;
            }
            id = R.id.et_purchaseRate;
            EditText etPurchaseRate = rootView.findViewById(id);
            if (etPurchaseRate == null) {
                break missingId;
            }
            id = R.id.v_second;
            View vSecond = rootView.findViewById(id);
            if (vSecond == null) {
                break missingId;
            }
            // Containers such as ll_tax are required just like the inputs, so a layout without one
            // fails here.
            id = R.id.ll_tax;
            LinearLayout llTax = rootView.findViewById(id);
            if (llTax == null) {
                break missingId;
            }
            id = R.id.rv_tax;
            RecyclerView rvTax = rootView.findViewById(id);
            if (rvTax == null) {
                break missingId;
            }
            id = R.id.ll_inventory;
            LinearLayout llInventory = rootView.findViewById(id);
            if (llInventory == null) {
                break missingId;
            }
            id = R.id.et_openingStock;
            EditText etOpeningStock = rootView.findViewById(id);
            if (etOpeningStock == null) {
                break missingId;
            }
            id = R.id.ll_date;
            LinearLayout llDate = rootView.findViewById(id);
            if (llDate == null) {
                break missingId;
            }
            id = R.id.tv_openingStockDate;
            TextView tvOpeningStockDate = rootView.findViewById(id);
            if (tvOpeningStockDate == null) {
                break missingId;
            }
            id = R.id.et_minimumStock;
            EditText etMinimumStock = rootView.findViewById(id);
            if (etMinimumStock == null) {
                break missingId;
            }
            id = R.id.v_third;
            View vThird = rootView.findViewById(id);
            if (vThird == null) {
                break missingId;
            }
            id = R.id.ll_warehouse;
            LinearLayout llWarehouse = rootView.findViewById(id);
            if (llWarehouse == null) {
                break missingId;
            }
            id = R.id.ll_warehouseMode;
            LinearLayout llWarehouseMode = rootView.findViewById(id);
            if (llWarehouseMode == null) {
                break missingId;
            }
            id = R.id.tv_warehouseMode;
            TextView tvWarehouseMode = rootView.findViewById(id);
            if (tvWarehouseMode == null) {
                break missingId;
            }
            id = R.id.ll_categoryMode;
            LinearLayout llCategoryMode = rootView.findViewById(id);
            if (llCategoryMode == null) {
                break missingId;
            }
            id = R.id.tv_categoryMode;
            TextView tvCategoryMode = rootView.findViewById(id);
            if (tvCategoryMode == null) {
                break missingId;
            }
            id = R.id.ll_material;
            LinearLayout llMaterial = rootView.findViewById(id);
            if (llMaterial == null) {
                break missingId;
            }
            id = R.id.rv_material;
            RecyclerView rvMaterial = rootView.findViewById(id);
            if (rvMaterial == null) {
                break missingId;
            }
            id = R.id.rv_background;
            RecyclerView rvBackground = rootView.findViewById(id);
            if (rvBackground == null) {
                break missingId;
            }
            // Found under layout_footer even though the field is llFooter; renaming the include's
            // id in the layout means changing this line.
            id = R.id.layout_footer;
            View llFooterView = rootView.findViewById(id);
            if (llFooterView == null) {
                break missingId;
            }
            // Wrapped like the toolbar; this is the last lookup, so reaching this point means
            // every view was found.
            LayoutFooterBinding llFooter = LayoutFooterBinding.bind(llFooterView);
            // The root is cast to LinearLayout only now, so a layout whose root is another class
            // passes every lookup and then throws ClassCastException here.
            return new ActivityProductCreateBinding((LinearLayout) rootView, layoutCommonToolbar, swbProductTab, etName, llProductCode, etProductCode, ivBarcode, etBarcode, etDescription, llUnit, etUnit, cbMultiUnit, llMultiUnit, rvUnit, vFirst, etSellRate, etMrp, etWholeSaleRate, llBuyingRate, etPurchaseRate, vSecond, llTax, rvTax, llInventory, etOpeningStock, llDate, tvOpeningStockDate, etMinimumStock, vThird, llWarehouse, llWarehouseMode, tvWarehouseMode, llCategoryMode, tvCategoryMode, llMaterial, rvMaterial, rvBackground, llFooter);
        }
        // Runs only after a break; getResourceName gives the full "package:type/entry" name of the
        // missing id, such as com.zero.invoice:id/et_name.
        String missingName = rootView.getResources().getResourceName(id);
        // Raised instead of returning a partial binding, so no field of a built binding is ever
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
