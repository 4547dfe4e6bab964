package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import app.crypto.AppPreferences;
import app.invoice.adapter.ProductListAdapter;
import app.data.DatabaseManager;
import app.invoice.dao.ProductDaoImpl;

/**
 * The product form: a product without a name is refused, a new one is saved, a second product
 * under a name already in use is refused, and the product tapped in the product list opens filled
 * and saves its change.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFormTest {

    private static final long ORG = 0;
    private Context context;
    private AppDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DatabaseManager.instance = null;
        ApplicationSetting setting = AppUtils.setupDefaultSetting(context);
        AppPreferences.setSetting(context, setting);
        db = DatabaseManager.getInstance(context).database;
    }


    private ProductCreateActivity form(String name, String rate) {
        ProductCreateActivity form = Robolectric.buildActivity(ProductCreateActivity.class).setup().get();
        form.binding.etName.setText(name);
        form.binding.etSellRate.setText(rate);
        form.binding.llFooter.btnSave.performClick();
        return form;
    }

    @Test
    public void noNameIsRefusedThenANewProductIsSavedAndItsNameCannotBeReused() throws Exception {
        form("", "10");
        assertEquals("Enter the product name", ShadowToast.getTextOfLatestToast());

        form("Pen", "10");
        assertTrue(BillFormTestSupport.waitFor(() -> ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG) != null));
        ProductService saved = ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG);
        assertNotNull(saved.getUniqueKeyProduct());
        assertEquals(10, saved.getRate(), 0.001);

        form("Pen", "12");
        assertTrue(BillFormTestSupport.waitFor(() -> "A product with this name already exists".equals(ShadowToast.getTextOfLatestToast())));

        // Products → tap Pen: the form opens filled and saves the change.
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        RecyclerView rows = products.fragment.binding.recyclerView;
        assertTrue(BillFormTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null));
        ((ProductListAdapter.ProductViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.contentLayout.performClick();
        ProductCreateActivity edit = Robolectric.buildActivity(ProductCreateActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> edit.binding.etName.getText().toString().equals("Pen")));
        assertEquals("10.00", edit.binding.etSellRate.getText().toString());
        edit.binding.etSellRate.setText("15");
        edit.binding.llFooter.btnSave.performClick();
        assertTrue(BillFormTestSupport.waitFor(() -> ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG).getRate() == 15));
    }
}
