/*
 * Carries print settings as public fields that callers set directly; only dateFormat starts with a
 * value, an empty string, which PdfSaveCallback passes on when opening or sharing the file.
 */
package app.report.html;

import android.content.Context;

import com.zero.invoice.model.Company;

import app.crypto.AppPreferences;

public class PrintOptions {
    public String pageSize;
    public String title;
    public boolean showLogo;
    public String documentType;
    public String footerNote;
    public Company company;
    public String templateName;
    public String dateFormat = "";
    public double taxRate;

    public PrintOptions(Context context) {
         AppPreferences.getSetting(context);
    }
}
