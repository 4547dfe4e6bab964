/*
 * Builds complete HTML documents for printing one expense: a company header, an expense number and
 * date table, a one-row amount table, a signature block and an optional background watermark
 * image. The constructor reads the app settings and decides whether the layout is right-to-left,
 * which sets the html dir attribute and swaps the static alignLeft/alignRight values that later
 * cell styles and CSS read. buildTemplate picks one of twelve numbered layouts or a default. Each
 * layout combines the shared helpers (buildHeader, buildDetailsSection, buildProductTable,
 * buildSignature, buildFooter, buildWatermark) with its own inline style block. Images are read
 * from a file path or a content Uri and embedded as PNG data URIs.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;

import app.crypto.AppPreferences;

/**
 * Holds the context, print options, settings and company captured in the constructor; every build
 * method reads these fields, so construction has to finish before any of them is called. One
 * instance can serve several calls to buildTemplate with different template numbers, because no
 * method changes the fields after construction.
 */
public class ExpenseHtmlBuilder {
    /**
     * Static, so shared by every instance: each constructor call overwrites both values, and any
     * markup built afterwards uses the direction of the most recently constructed builder. In
     * right-to-left mode alignLeft holds "right", so columns styled with alignLeft start on the
     * edge where reading begins.
     */
    public static String alignLeft = "left";
    public static String alignRight = "right";
    /**
     * Set to true only for the Persian or Arabic language codes; buildSplitLayout reads it to pick
     * which side draws the divider borders.
     */
    public boolean rightToLeft = false;
    /**
     * Either empty or the text dir="rtl" with a leading space, ready to be appended right after
     * "<html"; every layout checks isEmpty() to decide whether to add it before the closing
     * bracket.
     */
    public String dirAttribute = "";
    public Context context;
    /**
     * Source of every per-expense value. title is shown as the expense number, footerNote as the
     * date, documentType, pageSize and templateName fill the table row, taxRate is formatted as
     * the amount, showLogo picks the second column label, and company supplies the header data.
     */
    public PrintOptions invoice;
    public ApplicationSetting appSettings;
    /**
     * Cached from appSettings in the constructor; buildWatermark reads the background option from
     * it, while the other methods call appSettings.getSetting() again.
     */
    public Setting setting;
    /**
     * Assigned from the print options only after the settings lookup and language check; if either
     * throws, this stays null and the header, footer and signature builders cannot read company
     * details.
     */
    public Company company;

    /**
     * Order matters: settings are read first, the language decides rightToLeft, and dirAttribute
     * and the shared alignment strings are derived from that. Any exception is printed and
     * swallowed, so the object is still created with the fields set before the failure and
     * defaults (false, empty string, null) for the rest.
     */
    public ExpenseHtmlBuilder(Context mcontext, PrintOptions entry) {
        try {
            context = mcontext;
            invoice = entry;
            // The whole ApplicationSetting is kept so that later methods can read currency, number
            // format, decimal places and the company-name flag at build time.
            appSettings = AppPreferences.getSetting(context);
            setting = appSettings.getSetting();
            appSettings.getSetting().getCurrency();
            appSettings.getSetting().getNumberFormat();

            // Only these two language codes switch to right-to-left; any other selection keeps the
            // left-to-right defaults from the field initialisers.
            if (appSettings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE || appSettings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE) {
                rightToLeft = true;
            }
            if (rightToLeft) {
                // The leading space lets the value be appended directly after "<html", giving
                // <html dir="rtl"> in every layout.
                dirAttribute = " dir=\"rtl\"";
            }

            company = entry.company;
            // Alignment is shared (static), so it is set for every language
            if (rightToLeft) {
                // With the values swapped, every style written as text-align plus alignLeft puts
                // text on the right edge, and every amount cell styled with alignRight moves to
                // the left edge.
                alignLeft = "right";
                alignRight = "left";
            } else {
                alignLeft = "left";
                alignRight = "right";
            }
        } catch (Exception e) {
            // Errors are only printed, so callers get a builder whose fields reflect how far the
            // constructor got before the failure.
            e.printStackTrace();

        }
    }

    /**
     * Section with the optional expense title and the expense number/date table
     *
     * @param table               true: the expense title is shown above the table
     * @param isDoubleViewNeeeded true: the section is centered with 95% width
     */
    public String buildDetailsSection(boolean table, boolean isDoubleViewNeeeded) {
        // Builds the number and date table first, then wraps it: an outer div that may carry a
        // width style, an item div, the optional title paragraph, then the table. With table=false
        // the three title pieces are empty strings, so only the table appears inside the item div.
        StringBuilder builder = new StringBuilder();

        String invoiceInfoTable = buildInvoiceInfo(context, invoice);
        // The opening tag, the title text and the closing tag depend on the same flag, so the
        // paragraph is always balanced: either all three are present or all three are empty.
        String toStartDiv = table ? "<p class=\"a\">" : "";
        String title = table ? context.getString(R.string.title_expense) : "";
        String totheDiff = table ? "</p>" : "";

        // The style attribute is inserted right after "<div ", so with the flag false the tag
        // becomes "<div >", which is still valid markup.
        String doubleView = isDoubleViewNeeeded ? "style=' width: 95%; margin:auto'" : "";
        builder.append("<div ");
        builder.append(doubleView);
        builder.append("><div class=\"item\">");
        builder.append(toStartDiv);
        builder.append(title);
        builder.append(totheDiff);
        builder.append(invoiceInfoTable);

        builder.append("</div></div>");

        return builder.toString();
    }

    /**
     * The table contains the expense number and date
     */
    public String buildInvoiceInfo(Context context, PrintOptions options) {
        // Produces a flex container holding a two-row table. The first row labels its value as the
        // expense number (expense label, a space, the number label and a colon) and shows
        // options.title; the second labels the date and shows options.footerNote. Both values are
        // inserted as they are.
        StringBuilder builder = new StringBuilder();
        // justify-content:flex-end pushes the table to the end of the row; in a dir="rtl" document
        // the end of a flex row is its left side.
        builder.append("<div style='display: flex; justify-content:flex-end ; width:100%'>");
        // Labels are resolved through the context parameter rather than the field; every caller in
        // this class passes the field's own context, so both give the same strings.
        builder.append(
                "<table class=\"invoice_details\" style='width:auto;'>" +
                        " <tr>" +
                        "<th>" +
                        "<p>" +
                        context.getString(R.string.title_expense)
                        + " "
                        +
                        context.getString(R.string.title_no) + ":" + "</p>" +
                        "</th>" +
                        "<td>" +
                        "<p>" + options.title + "</p>" +
                        "</td>" +
                        "</tr>" +

                        "<tr>" +
                        "<th>" + "<p>" + context.getString(R.string.title_date) + ":" + "</p>" + "</th>" +
                        "<td>" + "<p>" + options.footerNote + "</p>" + "</td>" +
                        "</tr>" +
                        "</table>"
        );
        builder.append("</div>");
        return builder.toString();
    }

    /**
     * Load an image file as a PNG data URI
     */
    public final String loadImageAsDataUri(String imagePath) {
        // Decodes the file at imagePath with BitmapFactory, re-encodes it as PNG and
        // Base64-encodes the bytes behind a data:image/png;base64, prefix. Because the result is
        // always PNG, JPEG or other inputs also come out as PNG data, and the quality value of 100
        // has no effect on lossless PNG output.
        String base64 = null;
        try {
            // Load the bitmap from file
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            // Convert bitmap to Base64 string
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // The same encoding call is used by buildWatermark, so both kinds of embedded image
            // share the same format and prefix.
            base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            base64 = "data:image/png;base64," + base64;

            return base64;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers append the return value directly, so a failure puts the text "null" into the
            // src attribute; each of those img tags carries an onerror handler that sets its
            // opacity to 0, so the page shows an empty space instead of a broken-image marker.
            return null;
        }
    }

    /**
     * Builds the signature block: the signature image, or a 100x100 px empty box when there is no
     * path. Under it come the name line and the localized signature label, all in a column flex
     * box floated right. The image uses the img_qr class and, like the logos, has an onerror
     * handler.
     */
    public String buildSignature() {
        // The image or placeholder is appended first and the wrapper div is inserted at index 0 at
        // the end, so the flex column holds, top to bottom: image or box, name paragraph,
        // signature label.
        StringBuilder signbuilder = new StringBuilder();
        // isNotEmpty treats null and "" alike, so both fall through to the placeholder box.
        if (StringUtils.isNotEmpty(company.getSign_path())) {
            String base64Sign = loadImageAsDataUri(company.getSign_path());
            signbuilder.append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(base64Sign).append("'>");

        } else {
            // The fixed 100x100 px box keeps blank space above the name line when no signature
            // image is stored; the dot gives the div text content.
            signbuilder.append("<div style='width:100px; height:100px;'>.</div>");
        }
        // isShowCompanyName picks which name is shown: the company name when true, the person name
        // when false. If the chosen value does not pass StringUtils.isNotEmpty, the paragraph is left empty. It
        // never falls back to the other name.
        String companyName = appSettings.getSetting().isShowCompanyName() ? (StringUtils.isNotEmpty(company.getCompanyName()) ? company.getCompanyName() : "") : (StringUtils.isNotEmpty(company.getPersonName()) ? company.getPersonName() : "");
        // Two paragraphs follow the image: the chosen name (possibly empty) and the localized
        // signature label, in that order.
        StringBuilder name = new StringBuilder();
        name.append("<p>");
        name.append(companyName);
        name.append("</p>");
        name.append("<p>");
        name.append(context.getString(R.string.title_signature));
        name.append("</p>");
        signbuilder.append(name);
        // Prepending after the content is built keeps the wrapper around everything appended so
        // far; float: right is a physical direction, so the block sits on the right edge in both
        // left-to-right and right-to-left documents.
        signbuilder.insert(0, "<div style='display:flex;float: right;  flex-direction: column;'> ");
        signbuilder.append("</div>");
        return signbuilder.toString();
    }

    /**
     * Empty header with the configured height, used when a custom header is enabled
     */
    public String buildHeaderSpacer() {
        // The stored header height is inserted verbatim after height:, so it has to be a complete
        // CSS length (a number with a unit) for the spacer to take space; the empty div gives the
        // header no visible content.
        String result = "<header style=' width: 95%; height:" + AppPreferences.getHeaderHeight(context) + "; margin:auto'>" + "<div/>" + "</header>";
        return result;
    }

    /**
     * Company header with details on one side and the logo on the other
     *
     * @param border when false, a horizontal line is added below the header
     * @return html header of document
     */
    public String buildHeader(boolean border) {
        // When the custom header setting is on, the method returns the spacer at once and ignores
        // the border flag, so no rule line is added even when border is false.
        StringBuilder headerBuilder = new StringBuilder();
        // border=false appends a horizontal rule plus a line break after the header; border=true
        // appends nothing. Template 3 passes true and the default template passes false.
        String space = border ? "" : "<hr><br>";

        boolean isCustomHeaderEnable = AppPreferences.getHeaderStatus(context);
        if (isCustomHeaderEnable) {
            return buildHeaderSpacer();
        }

        // Left block: company name as h1, then one paragraph listing address, phone, email and
        // website, each followed by <br> only when non-empty, and the business ID last with no
        // trailing break. Empty fields drop out completely, so no blank lines appear between the
        // ones that remain.
        headerBuilder.append("<header style=' width: 95%; margin:auto'><div>");
        headerBuilder.append("<br><h1>");
        // The company name is appended without an emptiness check; StringBuilder writes a null
        // reference as the text "null".
        headerBuilder.append(company.getCompanyName());
        headerBuilder.append("</h1>");

        headerBuilder.append("<p>");
        headerBuilder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
        headerBuilder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
        headerBuilder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
        headerBuilder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
        headerBuilder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
        headerBuilder.append("</p>");
        headerBuilder.append("</div>");

        // The logo div is emitted even without a logo path, so the header always holds two child
        // divs and the details block keeps its position in flex layouts.
        headerBuilder.append("<div>");
        if (StringUtils.isNotEmpty(company.getLogo_path())) {
            headerBuilder.append("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='")
                    .append(loadImageAsDataUri(company.getLogo_path()))
                    .append("'>");
        }

        headerBuilder.append("</div>");
        headerBuilder.append("</header>");

        headerBuilder.append("<br>");
        headerBuilder.append(space);

        return headerBuilder.toString();
    }

    public String buildFooter(boolean isLogoNeeded) {
        // Used after the body in templates 2, 4, 6 and 8: a rule, then a 95%-wide centered section
        // with up to three divs (optional logo, name with address, contact lines).
        // isLogoNeeded=false leaves out the logo div entirely, not just the image, while true with
        // no logo path gives an empty div.
        StringBuilder footerBuilder = new StringBuilder();
        footerBuilder.append("<div class=\"new-footer\">");
        footerBuilder.append("<hr class=\"hr_footer\"/>");
        footerBuilder.append("<section style='width:95%;margin:auto;'>");
        // The logo check is nested inside the flag: the flag decides whether the wrapping div
        // exists, the path decides whether it holds an img tag with the data URI and onerror
        // handler.
        String img = isLogoNeeded ? "<div>" + (StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "") + "</div>" : "";
        footerBuilder.append(img);
        footerBuilder.append("<div>");
        // The company name is appended without an emptiness check, as in the header builders; the
        // address paragraph below appears only when the address is non-empty.
        footerBuilder.append("<h1 style='padding-top:5px'>").append(company.getCompanyName()).append("</h1>");
        footerBuilder.append(StringUtils.isNotEmpty(company.getAddress()) ? "<p>" + company.getAddress() + "</p>" : "");
        footerBuilder.append("</div>");
        footerBuilder.append("<div>");
        footerBuilder.append("<p style='padding-top:5px'>");
        // Same contact order as the headers: phone, email and website, each with a trailing <br>
        // when present, then the business ID without one.
        footerBuilder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
        footerBuilder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
        footerBuilder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
        footerBuilder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
        footerBuilder.append("</p>");
        footerBuilder.append("</div>");
        footerBuilder.append("</section>");
        footerBuilder.append("</div>");
        return footerBuilder.toString();
    }

    public String buildWatermark() {
        // The leading table is always emitted: an empty body row and a tfoot cell holding a
        // water-footer-space div; only the image part depends on the background option.
        StringBuilder footerBuilder = new StringBuilder();
        footerBuilder.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody><tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot></table>");

        try {


            // A null or empty background option skips the image and returns just the spacer table.
            if (StringUtils.isNotEmpty(setting.getBackgroundOption())) {
                // Load the bitmap from the background uri
                Bitmap bitmap = null;
                String base64 = "";
                try {
                    // The option is parsed as a Uri and loaded through
                    // InvoiceHtmlGenerator.loadBitmap, so here the stored value is a Uri string,
                    // not a plain file path as used by loadImageAsDataUri.
                    Uri imageUri = Uri.parse(setting.getBackgroundOption());
                    bitmap = InvoiceHtmlGenerator.loadBitmap(context, imageUri);

                    // Convert bitmap to Base64 string
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    base64 = "data:image/png;base64," + base64;
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // Dimensions are taken as floats so the ratios below keep their fractions; with
                // int operands, 300 divided by 600 would give 0.
                float originalWidth = bitmap.getWidth();
                float originalHeight = bitmap.getHeight();

                // Max width and height of the watermark
                int maxWidth = 300;
                int maxHeight = 300;

                // Calculate scale factors for width and height
                float widthRatio = maxWidth / originalWidth;
                float heightRatio = maxHeight / originalHeight;

                int newWidth, newHeight;

                // Choose the smaller ratio to preserve aspect ratio
                if (widthRatio > heightRatio) {
                    // Height is the limiting dimension
                    newWidth = (int) (originalWidth * heightRatio);
                    // The int casts truncate rather than round: 333x1000 is scaled by 0.3, so the
                    // width of 99.9 is stored as 99.
                    newHeight = (int) (originalHeight * heightRatio);
                } else {
                    // Width is the limiting dimension
                    newWidth = (int) (originalWidth * widthRatio);
                    newHeight = (int) (originalHeight * widthRatio);
                }


                // Width, height and the stored opacity preference go into an inline style on the
                // image; the opacity value is inserted as returned by AppPreferences.
                footerBuilder.append(
                        "<div class=\"water-footer\">" +
                                "<img style='width:" + newWidth + "px; height:" + newHeight + "px;opacity:" + AppPreferences.getOpacity(context) + ";' src='" + base64 + "'>"
                                + "</div>"
                );
            }

        } catch (Exception e) {
            // Any failure in the image branch is printed and leaves only the spacer table, so the
            // document is still produced, without a watermark.
            e.printStackTrace();
        }

        return footerBuilder.toString();
    }

    /**
     * Builds the whole html document for the given template number
     */
    public String buildTemplate(int templates) {
        // Every case, including the default, assigns html, so the empty initial value is never
        // returned. Numbers outside 1 to 12, including 0 and negative values, take the default
        // layout.
        String html = "";
        switch (templates) {

            case 1:
                StringBuilder builder = new StringBuilder();
                // With dirAttribute empty this is just ">", giving "<html>"; in right-to-left mode
                // it is the dir attribute followed by ">", giving <html dir="rtl">. Every layout
                // repeats this step.
                String headerAttribute = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder.append("<html").append(headerAttribute);
                builder.append("<head>");

                // Head shared by all layouts: the IE=edge compatibility meta, the linked
                // style.css, the changeColor script and the six AppUtils font script strings,
                // appended unchanged.
                builder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +

                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString)
                        .append("<style>" +
                                "header {" +
                                "display: flex;" +
                                "justify-content: space-between;" +
                                "align-items: center;" +
                                "text-align: right;" +
                                "}" +
                                "</style>");
                builder.append("</head>");

                builder.append("<body class=\"page\">");
                AppPreferences.getOrganizationPurchaseStatus(context);
                // A stored custom-header flag swaps the company header for an empty spacer of the
                // configured height; otherwise the header is built inline with the logo first,
                // then the company name and contact lines.
                if (AppPreferences.getHeaderStatus(context)) {
                    builder.append(buildHeaderSpacer());
                } else {
                    builder.append("<header style=' width: 95%; margin:auto'>");
                    // The logo comes before the company block, so with space-between it sits at
                    // the start of the header row and the text block at the end.
                    builder.append(StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "");

                    builder.append("<div>");
                    builder.append("<h1>");
                    builder.append(company.getCompanyName());
                    builder.append("</h1>");

                    builder.append("<p>");
                    builder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
                    builder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
                    builder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
                    builder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
                    builder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    builder.append("</p>");
                    builder.append("</div>");
                    builder.append("</header>");

                    builder.append("<br>");
                    // Unlike buildHeader, this layout always adds the rule and line break after
                    // its inline header, and none when the spacer is used.
                    builder.append("<hr><br>");
                }

                // table=true puts the expense title above the number and date table; the centered
                // 95% wrapper matches the header width.
                builder.append(buildDetailsSection(true, true));

                // doesNeedPayment is true, so !doesNeedPayment passes showPayment=false: the
                // amount table gets the "product" class and the centered 95% width. Templates 2,
                // 3, 4, 5, 7 and 9 use the same pattern.
                boolean doesNeedPayment = true;
                builder.append("<br>").append(buildProductTable(true,
                        !doesNeedPayment
                ));


                // The signature goes inside the body; the watermark markup is appended after
                // </body> and before </html>, and HTML parsers place content found there into the
                // body.
                html = builder.append(buildSignature()).append("</body>").append(buildWatermark()).append("</html>").toString();
                break;
            case 2:
                StringBuilder builder2 = new StringBuilder();
                String headerAttribute2 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder2.append("<html").append(headerAttribute2);
                builder2.append("<head>");

                builder2.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +
                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);


                // .box is a 50%-wide, 50px-tall flex bar with the --blue-color background that
                // centers its content; .a gives the title paragraph the same background with
                // --white-color text.
                builder2.append(
                        "<style>" +
                                "header {" +
                                "display: flex;" +
                                "justify-content:space-between;" +
                                "text-align:right;" +

                                "}   " +
                                ".box {" +
                                "display:flex;" +
                                "width:50%;" +
                                "background-color:var(--blue-color);" +
                                "height:50px;" +
                                "align-items:center;" +
                                "justify-content:center;" +
                                "}" +
                                ".a {" +
                                "background-color:var(--blue-color);" +
                                "color:var(--white-color);" +
                                "}" +
                                "</style> "
                );

                builder2.append("</head>");
                // The body content sits in a single-cell table whose tfoot holds a
                // new-footer-space spacer, and buildFooter is appended after </body>. Templates 4,
                // 6 and 8 use the same wrapper.
                builder2.append("<body style='margin-bottom:100px;' class=\"page\">");
                builder2.append("<table>\n" +
                        "<tbody><tr><td>");


                AppPreferences.getOrganizationPurchaseStatus(context);
                StringBuilder titlebuilder = new StringBuilder();
                // Template 2 never reads the custom-header flag: the colored title bar and logo
                // are always drawn, and the header carries no company name or contact lines; those
                // come from buildFooter instead.
                titlebuilder.append("<header>");
                titlebuilder.append("<div class=\"box\">");
                String title = "<p class=\"a\" >" + context.getString(R.string.title_expense) + "</p>";
                titlebuilder.append(title);
                titlebuilder.append("</div>");
                titlebuilder.append("<div>");

                // The logo div is emitted even without a logo path, keeping the title bar at the
                // start of the header and the logo slot at the end.
                titlebuilder.append(StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "");
                titlebuilder.append("</div>");
                titlebuilder.append("</header>");
                titlebuilder.append("<br>");
                builder2.append(titlebuilder);
                // table=false because the title is already shown in the colored bar above.
                builder2.append(buildDetailsSection(false, true));

                boolean doesNeedPayment2 = true;
                builder2.append("<br>").append(buildProductTable(true,
                        !doesNeedPayment2
                ));
                builder2.append(buildSignature());
                builder2.append(
                        "</td></tr></tbody>" +
                                "<tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot>" +
                                "</table> </body>"

                );
                // isLogoNeeded=false: the logo is already in the title header, so the footer
                // carries only the company name, address and contact lines.
                builder2.append(buildFooter(false));
                builder2.append(buildWatermark());
                builder2.append("</html>");
                html = builder2.toString();
                break;
            case 3:

                StringBuilder builder3 = new StringBuilder();
                String headerAttribute3 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder3.append("<html").append(headerAttribute3);
                builder3.append("<head>");

                builder3.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +
                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                // Here .box is a full-width bar 2.5rem high with auto side margins, holding the
                // title in --white-color text on the --blue-color background.
                builder3.append(
                        "<style>" +
                                "header {\n" +
                                "            display: flex;\n" +
                                "            justify-content: space-between;\n" +
                                "            align-items: center;\n" +
                                "        }\n" +
                                "        .box{\n" +
                                "           display:flex;\n" +
                                "           margin-right: auto;\n" +
                                "           margin-left: auto;\n" +
                                "           width: 100%;\n" +
                                "           background-color:var(--blue-color);\n" +
                                "           height: 2.5rem;\n" +
                                "           align-items: center;\n" +
                                "           justify-content:center;\n" +
                                "        }\n" +
                                "        .a{\n" +
                                "            background-color: var(--blue-color);\n" +
                                "            color: var(--white-color);\n" +
                                "        }" +
                                "</style> "
                );

                builder3.append("</head>");

                builder3.append("<body style='padding-bottom:100px;' class=\"page\">");
                // buildHeader(true) does its own custom-header check and adds no rule line; the
                // colored title bar follows the header or spacer either way.
                builder3.append(buildHeader(true));

                builder3.append("<section>");
                builder3.append("<div class=\"box\">");
                builder3.append(" <p class=\"a\">");
                builder3.append(context.getString(R.string.title_expense));


                builder3.append("</p>    ")
                        .append("</div>    ")
                        .append("</section>");
                builder3.append("<br>");

                // table=false because the colored bar above already shows the title.
                builder3.append(buildDetailsSection(false, true));

                boolean doesNeedPayment3 = true;
                builder3.append("<br>").append(buildProductTable(true,
                        !doesNeedPayment3
                ));
                builder3.append(buildSignature());
                builder3.append("</body>").append(buildWatermark()).append("</html>");

                html = builder3.toString();

                break;
            case 4:
                StringBuilder builder4 = new StringBuilder();
                String headerAttribute4 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder4.append("<html").append(headerAttribute4);
                builder4.append("<head>");

                builder4.append("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +

                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                // The header selector here styles the centered title: 25px text in --blue-color
                // with a 2rem top margin; .hr_footer makes the footer rule 0.2rem thick.
                builder4.append(
                        "<style> header {\n" +
                                "            text-align: center;\n" +
                                "            font-size: 25px;\n" +
                                "            margin-top: 2rem;\n" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "        .hr_footer{\n" +
                                "            height: 0.2rem;\n" +
                                "\n" +
                                "        }" +
                                "</style> "
                );

                builder4.append("</head>");
                // No company header at all: the body starts with the centered title header, and
                // company data appears only in buildFooter(true), which also shows the logo.
                builder4.append("<body style='padding-bottom:100px;' class=\"page\">")
                        .append("<table>\n" +
                                "<tbody><tr><td>")
                        .append("<header><br>")
                        .append(context.getString(R.string.title_expense))
                        .append("</header><br>");


                builder4.append(buildDetailsSection(false, true));

                boolean doesNeedPayment4 = true;
                builder4.append("<br>").append(buildProductTable(true,
                        !doesNeedPayment4
                ));

                builder4.append(buildSignature());
                builder4.append("</td></tr></tbody>" +
                                "<tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot>" +
                                "</table> </body>"

                );
                // isLogoNeeded=true, so the footer is the only place this layout shows the company
                // logo.
                builder4.append(buildFooter(true));
                builder4.append(buildWatermark());

                builder4.append("</html>");

                html = builder4.toString();
                break;

            case 5:
                StringBuilder builder5 = new StringBuilder();
                String headerAttribute5 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder5.append("<html").append(headerAttribute5);
                builder5.append("<head>");

                builder5.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +

                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                builder5.append(
                        "<style>" +
                                "header {\n" +
                                "            display: flex;\n" +
                                "            justify-content: space-between;\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            color: black;\n" +
                                "        }" +
                                "</style>");

                builder5.append("</head>");

                builder5.append("<body class=\"page\">");
                AppPreferences.getOrganizationPurchaseStatus(context);
                // With the custom header on, the spacer replaces the header and the title
                // paragraph inside it, so the only expense label left is in the number row of the
                // details table.
                if (AppPreferences.getHeaderStatus(context)) {
                    builder5.append(buildHeaderSpacer());
                } else {
                    builder5.append("<br><header style=' width: 95%; margin:auto'>");
                    builder5.append(StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "");

                    builder5.append("<div>");
                    builder5.append("<h1>");
                    builder5.append(company.getCompanyName());
                    builder5.append("</h1>");

                    builder5.append("<p>");
                    builder5.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
                    builder5.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
                    builder5.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
                    builder5.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
                    builder5.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    builder5.append("</p>");
                    builder5.append("</div>");

                    // The title paragraph is the third child of the flex header, so with
                    // space-between it sits at the far end, after the company block, with the logo
                    // at the start.
                    builder5.append("<p class=\"a\">");
                    builder5.append(context.getString(R.string.title_expense));
                    builder5.append("</p>");

                    builder5.append("</header>");

                    builder5.append("<br>");
                    builder5.append("<hr><br>");
                }

                builder5.append(buildDetailsSection(false, true));

                boolean doesNeedPayment5 = true;
                builder5.append("<br>").append(buildProductTable(true,
                        !doesNeedPayment5
                ));

                builder5.append(buildSignature()).append("</body>").append(buildWatermark()).append("</html>");

                html = builder5.toString();

                break;

            case 6:

                StringBuilder stringBuilder6 = new StringBuilder();
                String headerAttribute6 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                stringBuilder6.append("<html").append(headerAttribute6);
                stringBuilder6.append("<head>");

                stringBuilder6.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +

                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                // The .invoice_details and .a rules take text-align from the static alignLeft, so
                // this style string differs between left-to-right and right-to-left builds; the
                // second .a rule also shifts the title up by 20% of its own height.
                stringBuilder6.append("<style>" +
                        ".billTo,\n" +
                        "        .shipTo {\n" +
                        "            text-align: right;\n" +
                        "        }\n" +
                        "\n" +
                        "        .invoice_details,\n" +
                        "        .a {\n" +
                        "            text-align:" + alignLeft + ";" +
                        "            color: var(--blue-color);\n" +
                        "        }\n" +
                        "\n" +
                        "        .hr_footer {\n" +
                        "            height: 0.2rem;\n" +
                        "\n" +
                        "        }\n" +
                        "\n" +
                        "        .a {\n" +
                        "            transform: translate(0%, -20%);\n" +
                        "        }\n" +
                        "\n" +
                        "        p {\n" +
                        "            font-size: small;\n" +
                        "        }\n" +
                        "\n" +
                        "        .signature {\n" +
                        "            text-align: right\n" +
                        "        }" +
                        "</style>");


                stringBuilder6.append("</head>");

                stringBuilder6.append("<body style='padding-bottom:100px;' class=\"page\">")
                        .append("<table>\n" +
                                "<tbody><tr><td>");
                AppPreferences.getOrganizationPurchaseStatus(context);

                stringBuilder6.append("<br>");

                // Template 6 builds its own number and date table instead of calling
                // buildInvoiceInfo: the first label is the expense label with a colon only, and
                // there is no flex wrapper, so the table follows the text alignment set in the
                // style block.
                StringBuilder invoiceTable = new StringBuilder();

                invoiceTable.append("<table class=\"invoice_details\" style='width:auto;'> <tr><th><p>");
                invoiceTable.append(context.getString(R.string.title_expense));
                invoiceTable.append(":</p></th><td><p>");
                invoiceTable.append(invoice.title);
                invoiceTable.append("</p></td></tr><tr><th><p>");
                invoiceTable.append(context.getString(R.string.title_date));
                invoiceTable.append(":</p></th><td><p>");
                invoiceTable.append(invoice.footerNote);
                invoiceTable.append("</p></td></tr></table>");

                StringBuilder newInvoiceTable = new StringBuilder();
                newInvoiceTable.append("<p class=\"a\">")
                        .append(context.getString(R.string.title_expense))
                        .append("</p>");

                newInvoiceTable.append(invoiceTable);
                // newInvoiceTable holds the title paragraph followed by the table; string
                // concatenation converts it with toString inside the centered section.
                stringBuilder6.append("<section id=\"bottom_header\" style=' width: 95%; margin:auto'><div class=\"item\">" + newInvoiceTable + "</div></section>");
                // showPayment is passed as false directly, giving the "product" table at 95%
                // width.
                stringBuilder6.append("<br>").append(buildProductTable(true,
                        false
                ));
                stringBuilder6.append(buildSignature());
                stringBuilder6.append(
                        "</td></tr></tbody>" +
                                "<tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot>" +
                                "</table> </body>"

                );
                // The footer with the logo is the only place this layout shows company details,
                // because no header is built.
                stringBuilder6.append(buildFooter(true));
                stringBuilder6.append(buildWatermark());

                stringBuilder6.append("</html>");
                html = stringBuilder6.toString();
                break;
            case 7:

                StringBuilder builder7 = new StringBuilder();
                String headerAttribute7 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder7.append("<html").append(headerAttribute7);
                builder7.append("<head>");

                builder7.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +
                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                // hr becomes a light gray 0.7rem bar with no top margin, and .a makes the title
                // 3rem in --blue-color with 15px padding.
                builder7.append(
                        "<style>" +
                                "header {\n" +
                                "            display: flex;\n" +
                                "            text-align: right;\n" +
                                "            justify-content: space-between;\n" +
                                "        }\n" +
                                "\n" +
                                "        h1 {\n" +
                                "            color: black;\n" +
                                "        }\n" +
                                "\n" +
                                "        .logo {\n" +
                                "            color: black\n" +
                                "        }\n" +
                                "\n" +
                                "        hr {\n" +
                                "            background-color: lightgray;\n" +
                                "            height: 0.7rem;\n" +
                                "            margin-top: 0;\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            padding: 15px;\n" +
                                "            font-size: 3rem;\n" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .thank_you_line {\n" +
                                "            background-color: var(--blue-color);\n" +
                                "        }" +
                                "</style>");

                builder7.append("</head>");

                builder7.append("<body class=\"page\">");
                // Both branches end with the same large title paragraph and rule; only the part
                // above it differs, either the spacer or the full company header.
                if (AppPreferences.getHeaderStatus(context)) {
                    builder7.append(buildHeaderSpacer())
                            .append("<br> <p class=\"a\"'>").append(context.getString(R.string.title_expense)).append("</p>\n<hr><br>");
                } else {
                    builder7.append("<br><header style=' width: 95%; margin:auto'>");
                    builder7.append(StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "");

                    builder7.append("<div>");
                    builder7.append("<h1>");
                    builder7.append(company.getCompanyName());
                    builder7.append("</h1>");

                    builder7.append("<p>");
                    builder7.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
                    builder7.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
                    builder7.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
                    builder7.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
                    builder7.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    builder7.append("</p>");
                    builder7.append("</div>");
                    builder7.append("</header>");
                    builder7.append("<br> <p class=\"a\">")
                            .append(context.getString(R.string.title_expense))
                            .append(
                                    "</p>\n" +
                                            "<hr><br>"
                            );
                }
                // table=false because the title paragraph above already shows the expense label.
                builder7.append(buildDetailsSection(false, true));

                boolean doesNeedPayment7 = true;
                builder7.append("<br>").append(buildProductTable(true,
                        !doesNeedPayment7
                ));

                builder7.append(buildSignature()).append("</body>").append(buildWatermark()).append("</html>");

                html = builder7.toString();
                break;
            case 8:


                StringBuilder builder8 = new StringBuilder();
                String headerAttribute8 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder8.append("<html").append(headerAttribute8);
                builder8.append("<head>");

                builder8.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +

                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                // The header is a column flex box with the --border-color background and padding;
                // .a is a large title centered within it, justified with wide letter spacing.
                builder8.append(
                        "<style> header {\n" +
                                "            background-color: var(--border-color);\n" +
                                "            display: flex;\n" +
                                "padding-top:1rem;padding-bottom:1rem;padding-left:1.2rem;padding-right:1.2rem;            flex-direction: column;\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            align-self: center;\n" +
                                "            font-size: 3rem;\n" +
                                "display:inline-block;\n" +
                                "text-align: justify;\n" +
                                "text-align-last: justify;\n" +
                                "letter-spacing: 0.7em;" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        h1 {\n" +
                                "            color: black\n" +
                                "        }\n" +
                                "\n" +
                                "        .thank_you {\n" +
                                "            color: var(--blue-color);\n" +
                                "        }" +
                                "</style>"
                );


                builder8.append("</head>");
                // The title and the buildInvoiceInfo table sit together inside the header;
                // buildDetailsSection is not used, so there is no title flag and no 95% wrapper
                // around the details.
                builder8.append("<body style='padding-bottom:100px;' class=\"page\">")
                        .append("<table>\n" +
                                "<tbody><tr><td>")
                        .append("<header> <p class=\"a\">").append(context.getString(R.string.title_expense)).append("</p>").append("<br>")
                        .append("<div>")
                        .append(buildInvoiceInfo(context, invoice))
                        .append("</div>").append("</header>");
                // showPayment is passed as false directly, giving the "product" table.
                builder8.append("<br>").append(buildProductTable(true,
                        false
                ));

                builder8.append(buildSignature());
                builder8.append(
                        "</td></tr></tbody>" +
                                "<tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot>" +
                                "</table> </body>"

                );

                builder8.append(buildFooter(true));
                builder8.append(buildWatermark());

                builder8.append("</html>");

                html = builder8.toString();
                break;
            case 9:
                StringBuilder builder9 = new StringBuilder();
                String headerAttribute9 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder9.append("<html").append(headerAttribute9);
                builder9.append("<head>");

                builder9.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +
                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                // The header is a padded flex bar with the --blue-color background and white text,
                // with its children pushed to opposite ends.
                builder9.append(
                        "<style>" +
                                "header {\n" +
                                "            display: flex;\n" +
                                "            padding-top: 1rem;\n" +
                                "            padding-bottom: 1rem;\n" +
                                "            padding-left: 1.2rem;\n" +
                                "            padding-right: 1.2rem;\n" +
                                "            justify-content: space-between;\n" +
                                "            align-items: center;\n" +
                                "            text-align: right;\n" +
                                "            color:white;\n" +
                                "            background-color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        h1 {\n" +
                                "            color:white;\n" +
                                "        }\n" +
                                "\n" +
                                "        .thank_you {\n" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            align-self: center;\n" +
                                "        }\n" +
                                "\n" +
                                "        p {\n" +
                                "            font-size: small;\n" +
                                "        }" +
                                "</style>"
                );


                builder9.append("</head>");


                builder9.append("<body class=\"page\">");
                // This layout has no title inside the header, so both branches are followed by the
                // same centered h3 title.
                if (AppPreferences.getHeaderStatus(context)) {
                    builder9.append(buildHeaderSpacer());
                } else {
                    builder9.append("<header>");
                    builder9.append(StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "");

                    builder9.append("<div>");
                    // The inline white color matches the style block's h1 rule and also covers the
                    // contact paragraph, which the style block does not color.
                    builder9.append("<h1 style='color:white'>");
                    builder9.append(company.getCompanyName());
                    builder9.append("</h1>");

                    builder9.append("<p style='color:white'>");
                    builder9.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
                    builder9.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
                    builder9.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
                    builder9.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
                    builder9.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    builder9.append("</p>");
                    builder9.append("</div>");
                    builder9.append("</header>");
                    builder9.append("<br>");
                }
                builder9.append("<h3 style='text-align:center'>")
                        .append(context.getString(R.string.title_expense))
                        .append("</h3>");
                // table=false because the h3 above already shows the title.
                builder9.append("<br>").append(buildDetailsSection(false, true));

                boolean doesNeedPayment9 = true;
                builder9.append("<br>").append(buildProductTable(true,
                        !doesNeedPayment9
                ));

                builder9.append(buildSignature()).append("</body>").append(buildWatermark()).append("</html>");

                html = builder9.toString();
                break;
            case 10:


                StringBuilder builder10 = new StringBuilder();
                String headerAttribute10 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                builder10.append("<html").append(headerAttribute10);
                builder10.append("<head>");

                builder10.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                        .append("<link rel=\"stylesheet\" href=\"style.css\">")
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +

                                AppUtils.scriptFontSString +
                                AppUtils.scriptFontMString +
                                AppUtils.scriptFontXMString +
                                AppUtils.scriptFontLString +
                                AppUtils.scriptFontXLString +
                                AppUtils.scriptFontXXLString);

                // .bottom is the shaded bar placed below the header; the .product rules give the
                // amount table blue top and bottom borders and shade both its header row and its
                // last row. With the single data row built by buildProductTable,
                // tr:nth-last-child(1) matches that data row, so both rows are shaded.
                builder10.append(
                        "<style> header {\n" +
                                "            display: flex;\n" +
                                "            align-items: center;\n" +
                                "        }\n" +
                                "\n" +
                                "        .logo {\n" +
                                "            width: 15rem\n" +
                                "        }\n" +
                                "\n" +
                                "        .bottom {\n" +
                                "            width: 95%;\n" +
                                "            margin: auto;\n" +
                                "            display: flex;\n" +
                                "            justify-content: space-between;\n" +
                                "            background-color:var(--border-color);\n" +
                                "            align-items: center;\n" +
                                "            padding: 5px;\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            font-size: medium;\n" +
                                "        }\n" +
                                "\n" +
                                "        .product {\n" +
                                "            border-bottom: 3px solid var(--blue-color);\n" +
                                "            border-top: 3px solid var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .product th,\n" +
                                "        .product tr:nth-last-child(1) {\n" +
                                "            background-color:  var(--border-color);\n" +
                                "            color: black;\n" +
                                "            font-weight: 600;\n" +
                                "            border: none;\n" +
                                "        }\n" +
                                "\n" +
                                "        .product tr {\n" +
                                "            border-bottom: 2px solid var(--border-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        p {\n" +
                                "            font-size: small;\n" +
                                "        }\n" +
                                "\n" +
                                "        .product td {\n" +
                                "            border: none\n" +
                                "        }\n" +
                                "\n" +
                                "        .balance .blue-text {\n" +
                                "            color: black\n" +
                                "        }\n" +
                                "\n" +
                                "        .balance .blue-text:nth-last-child(1) {\n" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .balance .line {\n" +
                                "            border-top: 2px solid black;\n" +
                                "        }" +
                                "</style>"
                );


                builder10.append("</head>");

                builder10.append("<body class=\"page\">");

                // Bar with the title, number and date, placed below the header
                StringBuilder bottomBuilder = new StringBuilder();
                // Built once and appended after either the spacer or the header. It holds the
                // expense label, then the expense and number labels joined with no space, a colon
                // and invoice.title, then the date label with invoice.footerNote.
                bottomBuilder.append("<div class=\"bottom\">")
                        .append("        <p class=\"a\">").append(context.getString(R.string.title_expense)).append("</p>")
                        .append("        <div>")
                        .append("            <th>").append(context.getString(R.string.title_expense)).append(context.getString(R.string.title_no)).append(":").append("</th>")
                        .append("            <td>").append(invoice.title).append("</td>")
                        .append("        </div>")

                        .append("        <div>")
                        .append("            <th>").append(context.getString(R.string.title_date)).append(":").append("</th>")
                        .append("            <td>").append(invoice.footerNote).append("</td>")
                        .append("        </div>")
                        .append("    </div>");
                String bottomBar = bottomBuilder.toString();

                // Only the part above the bar depends on the custom-header flag; the bar itself
                // appears in both cases.
                if (AppPreferences.getHeaderStatus(context)) {
                    builder10.append(buildHeaderSpacer()).append(bottomBar);
                } else {
                    builder10.append("<br><header style=' width: 95%; margin:auto'>");
                    builder10.append(StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "");

                    // The 20px left padding separates the company block from the logo on its left.
                    builder10.append("<div style='padding: 0px 0px 0px 20px'>");
                    builder10.append("<h1>");
                    builder10.append(company.getCompanyName());
                    builder10.append("</h1>");

                    builder10.append("<p>");
                    builder10.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
                    builder10.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
                    builder10.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
                    builder10.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
                    builder10.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    builder10.append("</p>");
                    builder10.append("</div>");
                    builder10.append("</header>")
                            .append(bottomBar);
                }
                // showPayment is passed as false directly, giving the "product" table that the
                // style block above decorates.
                builder10.append("<br>").append(buildProductTable(true,
                        false
                ));

                builder10.append(buildSignature()).append("</body>").append(buildWatermark()).append("</html>");

                html = builder10.toString();
                break;

            case 11:
                // Template 11 delegates to buildSplitLayout, the only layout that uses the
                // "product_table" class.
                String result = buildSplitLayout();
                html = result;

                break;

            case 12:
                // Template 12 delegates to buildSimpleLayout.
                String result1 = buildSimpleLayout();
                html = result1;
                break;

            default:
                // Fallback for any other number; it is the only layout whose head adds a viewport
                // meta and scripts that set --page-size, --page-height and --page-width on :root,
                // alongside changeColor.
                StringBuilder defaultbuilder = new StringBuilder();
                String headerAttribute11 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
                defaultbuilder.append("<html").append(headerAttribute11);
                defaultbuilder.append("<head>");

                defaultbuilder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                // The viewport meta fixes the layout width to the device width with no zoom beyond
                // 1.0.
                defaultbuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");

                defaultbuilder.append("<link rel=\"stylesheet\" href=\"style.css\">");

                // Each changePage function takes a CSS value and stores it in the matching custom
                // property on the root element; the property names here must match the ones the
                // stylesheet reads.
                defaultbuilder.append("<script> " +
                                        "function changeColor(selectedColor) { " +
                                        "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                        "}" +
                                        "</script> " +
                                        "<script> " +
                                        "function changePageSize(size) { " +
                                        "var root = document.querySelector(':root');" +
                                        "root.style.setProperty('--page-size', size)" +
                                        "}" +
                                        "</script> " +
                                        "<script> " +
                                        "function changePageHeight(size) { " +
                                        "var root = document.querySelector(':root');" +
                                        "root.style.setProperty('--page-height', size)" +
                                        "}" +
                                        "</script> " +
                                        "<script> " +
                                        "function changePageWidth(size) { " +
                                        "var root = document.querySelector(':root');" +
                                        "root.style.setProperty('--page-width', size)" +
                                        "}" +
                                        "</script> " +
                                        AppUtils.scriptFontSString +
                                        AppUtils.scriptFontMString +
                                        AppUtils.scriptFontXMString +
                                        AppUtils.scriptFontLString +
                                        AppUtils.scriptFontXLString +
                                        AppUtils.scriptFontXXLString
                )
                        .append(
                                "<style>" +
                                        "header {" +
                                        "display: flex;" +
                                        "justify-content: space-between;" +
                                        "align-items: center;" +
                                        "}" +
                                        "</style>"
                        );

                defaultbuilder.append("</head>");

                defaultbuilder.append("<body class=\"page\">");

                AppPreferences.getOrganizationPurchaseStatus(context);

                // buildHeader(false) adds a rule under the company header, or returns only the
                // spacer when the custom header is on.
                defaultbuilder.append(buildHeader(false));

                // table=true shows the expense title above the number and date table.
                defaultbuilder.append(buildDetailsSection(true, true));

                boolean doesNeedPayment11 = true;
                // Unlike the numbered templates, deletingCheckVouhcer is false here, so the amount
                // table gets no inline width or centering.
                defaultbuilder.append("<br>").append(buildProductTable(false,
                        !doesNeedPayment11
                ));

                defaultbuilder.append(buildSignature()).append("</body>").append(buildWatermark()).append("</html>");

                html = defaultbuilder.toString();
                break;
        }

        return html;
    }

    /**
     * Table with the particulars, client or payment mode and the amount
     *
     * @param deletingCheckVouhcer true: the table is centered with 95% width
     * @param showPayment          true: uses the "product_table" class, else "product"
     */
    public String buildProductTable(boolean deletingCheckVouhcer, boolean showPayment) {
        // Builds the header row and the single data row in separate builders inside one try block,
        // then wraps both in a table whose class depends on showPayment. If something throws
        // partway, the rows built so far are still wrapped and returned, so callers always receive
        // a table element.
        StringBuilder headerBuilderTitle = new StringBuilder();
        StringBuilder dataBuilder = new StringBuilder();

        try {
            headerBuilderTitle.append("<tr>");
            // Text columns align to alignLeft and the amount to alignRight; in right-to-left
            // builds these swap, so the amount column sits at the left edge.
            headerBuilderTitle.append("<th style='text-align:" + alignLeft + "'>" +
                    context.getString(R.string.title_particular)
                    + "</th>");
            // showLogo true labels the second column as client, false as payment mode; the cell
            // below shows templateName in both cases.
            String client = invoice.showLogo ? context.getString(R.string.title_client) : context.getString(R.string.title_payment_mode);
            headerBuilderTitle.append("<th style='text-align:" + alignLeft + "'>" + client + "</th>");
            headerBuilderTitle.append("<th style='text-align:" + alignRight + "'>" + context.getString(R.string.title_amount) + "</th>");
            headerBuilderTitle.append("</tr>");

            dataBuilder.append("<tr>");
            // The first cell stacks documentType over pageSize, separated by a line break.
            dataBuilder.append("<td style='text-align:" + alignLeft + "'>" + invoice.documentType + "<br>" + invoice.pageSize + "</td>");
            dataBuilder.append("<td style='text-align:" + alignLeft + "'>" + invoice.templateName + "</td>");

            // taxRate is formatted with the currency, number format and decimal place count read
            // from the stored appSettings at this call.
            String paymentAmount = AppUtils.addCurrencyToDouble(appSettings.getSetting().getCurrency(),
                    appSettings.getSetting().getNumberFormat(),
                    invoice.taxRate,
                    appSettings.getSetting().getDecimalPlace());
            dataBuilder.append("<td style='text-align:" + alignRight + "'>" + paymentAmount + "</td>");
            dataBuilder.append("</tr>");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied only when deletingCheckVouhcer is true; otherwise the opening tag ends right
        // after the class attribute.
        String headerStyle = "style=' width: 95%; margin:auto'";
        // The two branches differ only in class name: "product_table" when showPayment is true,
        // which only buildSplitLayout passes and styles, and "product" otherwise.
        if (showPayment) {
            StringBuilder paymentHeader = new StringBuilder();
            paymentHeader.append("<table class=\"product_table\"");
            paymentHeader.append(deletingCheckVouhcer ? headerStyle : "").append(">");
            paymentHeader.append(headerBuilderTitle);
            paymentHeader.append(dataBuilder);
            paymentHeader.append("</table>");
            return paymentHeader.toString();
        } else {
            StringBuilder normalBuilder = new StringBuilder();
            normalBuilder.append("<table class=\"product\"");
            normalBuilder.append(deletingCheckVouhcer ? headerStyle : "").append(">");
            normalBuilder.append(headerBuilderTitle);
            normalBuilder.append(dataBuilder);
            normalBuilder.append("</table>");
            return normalBuilder.toString();
        }
    }

    /**
     * Builds template 11: a centered h1 title, a header row holding the company block at 70% width
     * and a bordered number and date table, then the amount table inside a side-bordered
     * container, the signature and the watermark.
     */
    public String buildSplitLayout() {
        // The divider goes on the left of a cell in left-to-right builds and on the right in
        // right-to-left ones; the same string is reused for the invoice_details rows, .shipTo and
        // .right.
        String rightHasLine = "border-left: 1px solid black;";
        if (rightToLeft) {
            rightHasLine = "border-right: 1px solid black;";
        }

        StringBuilder builder = new StringBuilder();
        String headerAttribute11 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
        builder.append("<html").append(headerAttribute11);
        builder.append("<head>");
        builder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                .append("<link rel=\"stylesheet\" href=\"style.css\">")
                .append("<script> " +
                        "function changeColor(selectedColor) { " +
                        "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                        "}" +
                        "</script> " +
                        AppUtils.scriptFontSString +
                        AppUtils.scriptFontMString +
                        AppUtils.scriptFontXMString +
                        AppUtils.scriptFontLString +
                        AppUtils.scriptFontXLString +
                        AppUtils.scriptFontXXLString
                );


        // Every invoice_details row gets a bottom border except the last, so the number and date
        // cells are separated by one line; .product_table collapses borders and draws lines
        // between cells on every side except above the header row.
        builder.append(
                "<style>" +
                        "        header {\n" +
                        "            display: flex;\n" +
                        "            justify-content: space-between;\n" +
                        "            align-items: center;\n" +
                        "            border: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .a {\n" +
                        "            transform: translateX(50%);\n" +
                        "        }\n" +
                        "\n" +
                        "        h1 {\n" +
                        "            color: black;\n" +
                        "        }\n" +
                        "\n" +
                        "        p {\n" +
                        "            font-size: small;\n" +
                        "        }\n" +
                        "\n" +
                        "        .invoice_details {\n" +
                        "            text-align:" + alignLeft + ";" +
                        "        }\n" +
                        "\n" +
                        "        .invoice_details tr {\n" +
                        rightHasLine +
                        "            border-bottom: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .invoice_details tr:nth-last-child(1) {\n" +
                        "            border-bottom: none;\n" +
                        "        }\n" +
                        "\n" +
                        "        .invoice_details th {\n" +
                        "            padding-left: 0.3rem;\n" +
                        "            padding-right: 5rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .header_company {\n" +
                        "            padding-left: 0.5rem;\n" +
                        " flex:  0 0 70%;" +
                        "        }\n" +
                        "\n" +
                        "        .bottom_header {\n" +
                        "            border: 1px solid black;\n" +
                        "            border-top: none;\n" +
                        "            border-bottom: none;\n" +
                        "            display: flex;\n" +
                        "            justify-content: space-between;\n" +
                        "        }\n" +
                        "\n" +
                        "        .billTo {\n" +
                        "            padding: 0.5rem;\n" +
                        " box-sizing: border-box;\n" +
                        " flex:  0 0 50%;" +
                        "        }\n" +
                        "\n" +
                        "        .shipTo {\n" +
                        "            padding: 0.5rem;\n" +
                        rightHasLine +
                        "            text-align: left;\n" +
                        " box-sizing: border-box;\n" +
                        " flex:  0 0 50%;" +
                        "        }\n" +
                        "\n" +
                        "        .product_table {\n" +
                        " width: 100%;" +
                        "            border-collapse: collapse;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product_table th {\n" +
                        "            border-top: none;\n" +
                        "padding: 0.3rem;" +
                        "            border-bottom: 1px solid black;\n" +
                        "            border-right: 1px solid black;\n" +
                        "            border-left: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product_table td {\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "            border-left: 1px solid black;\n" +
                        "            border-right: 1px solid black;\n" +
                        "padding: 0.3rem;" +
                        "        }\n" +
                        "\n" +
                        "        .table_ship_product {\n" +
                        "            width: 100%;\n" +
                        "            display: flex;\n" +
                        "            flex-direction: column;\n" +
                        "        }\n" +
                        "\n" +
                        "\n" +
                        "        .payable tr {\n" +
                        "            font-size: 0.82rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .payment_detail_balance {\n" +
                        "            width: 95%;\n" +
                        "            display: grid;\n" +
                        "            margin: auto;\n" +
                        "padding-left:2px;\n" +
                        "padding-right:2px;\n" +
                        "            border-left: 1px solid black;\n" +
                        "            border-right: 1px solid black;\n" +
                        "            grid-template-columns: 2fr;\n" +
                        "        }\n" +
                        "\n" +
                        "        #payment_detail {\n" +
                        "            display: flex;\n" +
                        "            border-top: none;\n" +
                        "\n" +
                        "        }\n" +
                        "\n" +
                        "        .payment {\n" +
                        "  flex:  0 0 65%;" +
                        "            padding: 0.3rem;\n" +
                        "\n" +
                        "        }\n" +
                        "\n" +
                        "        .balance {\n" +
                        "            width: 100%;\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .balance th {\n" +
                        "            padding-left: 2px;\n" +
                        "        }\n" +
                        "\n" +
                        "        .balance td {\n" +
                        "            padding-right: 2px;\n" +
                        "        }\n" +
                        "\n" +
                        "        #footer {\n" +
                        "            border: 1px solid black;\n" +
                        "            margin: 0 1rem;\n" +
                        "            border-top: none;\n" +
                        "            display: flex;\n" +
                        "            flex-direction: row;\n" +
                        "        }\n" +
                        "\n" +
                        "        .right {\n" +
                        "  flex:  0 0 33.333333%;" +
                        rightHasLine +
                        "        }\n" +
                        "\n" +
                        "        .right_footer {\n" +
                        "            text-align: center;\n" +
                        "            padding: 5px;\n" +
                        "        }\n" +
                        "\n" +
                        "        .thank {\n" +
                        "            padding: 0.5rem\n" +
                        "        }\n" +
                        "\n" +
                        "        .qr_code {\n" +
                        "            margin-right: 1rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .filler {\n" +
                        "            height: 5rem;\n" +
                        "        }" +
                        "</style>"
        );
        builder.append("</head>");
        builder.append("<body class=\"page\">");
        builder.append("<br>");

        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append("<h1 style='text-align:center'>")
                .append(context.getString(R.string.title_expense))
                .append("</h1>");
        // The title is a centered h1 above the bordered header.
        builder.append(titleBuilder);
        StringBuilder invoiceBuilder = new StringBuilder();
        // Each label and its value share one th cell, separated by <br>: the expense label, a
        // space and the number label over invoice.title, then the date label over
        // invoice.footerNote.
        invoiceBuilder.append(" <table class=\"invoice_details\">\n" +
                "            <tr>\n" +
                "                <th>").append(context.getString(R.string.title_expense))
                .append(" ")
                .append(context.getString(R.string.title_no)).
                append("<br>").append(invoice.title)
                .append("</th>\n" +
                        "            </tr>\n" +
                        "            <tr>\n" +
                        "                <th>")
                .append(context.getString(R.string.title_date))
                .append("<br>")
                .append(invoice.footerNote)
                .append("</th>\n" +
                        "            </tr>\n" +
                        "        </table>");


        StringBuilder bodyBuilder = new StringBuilder();
        // header_company has a fixed 70% flex basis, so the number and date table gets the
        // remaining width of the header row.
        bodyBuilder.append("<header style=' width: 95%; margin:auto'><div  class=\"header_company\">");
        bodyBuilder.append("<h1>")
                .append(company.getCompanyName())
                .append("</h1>");

        bodyBuilder.append("<p>");
        bodyBuilder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
        bodyBuilder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
        bodyBuilder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
        bodyBuilder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
        bodyBuilder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
        bodyBuilder.append("</p></div>")
                .append(invoiceBuilder)
                .append("</header>");
        // The table_ship_product div opened here is closed by the first </div> appended below, so
        // it ends up empty; the amount table goes into the payment_detail_balance container
        // instead.
        bodyBuilder.append("<div class=\"table_ship_product\">");
        builder.append(bodyBuilder);
        boolean showPayment = true;
        // showPayment=true selects the "product_table" class styled above with full width and
        // collapsed borders; deletingCheckVouhcer=false leaves out the inline width, since the
        // container already sets 95%.
        builder.append("</div><div class=\"payment_detail_balance\">")
                .append(buildProductTable(false, showPayment));
        builder.append("</div>");
        builder.append(buildSignature());
        builder.append("</body>").append(buildWatermark()).append("</html>");
        return builder.toString();
    }

    /**
     * Builds template 12: logo at the start of the header and contact lines at the end, then a
     * section with a large title, the company name and address, followed by the number and date
     * table, the amount table, the signature and the watermark.
     */
    public String buildSimpleLayout() {
        StringBuilder builder = new StringBuilder();
        String headerAttribute11 = dirAttribute.isEmpty() ? ">" : dirAttribute + ">";
        builder.append("<html").append(headerAttribute11);
        builder.append("<head>");
        builder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                .append("<link rel=\"stylesheet\" href=\"style.css\">")
                .append("<script> " +
                        "function changeColor(selectedColor) { " +
                        "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                        "}" +
                        "</script> " +
                        AppUtils.scriptFontSString +
                        AppUtils.scriptFontMString +
                        AppUtils.scriptFontXMString +
                        AppUtils.scriptFontLString +
                        AppUtils.scriptFontXLString +
                        AppUtils.scriptFontXXLString
                );


        // .a uses a fixed left alignment rather than alignLeft, so the large title stays on the
        // left in right-to-left builds as well; .product rows get only light bottom borders.
        builder.append(
                "<style> header {\n" +
                        "            margin: 1rem;\n" +
                        "            display: flex;\n" +
                        "            justify-content: space-between;\n" +
                        "            align-items: center;\n" +
                        "            text-align: right;\n" +
                        "        }\n" +
                        "\n" +
                        "        hr {\n" +
                        "            height: 0.1rem;\n" +
                        "            color: black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product {\n" +
                        "            margin: 0;\n" +
                        "            width: 100%;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product th,\n" +
                        "        .product td {\n" +
                        "            border-bottom: 1px solid rgb(199, 194, 194);\n" +
                        "            border-left: 0;\n" +
                        "            border-right: 0;\n" +
                        "        }\n" +
                        "\n" +
                        "        .white-text {\n" +
                        "            color: var(--white-color);\n" +
                        "        }\n" +
                        "\n" +
                        "        .bg {\n" +
                        "            background-color: var(--blue-color);\n" +
                        "            padding: 0.3rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .display {\n" +
                        "            display: flex;\n" +
                        "            flex-direction: column;\n" +
                        "        }\n" +
                        "\n" +
                        "        .a {\n" +
                        "            font-size: xx-large;\n" +
                        "text-align:left;" +
                        "            color: var(--blue-color);\n" +
                        "        }\n" +
                        "\n" +
                        "        .bolder {\n" +
                        "            font-weight: 600;\n" +
                        "        }" +
                        "</style>"
        );
        builder.append("</head>");
        builder.append("<body class=\"page\">");

        // The custom header replaces both the header and the title section, so no title heading
        // appears then; the details table still labels the number row with the expense label.
        if (AppPreferences.getHeaderStatus(context)) {
            builder.append(buildHeaderSpacer());
        } else {
            // The logo div is always emitted, empty when no path is set, so the contact block
            // keeps its place at the far end of the header.
            builder.append("<header><div>");
            builder.append(StringUtils.isNotEmpty(company.getLogo_path()) ? "<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='" + loadImageAsDataUri(company.getLogo_path()) + "'>" : "");
            builder.append("</div><div><p>");

            builder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
            builder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
            builder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
            builder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
            // The section below the header shows the title, the company name as h3 and the address
            // again in its own paragraph, then a rule.
            builder
                    .append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "")
                    .append("</p></div></header><section ")
                    .append("style=' width: 95%; margin:auto'")
                    .append(">\n" +
                            "        <div>\n" +
                            "            <p class=\"a\">")
                    .append(context.getString(R.string.title_expense))
                    .append("</p>\n" +
                            "            <h3>")
                    .append(company.getCompanyName())
                    .append("</h3>\n" +
                            "        </div>\n" +
                            "        <p>")
                    .append((StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() : "") + "</p>\n\n    </section>\n    <hr>");
        }

        // table=false because the title either appears in the section above or, with a custom
        // header, not at all.
        builder.append("<br>").append(buildDetailsSection(false, true));

        // showpayment=false picks the "product" class; with deletingCheckVouhcer false there is no
        // inline width, and the style block above sets .product to full width with no margin.
        boolean showpayment = false;
        builder.append("<br>")
                .append(buildProductTable(false, showpayment));
        builder.append(buildSignature());
        // As in the other layouts, the watermark is appended after </body> and before </html>.
        builder.append("</body>").append(buildWatermark()).append("</html>");


        return builder.toString();
    }

}
