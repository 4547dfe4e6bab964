package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;

import app.crypto.AppPreferences;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;


public class InvoiceViewData {
    public Client client;
    public String header, footer, signature;
    public Company company;
    public boolean showAmount, showSignature, showNotes = false;
    public String toastText = "";
    public String notes = "";
    public String paymentNoteText = "";
    public final ApplicationSetting appSetting;
    public String title, description = "";
    public String receiptTitle, signatureTitle, licenseLabel, particularTitle;
    public String  receiptNoTitle, paymentModeTitle, fromTitle, amountTitle;

    /**
     * Each title takes the user's text from the settings, unless StringUtils.isEmpty reports true for it; then
     * the string resource is used.
     */
    public InvoiceViewData(Context context) {
        appSetting = AppPreferences.getSetting(context);

        if (StringUtils.isEmpty(appSetting.getSetting().getTitleAmount()))
            amountTitle = context.getString(R.string.title_amount);
        else
            amountTitle = appSetting.getSetting().getTitleAmount();


        if (StringUtils.isEmpty(appSetting.getSetting().getTitleReceipt()))
            receiptTitle = context.getString(R.string.title_receipt);
        else
            receiptTitle = appSetting.getSetting().getTitleReceipt();


        if (StringUtils.isEmpty(appSetting.getSetting().getTitleSignature()))
            signatureTitle = context.getString(R.string.title_signature);
        else
            signatureTitle = appSetting.getSetting().getTitleSignature();

        // Keeps the bare name, without the " : " suffix that InvoiceDocument adds.
        if (StringUtils.isEmpty(appSetting.getSetting().getBusinessLicenseName()))
            licenseLabel = "";
        else
            licenseLabel = appSetting.getSetting().getBusinessLicenseName();

        context.getString(R.string.title_date);

        // This check uses StringUtils.isNotEmpty and takes the user label when it reports true, falling back to the
        // title_no resource otherwise. The order is reversed from the checks above.
        if (StringUtils.isNotEmpty(appSetting.getSetting().getReceiptNoLabel()))
            receiptNoTitle = appSetting.getSetting().getReceiptNoLabel();
        else
            receiptNoTitle = context.getString(R.string.title_no);

        // These three titles always come from resources, whatever the settings hold.
        paymentModeTitle = context.getString(R.string.title_payment_mode);
        particularTitle = context.getString(R.string.title_particular);
        fromTitle = context.getString(R.string.title_from);
    }

}
