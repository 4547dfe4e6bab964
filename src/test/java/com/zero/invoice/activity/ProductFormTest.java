package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;


import app.crypto.AppPreferences;
import app.invoice.adapter.ProductListAdapter;
import app.data.DatabaseManager;
import app.invoice.dao.ProductDaoImpl;

/**
 * The product form on a phone's screen: a product without a name is refused, a new one with its
 * rates, opening stock, a second unit and a tax is saved through the controls a user sees, a second
 * product under a name already in use is refused, and the product tapped in the product list opens
 * filled and saves its change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProductFormTest {

    private static final long ORG = 0;
    private Context context;
    private AppDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DatabaseManager.instance = null;
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        TaxEntity vat = new TaxEntity();
        vat.setUniqueKey("tax-vat");
        vat.setName("VAT");
        vat.setPercentage(5);
        setting.getSetting().setTaxEntityArrayList(new ArrayList<>(Collections.singletonList(vat)));
        AppPreferences.setSetting(context, setting);
        db = DatabaseManager.getInstance(context).database;
    }


    private ProductCreateActivity form(String name, String rate) {
        ProductCreateActivity form = Robolectric.buildActivity(ProductCreateActivity.class).setup().get();
        form.binding.etName.setText(name);
        form.binding.etSellRate.setText(rate);
        return form;
    }

    /**
     * Adds a unit through the unit dialog and picks the tax from the tax list, as a user does. (The
     * product table has no column for the extra units, so only the form shows them.)
     */
    private static void addUnitAndTax(ProductCreateActivity form) {
        BillFormTestSupport.tap(form.binding.cbMultiUnit);
        BillFormTestSupport.tap(form.binding.llMultiUnit);
        Dialog unit = ShadowDialog.getLatestDialog();
        ((EditText) unit.findViewById(R.id.et_unitName)).setText("Box");
        ((EditText) unit.findViewById(R.id.et_conversion)).setText("12");
        ((EditText) unit.findViewById(R.id.et_saleRate)).setText("110");
        BillFormTestSupport.tap(unit.findViewById(R.id.tv_save));
        // The unit stands in the form's unit list, under the fields above it.
        assertEquals(1, form.binding.rvUnit.getChildCount());
        TextView box = form.binding.rvUnit.getChildAt(0).findViewById(R.id.tv_unitName);
        assertTrue(box.isShown() && box.getHeight() > 0 && box.getText().toString().contains("Box"));
        BillFormTestSupport.tap(form.binding.llTax);
        PopupMenu taxes = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem vat = taxes.getMenu().getItem(0);
        assertEquals("VAT", vat.getTitle().toString());
        PopupTestSupport.choose(vat.getTitle().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, form.binding.rvTax.getChildCount());
    }

    @Test
    public void noNameIsRefusedThenANewProductIsSavedAndItsNameCannotBeReused() throws Exception {
        BillFormTestSupport.tap(form("", "10").binding.llFooter.btnSave);
        assertEquals("Enter the product name", ShadowToast.getTextOfLatestToast());

        ProductCreateActivity pen = form("Pen", "10");
        // The bar shows the form's own title alone, not the app's name.
        assertEquals(Collections.singletonList("Product / Service"), BillFormTestSupport.shownWords(pen.binding.layoutCommonToolbar.toolbar));
        pen.binding.etPurchaseRate.setText("6");
        pen.binding.etOpeningStock.setText("20");
        addUnitAndTax(pen);
        // The image row's add cell opens the picture picker (no storage permission on this Android).
        BillFormTestSupport.tap(pen.binding.rvBackground.getChildAt(0).findViewById(R.id.iv_image));
        Intent chooser = shadowOf(pen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        BillFormTestSupport.tap(pen.binding.llFooter.btnSave);
        assertTrue(BillFormTestSupport.waitFor(() -> ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG) != null));
        ProductService saved = ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG);
        assertNotNull(saved.getUniqueKeyProduct());
        assertEquals(10, saved.getRate(), 0.001);
        assertEquals(6, saved.getPurchaseRate(), 0.001);
        assertEquals(20, saved.getOpeningStock(), 0.001);
        assertEquals("VAT", saved.getTaxEntityArrayList().get(0).getName());

        BillFormTestSupport.tap(form("Pen", "12").binding.llFooter.btnSave);
        assertTrue(BillFormTestSupport.waitFor(() -> "A product with this name already exists".equals(ShadowToast.getTextOfLatestToast())));

        // Products → tap Pen: the form opens filled and saves the change.
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        RecyclerView rows = products.fragment.binding.recyclerView;
        BillFormTestSupport.tap(((ProductListAdapter.ProductViewHolder) BillFormTestSupport.shownRow(rows, 0)).binding.contentLayout);
        ProductCreateActivity edit = Robolectric.buildActivity(ProductCreateActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> edit.binding.etName.getText().toString().equals("Pen")));
        assertEquals("10.00", edit.binding.etSellRate.getText().toString());
        edit.binding.etSellRate.setText("15");
        BillFormTestSupport.tap(edit.binding.llFooter.btnSave);
        assertTrue(BillFormTestSupport.waitFor(() -> ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG).getRate() == 15));
    }
}
