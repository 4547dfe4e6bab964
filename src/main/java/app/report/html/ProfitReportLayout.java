/*
 * Holds the inputs of a product profit report: the profit rows and company, currency, number
 * format and decimal places read from the app settings, and alignment words flipped for Persian
 * and Arabic.
 */
package app.report.html;

import android.content.Context;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.utils.LanguageUtils;

import java.util.List;

import app.crypto.AppPreferences;

public class ProfitReportLayout {
    public String currency;
    public String numberFormat;
    public List<ProductProfit> profits;
    public Context context;
    public int decimalPlaces;
    public Company company;
    public ApplicationSetting settings;
    /**
     * Static, so the most recently constructed layout sets these for every instance.
     */
    public static String startAlign = "left";
    public static String endAlign = "right";
    public boolean isRtl = false;
    public String dirAttribute = "";

    public ProfitReportLayout(List<ProductProfit> profits, Context context, Company company) {
        // Reset outside the try so even a failed settings read leaves left-to-right defaults; if
        // the read throws, currency and number format stay null and decimalPlaces stays 0.
        startAlign = "left";
        endAlign = "right";
        try {
            this.profits = profits;
            this.context = context;
            this.company = company;

            settings = AppPreferences.getSetting(context);
            currency = settings.getSetting().getCurrency();
            numberFormat = settings.getSetting().getNumberFormat();
            decimalPlaces = settings.getSetting().getDecimalPlace();

            isRtl = settings.getSetting().getSelectedLanguage()== LanguageUtils.LANGUAGE_PERSIAN_CODE || settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;
            dirAttribute = (isRtl) ? " dir=\"rtl\"" : "";
            if (isRtl) {
                startAlign = "right";
                endAlign = "left";
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
