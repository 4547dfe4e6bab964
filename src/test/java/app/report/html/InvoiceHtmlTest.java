package app.report.html;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.crypto.AppPreferences;

/** The invoice HTML handed to the WebView holds the company, the client, the items and the totals. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHtmlTest {

    @Test
    public void templateHoldsClientItemsAndTotals() {
        Application context = RuntimeEnvironment.getApplication();
        AppPreferences.setSetting(context, AppUtils.setupDefaultSetting(context));
        Company company = new Company();
        company.setCompanyName("Zero Traders");
        Client client = new Client();
        client.setCompanyName("Acme Stores");
        client.setAddress("12 High Street");
        ArrayList<ProductService> products = new ArrayList<>();
        ProductService pen = new ProductService();
        pen.setProductName("Blue Pen");
        pen.setQuantity(4);
        pen.setRate(25);
        pen.setTotalAmount(100);
        products.add(pen);

        InvoiceDocument document = new InvoiceDocument(context);
        document.populate(company, client, products, "INV-42", "2024-03-01", "2024-03-15", "", 100, 0, 0, 15,
                0, 115, 0, "", 0, 0, "", 0, new ArrayList<>(), 0, "", "1709251200", "");
        document.setDocumentType(1);
        for (int template = 0; template < 3; template++) {
            String html = new InvoiceHtmlGenerator(document, context).buildTemplate(template);
            assertTrue("template " + template, html.contains("Zero Traders"));
            assertTrue("template " + template, html.contains("Acme Stores"));
            assertTrue("template " + template, html.contains("Blue Pen"));
            assertTrue("template " + template, html.contains("INV-42"));
            assertTrue("template " + template, html.contains("115"));
        }
    }
}
