package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zero.invoice.R;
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
import app.data.DatabaseManager;
import app.invoice.dao.ProductDaoImpl;

/**
 * The product form: a product without a name is refused, a new one is saved, and a second product
 * under a name already in use is refused.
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
        assertEquals(context.getString(R.string.enter_product_name), ShadowToast.getTextOfLatestToast());

        form("Pen", "10");
        assertTrue(BillFormTestSupport.waitFor(() -> ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG) != null));
        ProductService saved = ((ProductDaoImpl) db.productDao()).getByNameAndOrganization("Pen", ORG);
        assertNotNull(saved.getUniqueKeyProduct());
        assertEquals(10, saved.getRate(), 0.001);

        form("Pen", "12");
        assertTrue(BillFormTestSupport.waitFor(() -> context.getString(R.string.error_product_name).equals(ShadowToast.getTextOfLatestToast())));
    }
}
