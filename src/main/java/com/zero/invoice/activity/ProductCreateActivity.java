/*
 * Creates or edits one product or service record. onCreate reads settings and rights, starts
 * background loads of the organization's accounts and non-deleted products, copies the settings
 * taxes into allTaxes with 1-based index maps, and looks up a product when the intent carries
 * "product_info" or "key". populateForm copies a loaded product into the form and switches to edit
 * mode. buildProductService reads the form back into a new model, and saveProduct or updateProduct
 * send it through saveProductAsync to a background SaveProductAction. Many fields are public
 * because the listener, dialog and adapter classes are given this activity and work on its state.
 */
package com.zero.invoice.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.ImageAdapter;
import adapter.RawMaterialAdapter;
import adapter.UnitAdapter;

import app.invoice.api.ApiService;

import app.invoice.ui.BaseActivity;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.RawMaterial;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.model.UnitEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.FileUtils;

import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.TaxListAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import databinding.ActivityProductCreateBinding;

import dialog.RawMaterialFragmentDialog;
import dialog.UnitFragmentDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import listener.AccountErrorConsumer;
import listener.AccountMenuItemClickListener;
import listener.CategoryClickListener;
import listener.ImageResultCallback;
import listener.MultiUnitCheckedListener;
import listener.OnProductSavedAction;
import listener.ProductErrorConsumer;
import app.ui.listeners.ProductCreateClickListener2;
import app.ui.listeners.ProductDateClickListener;
import app.ui.listeners.ProductNumberWatcher2;
import app.ui.listeners.ProductNumberWatcher3;
import app.ui.listeners.ProductNumberWatcher1;
import app.ui.listeners.ProductSaveClickListener;
import app.ui.listeners.ProductScanListener;
import app.ui.listeners.ProductSelectCallback;
import app.ui.listeners.ProductTypeSwitchListener;
import app.ui.listeners.ProductValueWatcher;
import listener.SaveProductAction;
import listener.SaveProductErrorConsumer;
import listener.WarehouseClickListener;

import app.text.TextFormatUtils;
import app.billing.ServiceLocator;

import app.crypto.AppPreferences;

/**
 * Serves as its own listener for tax, unit, image and raw material adapters and dialogs, the date
 * picker and plain clicks, so their callbacks arrive as methods of this class.
 */
public class ProductCreateActivity extends BaseActivity implements TaxListAdapter.TaxChangeListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, UnitFragmentDialog.UnitDialogListener, UnitAdapter.UnitListener, ImageAdapter.ImageListener, RawMaterialFragmentDialog.RawMaterialDialogListener, RawMaterialAdapter.RawMaterialListener {
    /**
     * Set to this in onCreate; it is null before that, so nothing may use it earlier.
     */
    public Context context;
    public Rights rights;
    /**
     * populateForm sets this to 2, and onPrepareOptionsMenu hides the delete item while it is 1.
     */
    public int formMode = 1; // 1:create, 2:edit

    /**
     * Read from preferences in onCreate; it scopes the account and product queries and is written
     * into every built product.
     */
    public long organizationId;
    /**
     * Null means no category, which buildProductService saves as an empty key; populateForm and
     * selectStoredAccounts fill it from the loaded product.
     */
    public Account selectedCategory;
    /**
     * Same rules as selectedCategory, for the warehouse key.
     */
    public Account selectedWarehouse;
    public ActivityProductCreateBinding binding;
    /**
     * The product being edited; null while creating. buildEditedProduct, updateProduct and delete
     * dereference it.
     */
    public ProductService product;
    /**
     * dateFormat is the display format of the opening stock date field; numberFormat shapes the
     * amounts that populateForm writes.
     */
    public String dateFormat, numberFormat;
    public ApplicationSetting appSetting;
    public ProgressDialog progressDialog;
    public ImageAdapter imageAdapter;
    public TaxListAdapter taxAdapter;
    public UnitAdapter unitAdapter;
    /**
     * Cleared and refilled on each buildProductService call with only the entries of taxList whose
     * selected flag is set.
     */
    public final List<TaxEntity> selectedTaxes = new ArrayList<>();
    /**
     * Taxes attached to this product and shown in rvTax. toggleTax adds and removes entries;
     * populateForm replaces the whole list with the product's own list.
     */
    public List<TaxEntity> taxList = new ArrayList<>();
    /**
     * Copies of the settings taxes made in onCreate; toggleTax and showPopup work on these copies,
     * so ticking a tax does not change the settings entities.
     */
    public final List<TaxEntity> allTaxes = new ArrayList<>();
    /**
     * Maps a tax unique key to its popup menu item id, which starts at 1; taxKeysByIndex is the
     * reverse map used when a menu item is clicked.
     */
    public final Map<String, Integer> taxIndexByKey = new HashMap<>();
    public final Map<Integer, String> taxKeysByIndex = new HashMap<>();
    public List<UnitEntity> unitList = new ArrayList<>();
    public boolean isLoading = false;
    /**
     * Static, so the list outlives this activity and is shared by every instance. It is replaced
     * on the main thread once the account query finishes and stays empty until then, so menus
     * opened earlier show no entries.
     */
    public static ArrayList<Account> accountList = new ArrayList<>();
    public ApiService apiService;
    /**
     * Image Uris shown in rvBackground; addImage allows at most 5, and imagePaths turns them into
     * strings when saving.
     */
    public ArrayList<Uri> images = new ArrayList<>();
    public List<RawMaterial> rawMaterials = new ArrayList<>();
    public RawMaterialAdapter rawMaterialAdapter;

    /**
     * Non-deleted products of the organization, filled by a background query in onCreate; the raw
     * material dialog gets whatever it holds when opened, which may still be empty.
     */
    public List<ProductService> productList = new ArrayList<>();

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches the started state; picked media goes to ImageResultCallback.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    new ImageResultCallback(this)
            );

    /**
     * Barcode scanner; its result goes into the barcode field.
     */
    public final ActivityResultLauncher<ScanOptions> imagePicker =
            registerForActivityResult(new ScanContract(), new ProductScanListener(this));

    /** Name of the loaded product; a changed name is checked for duplicates before saving. */
    public String originalName = "";
    public boolean productLoaded;
    /** Id of the record to write: 0 for a new product, the old id when a deleted one is revived. */
    public int pendingId;

    /**
     * Builds a popup of the accounts of one type. Menu item ids are positions in the filtered
     * list, and the same list goes to the click listener so an id indexes it. Example: accounts of
     * types 1, 2, 1 with accountType 1 give items 0 and 1, standing for the first and third
     * account.
     */
    public static void showAccountMenu(ProductCreateActivity obj,TextView e,int accountType) {
        PopupMenu popupMenu = new PopupMenu(obj.context, e);
        ArrayList<Account> filterLisr = new ArrayList<>();

        for (Account account : accountList) {
            if (account.getAccountType() == accountType) {
                filterLisr.add(account);
            }
        }

        for (int i = 0; i < filterLisr.size(); i++) {
            Account item = filterLisr.get(i);
            Menu menu = popupMenu.getMenu();
            // Group 0 and order 0 for all items, so they appear in the order of the filtered list.
            menu.add(0, i, 0, item.getAccountName());
        }
        popupMenu.setOnMenuItemClickListener(new AccountMenuItemClickListener(obj,filterLisr,e,accountType));
        popupMenu.show();
    }

    /**
     * Requires activity.product to be set. All copying runs inside one try, so an exception stops
     * filling the remaining fields, but the switch to edit mode after the catch still happens.
     */
    public static void populateForm(ProductCreateActivity activity) {
        ProductService product = activity.product;
        try {
            // Default/basic info
            activity.binding.etName.setText(product.getProductName());
            activity.binding.etProductCode.setText(product.getProductCode());
            activity.binding.etDescription.setText(product.getDescription());
            activity.binding.etUnit.setText(product.getUnit());

            // Pricing
            String rateStr = AppUtils.addCurrencyToDouble("", activity.numberFormat, product.getRate(), activity.appSetting.getSetting().getDecimalPlace());
            activity.binding.etSellRate.setText(rateStr);

            String mrpStr = AppUtils.addCurrencyToDouble("", activity.numberFormat, product.getMrp(), activity.appSetting.getSetting().getDecimalPlace());
            activity.binding.etMrp.setText(mrpStr);

            String wholeSaleRate = AppUtils.addCurrencyToDouble("", activity.numberFormat, product.getWholeSaleRate(), activity.appSetting.getSetting().getDecimalPlace());
            activity.binding.etWholeSaleRate.setText(wholeSaleRate);

            String purchaseRate = AppUtils.addCurrencyToDouble("", activity.numberFormat, product.getPurchaseRate(), activity.appSetting.getSetting().getDecimalPlace());
            activity.binding.etPurchaseRate.setText(purchaseRate);

            String openingStock = AppUtils.addCurrencyToDouble("", activity.numberFormat, product.getOpeningStock(), activity.appSetting.getSetting().getDecimalPlace());
            activity.binding.etOpeningStock.setText(openingStock);

            String minimumStock = AppUtils.addCurrencyToDouble("", activity.numberFormat, product.getMinimumStock(), activity.appSetting.getSetting().getDecimalPlace());
            activity.binding.etMinimumStock.setText(minimumStock);

            // Stored dates are yyyy-MM-dd and are shown in the display format; buildProductService
            // converts the other way.
            String openingStockDate = DateUtils.convertStringToStringDate(activity.appSetting.getSetting().getDateFormat(), product.getOpeningStockDate(),"yyyy-MM-dd");
            activity.binding.tvOpeningStockDate.setText(openingStockDate);

            // Checkbox multi-unit
            activity.binding.cbMultiUnit.setChecked(product.getIsMultiUnitSupport() == 1);

            // Tax & Units
            activity.taxList = product.getTaxEntityArrayList();
            activity.unitList= product.getUnitEntityList();
            // When the product has no raw materials, the current list is kept and the recycler is
            // not refreshed.
            if(product.getRawMaterials() != null) {
                activity.rawMaterials = product.getRawMaterials();
                activity.updateRawMaterialList();
            }

            if (product.getUniqueKeyWarehouse() != null) {
                // Matches on the unique key ignoring case and takes the first hit. If the accounts
                // have not loaded yet nothing matches here, and selectStoredAccounts fills the
                // selection once they arrive.
                List<Account> filteredList = accountList.stream().filter(item -> item.getUniqueKey().equalsIgnoreCase(product.getUniqueKeyWarehouse())).collect(Collectors.toList());
                if (filteredList != null && !filteredList.isEmpty()) {
                    activity.selectedWarehouse = filteredList.get(0);
                    activity.binding.tvWarehouseMode.setText(activity.selectedWarehouse.getAccountName());
                }
            }

            if (product.getUniqueKeyCategory() != null) {
                List<Account> filteredList = accountList.stream().filter(item -> item.getUniqueKey().equalsIgnoreCase(product.getUniqueKeyCategory())).collect(Collectors.toList());
                if (filteredList != null && !filteredList.isEmpty()) {
                    activity.selectedCategory = filteredList.get(0);
                    activity.binding.tvCategoryMode.setText(activity.selectedCategory.getAccountName());
                }
            }

            // The multi-unit panel is only ever shown here, never hidden.
            if (product.getIsMultiUnitSupport()==1)
            activity.binding.llMultiUnit.setVisibility(View.VISIBLE);

            // A null list becomes empty so the tax recycler gets a list; after this the check
            // below is always true.
            if (activity.taxList == null) activity.taxList = new ArrayList<>();
            // updateTypeVisibility runs after the rate, unit and stock fields were filled, so for
            // type 1 it blanks the purchase rate, code, unit, opening and minimum stock just
            // written.
            activity.binding.swbProductTab.setSelectedTab(product.getType());
            activity.updateTypeVisibility(product.getType());

            if (activity.taxList != null) {
                activity.updateTaxList(0.0);
            }
            // updateUnitList reads etUnit as the base unit, so it must run after etUnit was set
            // and after updateTypeVisibility may have cleared it.
            if (activity.unitList != null) activity.updateUnitList();

            // Barcode
            if (StringUtils.isNotEmpty(product.getBarcode())) {
                activity.binding.etBarcode.setText(product.getBarcode());
            }

            // Images
            if (product.getImages() != null) {
                // Appends to images without clearing it first; the strings are the Uri.toString
                // values that imagePaths saved.
                for(String image : product.getImages()) {
                    activity.images.add(Uri.parse(image));
                }
            }
            activity.imageAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        // Outside the try, so a failed fill still marks the form as editing and relabels the save
        // button.
        activity.formMode = 2; // EDIT mode
        activity.binding.llFooter.btnSave.setText(activity.getString(R.string.title_update));
        activity.originalName = activity.product.getProductName();
    }

    /**
     * When the permission check applies and both storage permissions are granted, the chooser
     * opens with request code 107; otherwise a request with code 104 is made and no chooser opens
     * in this call. Both request branches do the same thing.
     */
    @Override
    public void onAddImage() {
        // From Android 11 STORAGE_PERMISSIONS is empty: the picker needs no permission.
        if (AppUtils.isAbove23(context) && Constant.STORAGE_PERMISSIONS.length > 0) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(ProductCreateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(ProductCreateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openImageChooser(107);
            } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(ProductCreateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(ProductCreateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                androidx.core.app.ActivityCompat.requestPermissions(ProductCreateActivity.this, Constant.STORAGE_PERMISSIONS, 104);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(ProductCreateActivity.this, Constant.STORAGE_PERMISSIONS, 104);
            }
        } else {
            openImageChooser(107);
        }
    }

    /**
     * Prefers the extension derived from the content resolver's MIME type and falls back to the
     * text after the last dot of the Uri path. Only jpg, png, jpeg and bmp pass, compared
     * case-sensitively, so a path ending ".JPG" with no MIME type is rejected. A path with no dot
     * yields the whole path, since lastIndexOf gives -1 and the substring starts at 0. A rejection
     * shows a toast.
     */
    public final boolean isValidImage(Uri uri) {
        File file = new File(uri.getPath());
        String type = context.getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        String path = file.getAbsolutePath();
        String formatFromFileName = path.substring(path.lastIndexOf(".") + 1);

        if (StringUtils.isNotEmpty(extension)) {
            if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("bmp")) {
                return true;
            } else {
                AppUtils.showToast(context, getString(R.string.title_incorrect_format));
                return false;
            }
        } else {
            if (formatFromFileName.equals("jpg") || formatFromFileName.equals("png") || formatFromFileName.equals("jpeg") || formatFromFileName.equals("bmp")) {
                return true;
            } else {
                AppUtils.showToast(context, getString(R.string.title_incorrect_format));
                return false;
            }
        }
    }

    /**
     * Sends an ACTION_GET_CONTENT chooser for any image type; the result returns to
     * onActivityResult with imageCode, and only 107 is handled there. A failure to start is
     * printed and ignored.
     */
    public void openImageChooser(int imageCode) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), imageCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(ProductCreateActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a fresh model from the form without touching product. id 0 means a new record, which
     * gets a newly generated unique key; any other id keeps the given key. createdDate is set to
     * the current UTC time on every build, edits included.
     */
    public final ProductService buildProductService(int id, int deleted, String key, ArrayList<String> filePathList) {
        // ---- Date ----
        Date currentDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        String formattedDate = DateUtils.convertDateTimeToString(currentDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        // The epoch value is divided by 1000 with integer division before being stored as a
        // string.
        long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;

        // ---- Selected taxes ----
        try {
            // Only taxes whose selected flag is set are kept; toggleTax sets the flag when adding,
            // and a removed tax is excluded because it leaves taxList.
            selectedTaxes.clear();
            if (taxList != null) {
                for (TaxEntity taxEntity : taxList) {
                    if (taxEntity.isSelected()) {
                        selectedTaxes.add(taxEntity);
                    }
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        // ---- Build model ----
        ProductService productService = new ProductService();

        // Name, description and code are trimmed but the unit text is not, so the stored unit
        // keeps any spaces the user typed.
        productService.setProductName(binding.etName.getText().toString().trim());
        productService.setUnit(binding.etUnit.getText().toString());
        productService.setDescription(binding.etDescription.getText().toString().trim());
        productService.setProductCode(binding.etProductCode.getText().toString().trim());
        productService.setType(binding.swbProductTab.getSelectedTab());
        productService.setRate(AppUtils.getDoubleValue(binding.etSellRate.getText().toString(), appSetting));
        productService.setMrp(AppUtils.getDoubleValue(binding.etMrp.getText().toString(), appSetting));
        productService.setWholeSaleRate(AppUtils.getDoubleValue(binding.etWholeSaleRate.getText().toString(), appSetting));
        productService.setPurchaseRate(AppUtils.getDoubleValue(binding.etPurchaseRate.getText().toString(), appSetting));
        productService.setMinimumStock(AppUtils.getDoubleValue(binding.etMinimumStock.getText().toString(), appSetting));
        productService.setOpeningStock(AppUtils.getDoubleValue(binding.etOpeningStock.getText().toString(), appSetting));
        // Reverse of the conversion in populateForm: display format in, yyyy-MM-dd out.
        productService.setOpeningStockDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", binding.tvOpeningStockDate.getText().toString(), dateFormat));
        productService.setOrganizationId(organizationId);
        productService.setCreatedDate(formattedDate);
        // New records get flag 0; buildEditedProduct overrides it with 1.
        productService.setFlag(0);
        productService.setDeleted(deleted);
        productService.setEpochTime(String.valueOf(epochTime));
        productService.setIsMultiUnitSupport(binding.cbMultiUnit.isChecked() ? 1 : 0);
        productService.setUniqueKeyProduct(id == 0 ? AppUtils.generateUniqueKey(context) : key);
        productService.setTaxEntityArrayList(selectedTaxes);
        productService.setUnitEntityList(unitList);
        productService.setRawMaterials(rawMaterials);
        productService.setImages(filePathList);
        productService.setBarcode(binding.etBarcode.getText().toString());
        productService.setId(id);

        // No selection is saved as an empty string, not null.
        if (selectedWarehouse != null) {
            productService.setUniqueKeyWarehouse(selectedWarehouse.getUniqueKey());
        } else {
            productService.setUniqueKeyWarehouse("");
        }
        if (selectedCategory != null) {
            productService.setUniqueKeyCategory(selectedCategory.getUniqueKey());
        } else {
            productService.setUniqueKeyCategory("");
        }

        return productService;
    }

    /**
     * Reuses the loaded product's id and unique key so the same record is written. Delete passes
     * null for the image list.
     */
    public final ProductService buildEditedProduct(ArrayList<String> filePathList,int deleted) {
        ProductService productService = buildProductService(product.getId(), deleted,product.getUniqueKeyProduct(), filePathList);
        productService.setFlag(1);
        return productService;
    }

    /**
     * Enforces the 5-image and 5 MB limits and returns null on a null path or a rejected file. The
     * limit is 5 * 1024 * 1024 = 5,242,880 bytes, and the toast shows whole megabytes by integer
     * division: a 5,767,168-byte file is rejected as "5MB". A new adapter replaces the old one
     * instead of a notify.
     */
    public final Uri addImage(String filePath) {
        if (filePath != null) {
            if (images.size() >= 5) {
                Toast.makeText(this, "Maximum 5 files allowed", Toast.LENGTH_SHORT).show();
                return null;
            }

            File file = new File(filePath);
            long fileSize = file.length();

            if (fileSize > 5 * 1024 * 1024) {
                Toast.makeText(this, "File too large (" + (fileSize / (1024 * 1024)) + "MB). Max allowed is 5MB", Toast.LENGTH_SHORT).show();
                return null;
            }

            Uri uri = Uri.fromFile(file);
            images.add(uri);
            imageAdapter = new ImageAdapter(context, appSetting,this, images);
            binding.rvBackground.setAdapter(imageAdapter);
            return uri;

        }
        return null;
    }

    /**
     * Runs SaveProductAction on the io scheduler and reports on the main thread: success to
     * OnProductSavedAction, errors to SaveProductErrorConsumer with 0. The returned Disposable is
     * not kept.
     */
    @SuppressLint("CheckResult")
    public final void saveProductAsync(String key, ArrayList<String> filePathList) {
        AppDatabase database = DatabaseManager.getInstance(context).database;

        SaveProductAction saveAction = new SaveProductAction(this,database,key,filePathList);

        Completable.fromAction(saveAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnProductSavedAction(this), new SaveProductErrorConsumer(this, 0));
    }

    /**
     * Type 1 hides the purchase rate, code, unit and inventory parts and blanks their fields; the
     * blanked values are not restored when another type is chosen later. Other types show them,
     * and type 2 also shows the raw material section.
     */
    public final void updateTypeVisibility(int type) {
        if (type == 1) {
            binding.llBuyingRate.setVisibility(View.GONE);
            binding.llProductCode.setVisibility(View.GONE);
            binding.llUnit.setVisibility(View.GONE);
            binding.vFirst.setVisibility(View.GONE);
            binding.vSecond.setVisibility(View.GONE);
            binding.vThird.setVisibility(View.GONE);
            binding.etPurchaseRate.setText("");
            binding.etProductCode.setText("");
            binding.etUnit.setText("");
            binding.etMinimumStock.setText("");
            binding.etOpeningStock.setText("");
            binding.llInventory.setVisibility(View.GONE);
        } else {
            // Without braces this condition guards only the next line: the buying rate row is
            // shown unless purchase access is 1, matching the hiding done in onCreate.
            if (rights.getPurchaseAccess()!=1)
            binding.llBuyingRate.setVisibility(View.VISIBLE);
            binding.llProductCode.setVisibility(View.VISIBLE);
            binding.llUnit.setVisibility(View.VISIBLE);
            binding.vFirst.setVisibility(View.VISIBLE);
            binding.vSecond.setVisibility(View.VISIBLE);
            binding.vThird.setVisibility(View.VISIBLE);
            binding.llInventory.setVisibility(View.VISIBLE);
        }

        if (type == 2) {
            binding.llMaterial.setVisibility(View.VISIBLE);
            binding.rvMaterial.setVisibility(View.VISIBLE);
        } else {
            binding.llMaterial.setVisibility(View.GONE);
            binding.rvMaterial.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created on the first non-empty list and bound to that list object; after that
     * only notifyDataSetChanged runs. An empty or null list hides the recycler.
     */
    public final void updateRawMaterialList() {
        if (rawMaterials!=null && !rawMaterials.isEmpty()) {
            binding.rvMaterial.setVisibility(View.VISIBLE);
            if (rawMaterialAdapter == null) {
                rawMaterialAdapter = new RawMaterialAdapter(context, rawMaterials, this);
                binding.rvMaterial.setLayoutManager(new LinearLayoutManager(context));
                binding.rvMaterial.setAdapter(rawMaterialAdapter);
            } else {
                rawMaterialAdapter.notifyDataSetChanged();
            }
        } else {
            binding.rvMaterial.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tax adapter on every call instead of notifying the old one; every call in this
     * class passes 0 as the total.
     */
    public final void updateTaxList(double total) {
        if (taxList != null) {
            taxAdapter = new TaxListAdapter(context, taxList, this, appSetting, total, false, total);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            binding.rvTax.setLayoutManager(layoutManager);
            binding.rvTax.setAdapter(taxAdapter);
            binding.rvTax.setVisibility(View.VISIBLE);
        } else {
            binding.rvTax.setVisibility(View.GONE);
        }
    }

    /**
     * Removes by position; the Uri argument is not used.
     */
    @Override
    public void onRemoveImage(Uri uri,int position) {
        images.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Handles only request 107 with non-null data: validates the picked image, resolves it to a
     * file path and hands it to addImage. Any exception, such as a Uri with no path, is printed
     * and the image is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107 && null != data) {
            try {
                Uri uri = data.getData();
                if (isValidImage(uri)) {
                    String filePath = FileUtils.getFilePath(getApplicationContext(), uri);
                    addImage(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the base unit text from etUnit to the adapter as the item code and rebuilds the
     * adapter on each call.
     */
    public final void updateUnitList() {
        double total=AppUtils.getDoubleValue(binding.etSellRate.getText().toString(), appSetting);
        String itemCode=binding.etUnit.getText().toString();
        if (unitList != null) {
            unitAdapter = new UnitAdapter(context, unitList, appSetting,itemCode,this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            binding.rvUnit.setLayoutManager(layoutManager);
            binding.rvUnit.setAdapter(unitAdapter);
            binding.rvUnit.setVisibility(View.VISIBLE);
        } else {
            binding.rvUnit.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here: rights are read before any visibility that depends on them, the database
     * loads start before the product lookup, and the view listeners are attached last, after the
     * initial lists are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.context = this;
        organizationId = AppPreferences.getOrganizationId(ProductCreateActivity.this);

        setSupportActionBar(binding.layoutCommonToolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.layoutCommonToolbar.tvTitle.setText(getString(R.string.title_product_service));
        binding.layoutCommonToolbar.actionItem.setVisibility(View.GONE);
        String currencyCode;
        appSetting = AppPreferences.getSetting(getApplicationContext());
        currencyCode = appSetting.getSetting().getCurrency();
        numberFormat = appSetting.getSetting().getNumberFormat();
        dateFormat = appSetting.getSetting().getDateFormat();
        apiService= ServiceLocator.getClient().create(ApiService.class);
        // A new product's opening stock date defaults to today in the display format.
        binding.tvOpeningStockDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
        LinearLayoutManager media_layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.rvBackground.setLayoutManager(media_layout);
        imageAdapter = new ImageAdapter(context,appSetting,this,images);
        binding.rvBackground.setAdapter(imageAdapter);
        if (!appSetting.getSetting().isEnableWarehouse()) {
            binding.llWarehouse.setVisibility(View.GONE);
        }else {
            binding.llWarehouse.setVisibility(View.VISIBLE);
        }
        rights= AppUtils.getRightsAccess(context);
        // The save and cancel footer is shown for product access values 0, 2, 3, 4, 5 and 6 and
        // hidden for any other value.
        if (rights.getProductAccess()==2
                || rights.getProductAccess()==0
                || rights.getProductAccess()==5
                || rights.getProductAccess()==6
                || rights.getProductAccess()==4
                || rights.getProductAccess()==3){
            binding.llFooter.getRoot().setVisibility(View.VISIBLE);
        }else {
            binding.llFooter.getRoot().setVisibility(View.GONE);
        }
        if (rights.getPurchaseAccess()==1){
            binding.llBuyingRate.setVisibility(View.GONE);
        }
        final AppDatabase database = DatabaseManager.getInstance(context).database;
        // On success the static list is replaced and selectStoredAccounts runs, which covers a
        // product that was loaded before the accounts arrived.
        Single.fromCallable(() -> database.accountCategoryDao().getAccounts(organizationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(arrayList -> {
                            accountList = new ArrayList<>(arrayList);
                            selectStoredAccounts();
                        },
                        AccountErrorConsumer.INSTANCE);

        Single.fromCallable(() -> database.productDao().getByOrganizationAndDeleted(organizationId, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(products -> productList = products,
                        ProductErrorConsumer.INSTANCE);

        try {
            if (appSetting.getSetting().getTaxEntityArrayList() != null) {
                int index = 0;
                for (TaxEntity taxPercentage : appSetting.getSetting().getTaxEntityArrayList()) {
                    TaxEntity newTax = new TaxEntity();
                    newTax.setSelected(taxPercentage.isSelected());
                    newTax.setPercentage(taxPercentage.getPercentage());
                    newTax.setValue(taxPercentage.getValue());
                    newTax.setName(taxPercentage.getName());
                    newTax.setUniqueKey(taxPercentage.getUniqueKey());
                    allTaxes.add(newTax);

                    // The index grows before it is stored, so ids start at 1. Example: settings
                    // taxes A and B map A to 1 and B to 2, and clicking popup item 2 toggles B.
                    index++;
                    taxIndexByKey.put(taxPercentage.getUniqueKey(), index);
                    taxKeysByIndex.put(index, taxPercentage.getUniqueKey());
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        // Binds the empty tax and unit lists so both recyclers exist before any product is loaded.
        updateTaxList(0);
        updateUnitList();

        try {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                // "product_info" wins over "key"; either string goes to the same lookup task with
                // a ProductSelectCallback for this activity.
                if (extra.containsKey("product_info")) {
                    ReportTasks.getInstance().new ProductLookupTask(database, organizationId, extra.getString("product_info"), new ProductSelectCallback(this)).execute();
                } else if (extra.containsKey("key")) {
                    ReportTasks.getInstance().new ProductLookupTask(database, organizationId, extra.getString("key"), new ProductSelectCallback(this)).execute();
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        binding.ivBarcode.setOnClickListener(new ProductCreateClickListener2(this));
        binding.llWarehouseMode.setOnClickListener(new WarehouseClickListener(this));
        binding.llCategoryMode.setOnClickListener(new CategoryClickListener(this));
        binding.cbMultiUnit.setOnCheckedChangeListener(new MultiUnitCheckedListener(this));
        binding.swbProductTab.setOnSwitchListener(new ProductTypeSwitchListener(this));
        binding.llFooter.btnSave.setOnClickListener(new ProductSaveClickListener(this));
        binding.llFooter.btnCancel.setOnClickListener(this);
        binding.llTax.setOnClickListener(this);
        binding.llMultiUnit.setOnClickListener(this);
        binding.llMaterial.setOnClickListener(this);
        binding.etSellRate.addTextChangedListener(new ProductNumberWatcher1(this));
        binding.etPurchaseRate.addTextChangedListener(new ProductNumberWatcher2(this));
        binding.etOpeningStock.addTextChangedListener(new ProductNumberWatcher3(this));
        binding.etMinimumStock.addTextChangedListener(new ProductValueWatcher(this));

        binding.llDate.setOnClickListener(new ProductDateClickListener(this));
    }

    /**
     * Both dialogs get this activity as listener, so their changes come back through
     * onItemUpdated.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.llFooter.btnCancel) {
            finish();
        } else if (view == binding.llTax) {
            showPopup(view);
        } else if (view == binding.llMultiUnit) {
            UnitFragmentDialog unitFragmentDialog = UnitFragmentDialog.newInstance(unitList,appSetting);
            unitFragmentDialog.listener = this;
            unitFragmentDialog.show(getSupportFragmentManager(), "TAX");
        }else if (view == binding.llMaterial){
            // Hands over productList as it is now, which may still be empty if the product query
            // has not finished.
            RawMaterialFragmentDialog fragmentDialog = RawMaterialFragmentDialog.newInstance(productList,rawMaterials,appSetting);
            fragmentDialog.listener = this;
            fragmentDialog.show(getSupportFragmentManager(), "RAW_MATERIAL");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The delete item is shown only when editing a loaded product and product access is 6, 4 or 0.
     * Rights are read again here rather than taken from the field.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Rights rights = AppUtils.getRightsAccess(context);
        boolean visibleMenu = false;
        if (rights.getProductAccess() == 6 || rights.getProductAccess() == 4 || rights.getProductAccess() == 0) {
            visibleMenu = true;
        }

        if (formMode == 1 || product == null || !visibleMenu) {
            MenuItem deleteItem = menu.findItem(R.id.action_menu_delete);
            if (deleteItem != null) {
                deleteItem.setVisible(false);
            }

        } else {
            MenuItem deleteItem = menu.findItem(R.id.action_menu_delete);
            if (deleteItem != null) {
                deleteItem.setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Delete marks the loaded product deleted, then builds a record from the current form with
     * deleted 1 and no images and updates it directly on the thread handling the click. The
     * activity stays open afterwards, and failures are only reported.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_menu_delete) {
            try {
                if (product != null) {
                    product.setDeleted(1);
                    ProductService editProduct = buildEditedProduct(null, 1);
                    DatabaseManager.getInstance(context).database.productDao().update(editProduct);
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists every settings tax as a checkable item whose id comes from taxIndexByKey. An item is
     * checked when taxList contains that entity, which relies on TaxEntity equality. Any
     * exception, including a missing index, is reported and no popup appears.
     */
    public void showPopup(View view) {
        try {
            PopupMenu popup = new PopupMenu(this, view, Gravity.RIGHT);

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    item.setActionView(new View(ProductCreateActivity.this));
                    item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(MenuItem menuItem) {
                            return false;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                            return false;
                        }
                    });
                    // The item id is mapped back to the tax key; an unknown id yields null, which
                    // toggleTax ignores.
                    toggleTax(taxKeysByIndex.get(item.getItemId()));
                    return false;
                }
            });

            for (TaxEntity taxEntity : allTaxes) {
                int index = taxIndexByKey.get(taxEntity.getUniqueKey());
                MenuItem menuItem = popup.getMenu().add(1, index, 0, taxEntity.getName());
                menuItem.setCheckable(true);
                menuItem.setChecked(taxList != null && taxList.contains(taxEntity));
            }

            popup.show();

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * DatePicker months start at 0, hence the +1. Day and month are zero-padded, joined as
     * dd-MM-yyyy, parsed and reformatted to the display format. Example: month 2 and day 5 give
     * "05-03-" followed by the year.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int selectedDate) {
        String monthStr = "", dateStr = "";
        // Evaluated left to right, so month + 1 is added as a number before the empty string makes
        // it text: month 2 gives "3", not "21".
        monthStr = month + 1 + monthStr;
        dateStr = selectedDate + dateStr;

        if (month + 1 < 10) {
            monthStr = "0" + monthStr;
        }
        if (selectedDate < 10) {
            dateStr = "0" + dateStr;
        }
        Date dateValue = DateUtils.convertStringToDate("dd-MM-yyyy", dateStr + "-" + monthStr + "-" + year);
        String dateStringFormatted = DateUtils.convertDateToString(dateFormat, dateValue);
        binding.tvOpeningStockDate.setText(dateStringFormatted);
    }

    /**
     * One callback serves both the unit and raw material dialogs and adapters, so both lists are
     * refreshed.
     */
    @Override
    public void onItemUpdated() {
        updateUnitList();
        updateRawMaterialList();
    }

    /**
     * Tax changes need no handling here; selection is read from taxList when saving.
     */
    @Override
    public void onTaxChanged() {
    }

    /**
     * Ticks or unticks one tax of the settings for this product.
     */
    public final void toggleTax(String key) {
        // A null key, as from an unknown menu id, changes nothing.
        if (key == null)
            return;
        if (taxList == null)
            taxList = new ArrayList<>();
        for (TaxEntity tax : allTaxes) {
            if (key.equals(tax.getUniqueKey())) {
                // Removal leaves the entity's selected flag set, but the tax is no longer in
                // taxList, so saving skips it.
                if (taxList.contains(tax)) {
                    taxList.remove(tax);
                } else {
                    tax.setSelected(true);
                    taxList.add(tax);
                }
            }
        }
        // Rebuilds the tax recycler so the change shows at once.
        updateTaxList(0);
    }

    /**
     * Selects the loaded product's warehouse and category once the accounts are known, unless
     * they are already selected.
     */
    private void selectStoredAccounts() {
        // Nothing to select while no product is loaded.
        if (product == null)
            return;
        // An already chosen account is never replaced, so with several matches the first one in
        // the list wins.
        for (Account account : accountList) {
            if (selectedWarehouse == null && product.getUniqueKeyWarehouse() != null && account.getUniqueKey().equalsIgnoreCase(product.getUniqueKeyWarehouse())) {
                selectedWarehouse = account;
                binding.tvWarehouseMode.setText(account.getAccountName());
            }
            if (selectedCategory == null && product.getUniqueKeyCategory() != null && account.getUniqueKey().equalsIgnoreCase(product.getUniqueKeyCategory())) {
                selectedCategory = account;
                binding.tvCategoryMode.setText(account.getAccountName());
            }
        }
    }

    /**
     * Stores each Uri as its toString form; populateForm turns the strings back with Uri.parse.
     */
    private ArrayList<String> imagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : images)
            paths.add(uri.toString());
        return paths;
    }

    /**
     * Saves a new product under key; id is 0, or the id of a deleted product of the same name,
     * which is brought back (deleted 0).
     */
    public void saveProduct(int id, int deleted, String key) {
        // Assigned before the background save starts, so the action sees the new id.
        pendingId = id;
        saveProductAsync(key, imagePaths());
    }

    /**
     * Saves the loaded product with the form's values.
     */
    public void updateProduct() {
        // Requires a loaded product, writes under its existing unique key and leaves pendingId
        // unchanged.
        saveProductAsync(product.getUniqueKeyProduct(), imagePaths());
    }
}
