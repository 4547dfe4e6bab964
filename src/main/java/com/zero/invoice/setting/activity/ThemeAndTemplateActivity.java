/*
 * Lets the user pick an invoice template, theme color, font size and background, and previews the
 * result as HTML in a WebView before saving. onCreate binds the views by id, reads the stored
 * setting and font-size preference, wires the listeners and configures the WebView, then calls
 * loadPreview. loadPreview renders the HTML for the static templateIndex. Once the page finishes,
 * it pushes the color, font sizes and page size into the page through JavaScript. The margin,
 * opacity and header dialog callbacks and background changes all call loadPreview again. Only the
 * Save button writes the setting, with its template number, to the database row keyed by recordId.
 */
package com.zero.invoice.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.FontSize;
import com.zero.invoice.model.Margin;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.FileUtils;
import com.zero.invoice.utils.FileUtils;

import app.invoice.ui.BaseActivity;
import app.invoice.adapter.BackgroundAdapter;
import app.data.DatabaseManager;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.ui.binding.ReportDetailBinding;
import app.ui.binding.SaveCancelBinding;
import app.billform.ui.HeaderSettingsDialog;
import app.billform.ui.MarginDialog;
import app.billform.ui.OpacityDialog;
import app.report.html.InvoiceDocument;
import app.report.html.InvoiceHtmlGenerator;
import app.crypto.AppPreferences;
import app.ui.listener.ColorCancelListener;
import app.ui.listener.FontSizeSwitchListener;
import app.ui.listener.IndexDecrementListener;
import app.ui.listener.IndexIncrementListener;
import app.ui.listener.MoreOptionsClickListener;
import app.ui.listener.TemplateDialogListener;
import app.ui.listener.ThemeColorListener;
import app.ui.listener.ThemeRefreshListener;

import java.io.File;
import java.io.IOException;

import lib.kingja.switchbutton.SwitchMultiButton;

public class ThemeAndTemplateActivity extends BaseActivity implements View.OnClickListener, BackgroundAdapter.BackgroundSelectCallback, OpacityDialog.OpacityListener, HeaderSettingsDialog.HeaderSettingsListener, MarginDialog.MarginListener {

    /**
     * Replaced by a new instance after each successful background copy in saveBackground, so other
     * code must not hold on to an older reference.
     */
    public BackgroundAdapter backgroundAdapter;
    public ReportDetailBinding binding;
    public ApplicationSetting applicationSetting;
    public Context context;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them; onCreate resets it from the stored setting's template number.
     */
    public static int templateIndex;
    /**
     * Index passed to AppUtils.getFontSizes for the preview, read from the "font_size" preference
     * in onCreate; 0 when the preference is absent.
     */
    public int fontSizeIndex = 0;
    /**
     * Row key used by the Save path in onClick when updating the setting; taken from
     * AppPreferences.getOrganizationId during onCreate.
     */
    public long recordId;

    /**
     * Returns the channels of a color string as {red, green, blue}, each 0–255. Input accepted by
     * StringUtils.isEmpty gives {0, 0, 0} without being parsed.
     */
    public static int[] parseRgb(String color) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(color)) {
            return new int[]{0, 0, 0};
        } else {
            // For example "#FF8000" gives {255, 128, 0}; Color.parseColor throws
            // IllegalArgumentException for strings it cannot parse, and the exception is not
            // caught here.
            int col = Color.parseColor(color);
            return new int[]{Color.red(col), Color.green(col), Color.blue(col)};
        }
    }

    @Override
    public void onMarginSaved(Margin margin) {
        // The margin argument is not read; the rebuilt preview takes the margin from the "margin"
        // preference inside onPageFinished.
        loadPreview();
    }

    /**
     * Accepts only jpg, jpeg, png or bmp, compared case-sensitively. The extension from the
     * content resolver's MIME type wins; the file path suffix is used only when that one is
     * rejected by StringUtils.isNotEmpty. A path with no dot yields the whole path as its suffix. Every
     * rejection shows a toast.
     */
    public final boolean isValidImage(Uri uri) {
        File file = new File(uri.getPath());
        String type = context.getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        String path = file.getAbsolutePath();
        // For example "/storage/pic.jpg" gives "jpg"; a suffix such as "PNG" fails the later
        // checks because they compare case-sensitively.
        String extensionFile = path.substring(path.lastIndexOf(".") + 1);

        if (org.apache.commons.lang3.StringUtils.isNotEmpty(extension)) {
            if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("bmp")) {
                return true;
            } else {
                AppUtils.showToast(context, getString(R.string.title_incorrect_format));
                return false;
            }
        } else {
            if (extensionFile.equals("jpg") || extensionFile.equals("png") || extensionFile.equals("jpeg") || extensionFile.equals("bmp")) {
                return true;
            } else {
                AppUtils.showToast(context, getString(R.string.title_incorrect_format));
                return false;
            }
        }
    }

    public final void showColorDialog() {
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);

        builder.setTitle(getString(R.string.title_choose_option));

        // The dialog's preference name is set only when its picker view exists.
        if (builder.getColorPickerView() != null) {
            builder.getColorPickerView().setPreferenceName("colorOptionPref");
        }

        // Saving and cancelling are handled by the listener objects, which receive this activity
        // so they can act on it.
        builder.setPositiveButton(getString(R.string.title_save), new ThemeColorListener(this));

        builder.setNegativeButton(getString(R.string.title_cancel), new ColorCancelListener(this));
        // Only hue and brightness can be chosen, since the picker shows no alpha slider.
        builder.attachAlphaSlideBar(false);
        builder.attachBrightnessSlideBar(true);

        builder.setBottomSpace(12);

        builder.show();
    }

    /**
     * Opens a chooser for any image content; the pick comes back through onActivityResult with the
     * given request code. If starting it throws, the stack trace is printed and nothing else
     * happens.
     */
    public void openImagePicker(int code) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int calculateInitialScale() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("Width", metrics.widthPixels + " " + metrics.heightPixels + " "
                + metrics.densityDpi);
        double deviceWidth;
        double deviceHeight;

        deviceHeight = 842;

        // The divisor stays 842 unless the screen height is below 1400 pixels, in which case it
        // becomes 1123.
        if (metrics.heightPixels < 1400 && metrics.heightPixels < 1400)
            deviceHeight = 1123;

        deviceWidth = metrics.widthPixels;

        // Percentage passed to WebView.setInitialScale. For example, a 1080 x 2340 screen keeps
        // 842, and 1080 / 842 * 100 = 128.26 truncates to 128.
        return Double.valueOf((deviceWidth / deviceHeight) * 100).intValue();
    }

    /**
     * Rebuilds the whole preview from current state: it shows the spinner, reads invoice data,
     * loads fresh HTML, then styles the page once it finishes loading.
     */
    public final void loadPreview() {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            // The catch below covers only this synchronous preparation; anything thrown later
            // inside the posted runnable or onPageFinished runs outside this try.
            final InvoiceDocument invoiceDocument = AppUtils.getPdfData(context);
            Handler handler = new Handler();
            // A zero-delay post runs the generation on a later pass of the current thread's
            // looper, after the spinner change has been queued.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InvoiceHtmlGenerator invoiceHtmlGenerator = new InvoiceHtmlGenerator(invoiceDocument, context);

                    // The asset base URL makes relative references in the generated HTML resolve
                    // against the app's bundled assets.
                    binding.webView.loadDataWithBaseURL("file:///android_asset/", invoiceHtmlGenerator.buildTemplate(templateIndex), "text/HTML", "UTF-8", "");

                    // The styling calls below need the page's script loaded, so they run in
                    // onPageFinished rather than straight after the load call.
                    binding.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            binding.progressBar.setVisibility(View.GONE);
                            int[] rgb = parseRgb(applicationSetting.getSetting().getSelectedColor());
                            // Produces a CSS color string; {255, 128, 0} becomes "rgb(255,128,0)",
                            // and an empty selected color gives "rgb(0,0,0)".
                            String color = new StringBuilder("rgb(").append(rgb[0]).append(",").append(rgb[1]).append(",").append(rgb[2]).append(")").toString();
                            SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);

                            String marginJson = preferences.getString("margin", "");
                            String pdfSize = AppPreferences.getPageSize(context);

                            String pageWidth = AppUtils.pageWidth(pdfSize);
                            String pageHeight = AppUtils.pageHeight(pdfSize);

                            Margin margin = new Gson().fromJson(marginJson, Margin.class);
                            // The six size values from this FontSize are each sent with a "px"
                            // suffix to a matching page function, one per size step.
                            FontSize fontSize = AppUtils.getFontSizes(fontSizeIndex);

                            binding.webView.evaluateJavascript("javascript:changeColor('" + color + "')", null);

                            binding.webView.evaluateJavascript(new StringBuilder("javascript:changeSFont('").append(fontSize.getS()).append("px')").toString(), null);
                            binding.webView.evaluateJavascript(new StringBuilder("javascript:changeXMFont('").append(fontSize.getXM()).append("px')").toString(), null);
                            binding.webView.evaluateJavascript(new StringBuilder("javascript:changeMFont('").append(fontSize.getM()).append("px')").toString(), null);
                            binding.webView.evaluateJavascript(new StringBuilder("javascript:changeLFont('").append(fontSize.getL()).append("px')").toString(), null);
                            binding.webView.evaluateJavascript(new StringBuilder("javascript:changeXLFont('").append(fontSize.getXL()).append("px')").toString(), null);
                            binding.webView.evaluateJavascript(new StringBuilder("javascript:changeXXLFont('").append(fontSize.getXXL()).append("px')").toString(), null);
                            // The page size name and its width and height strings, all derived
                            // from the stored page size, are sent as quoted string arguments.
                            binding.webView.evaluateJavascript("javascript:changePageSize('" + pdfSize + "')", null);
                            binding.webView.evaluateJavascript("javascript:changePageWidth('" + pageWidth + "')", null);
                            binding.webView.evaluateJavascript("javascript:changePageHeight('" + pageHeight + "')", null);
                        }
                    });
                }
            }, 0);
        } catch (Exception e) {
            // Hides the spinner on failure so it does not stay visible, and reports the exception
            // to Crashlytics.
            binding.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The option is stored in memory and in AppPreferences only; the database is written only when
     * Save is pressed in onClick.
     */
    public void onBackgroundOptionChanged(String value) {
        applicationSetting.getSetting().setBackgroundOption(value);
        AppPreferences.setSetting(context, applicationSetting);
        // Redraws the list so its selection reflects the new option before the preview is
        // regenerated.
        backgroundAdapter.notifyDataSetChanged();
        loadPreview();
    }

    /**
     * Copies a picked image into the Background folder under app storage and rebuilds the
     * background list so it can include the new file.
     */
    public final String saveBackground(String filePath) {
        File file = new File(FileUtils.getStoragePath(context));
        try {
            file = new File(FileUtils.getStoragePath(context) + File.separator + "Background");

            if (!file.exists()) {
                file.mkdirs();
            }

            // The name is made unique by time, e.g. "background_123456.png", so repeated saves do
            // not overwrite each other.
            file = new File(file, String.format("background_%d.png", System.currentTimeMillis()));

            // With a null source nothing is copied and the list is left as it was.
            if (filePath != null) {
                if (!FileUtils.copyFile(new File(filePath), file)) {
                    throw new IOException("Background not copied");
                }
                // The adapter is rebuilt only after a copy with a non-null source succeeded.
                backgroundAdapter = new BackgroundAdapter(context, applicationSetting, this);
                binding.recyclerView.setAdapter(backgroundAdapter);
            }
        } catch (Exception e) {
            // A failed copy or folder error ends here: the user sees a save-error toast and the
            // caller gets null.
            e.printStackTrace();
            AppUtils.showToast(context, getString(R.string.error_record_not_save));
            return null;
        }

        // Returns the target path whether or not a copy was made, or null when saving failed.
        return file.getPath();
    }

    public void updateTemplateTitle() {
        // Shows a one-based position, so templateIndex 0 shows "1 / 13" after the title.
        binding.secondLabel.setText(getString(R.string.title_template) + " " + (templateIndex + 1) + " / 13");
    }

    @Override
    public void onOpacitySaved(int value) {
        // The opacity value is not read here; the preview is simply rebuilt from the current
        // settings.
        loadPreview();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 107 and a non-null intent are handled; all other results
        // are ignored.
        if (requestCode == 107 && data != null) {
            try {
                Uri selectedImageUri = data.getData();

                if (isValidImage(selectedImageUri)) {
                    // The content Uri is resolved to a file path before copying, and the copy
                    // happens only when the format check passes.
                    String path = FileUtils.getFilePath(getApplicationContext(), selectedImageUri);
                    saveBackground(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen without writing anything, so edits kept only in memory are
        // dropped.
        if (v == binding.headerBlock.cancelText) {
            finish();
        } else if (v == binding.headerBlock.saveText) {
            // The template shown in the preview becomes the stored template number just before the
            // database update.
            applicationSetting.getSetting().setTemplateNumber(templateIndex);
            ApplicationSettingDaoImpl dao = DatabaseManager.getInstance(this).database.applicationSettingDao();
            int row = dao.updateSetting(recordId, applicationSetting.getSetting(), 1);
            // Preferences are updated, a sync is started and the screen closes only when at least
            // one row changed. Otherwise an error toast shows and the screen stays open for
            // another try.
            if (row > 0) {
                AppPreferences.setSetting(this, applicationSetting);
                AppUtils.showToast(getApplicationContext(), getString(R.string.title_setting_updated));
                AppUtils.syncData(this);
                finish();
            } else {
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so listeners and callbacks can use the activity as a Context through this field.
        context = this;

        // Inflated without a parent; it becomes the content view only after every required child
        // is found.
        View root = getLayoutInflater().inflate(R.layout.activity_theme_and_template, null, false);
        ReportDetailBinding views = null;
        int missingId;
        // Look up every required view; on the first missing one, fail with its id
        findViews:
        {
            // missingId always holds the id of the lookup just tried, so a break leaves it naming
            // the view that was not found.
            missingId = R.id.bt_next;
            ImageView nextButton = root.findViewById(missingId);
            if (nextButton == null) break findViews;
            missingId = R.id.bt_pre;
            ImageView previousButton = root.findViewById(missingId);
            if (previousButton == null) break findViews;
            missingId = R.id.container;
            RelativeLayout container = root.findViewById(missingId);
            if (container == null) break findViews;
            missingId = R.id.layout_common_footer;
            View footerView = root.findViewById(missingId);
            if (footerView == null) break findViews;
            SaveCancelBinding footer = SaveCancelBinding.bind(footerView);
            missingId = R.id.ll_count;
            LinearLayout countLayout = root.findViewById(missingId);
            if (countLayout == null) break findViews;
            missingId = R.id.ll_watermark;
            LinearLayout watermarkLayout = root.findViewById(missingId);
            if (watermarkLayout == null) break findViews;
            // The root itself must be a RelativeLayout; any other root type throws
            // ClassCastException here.
            RelativeLayout mainLayout = (RelativeLayout) root;
            missingId = R.id.pb;
            ProgressBar progressBar = root.findViewById(missingId);
            if (progressBar == null) break findViews;
            missingId = R.id.pdfView;
            ViewPager pdfView = root.findViewById(missingId);
            if (pdfView == null) break findViews;
            missingId = R.id.rv_background;
            RecyclerView backgroundList = root.findViewById(missingId);
            if (backgroundList == null) break findViews;
            missingId = R.id.swbSize;
            SwitchMultiButton sizeSwitch = root.findViewById(missingId);
            if (sizeSwitch == null) break findViews;
            missingId = R.id.tv_color;
            TextView colorText = root.findViewById(missingId);
            if (colorText == null) break findViews;
            missingId = R.id.tv_count;
            TextView countText = root.findViewById(missingId);
            if (countText == null) break findViews;
            missingId = R.id.tv_opacity;
            TextView opacityText = root.findViewById(missingId);
            if (opacityText == null) break findViews;
            missingId = R.id.tv_setHeader;
            TextView headerText = root.findViewById(missingId);
            if (headerText == null) break findViews;
            missingId = R.id.tv_waterMark;
            TextView watermarkText = root.findViewById(missingId);
            if (watermarkText == null) break findViews;
            missingId = R.id.webview;
            WebView webView = root.findViewById(missingId);
            if (webView == null) break findViews;
            views = new ReportDetailBinding(mainLayout, nextButton, previousButton, container, footer,
                    countLayout, watermarkLayout, mainLayout, progressBar, pdfView, backgroundList,
                    sizeSwitch, colorText, countText, opacityText, headerText, watermarkText, webView);
        }
        // views is still null only when the block was left by a break, so the error names the
        // first missing view.
        if (views == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = views;
        setContentView(root);

        // Must be set before Save is pressed, since onClick updates the row with this id.
        recordId = AppPreferences.getOrganizationId(this);

        // Each helper listener receives this activity so it can act on its state, such as the
        // template index or theme color.
        binding.firstLabel.setOnClickListener(new ThemeRefreshListener(this));

        binding.fourthLabel.setOnClickListener(new TemplateDialogListener(this));

        binding.thirdLabel.setOnClickListener(new MoreOptionsClickListener(this));

        binding.image.setOnClickListener(new IndexIncrementListener(this));

        binding.secondImage.setOnClickListener(new IndexDecrementListener(this));

        binding.switchButton.setOnSwitchListener(new FontSizeSwitchListener(this));

        binding.headerBlock.saveText.setOnClickListener(this);

        binding.headerBlock.cancelText.setOnClickListener(this);

        applicationSetting = AppPreferences.getSetting(context);

        SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        // Read before the switch below, which maps it to a tab position.
        fontSizeIndex = preferences.getInt("font_size", 0);
        templateIndex = applicationSetting.getSetting().getTemplateNumber();

        // An empty selected color falls back to black for the color swatch, matching parseRgb's
        // {0, 0, 0} for the preview.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(applicationSetting.getSetting().getSelectedColor())) {
            binding.firstLabel.setBackgroundColor(Color.parseColor(applicationSetting.getSetting().getSelectedColor()));
        } else {
            binding.firstLabel.setBackgroundColor(Color.BLACK);
        }

        // Lays out the background choices in a single horizontal row.
        LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        backgroundAdapter = new BackgroundAdapter(context, applicationSetting, this);
        binding.recyclerView.setAdapter(backgroundAdapter);

        // Stored index and tab position differ: 1 maps to tab 1, 2 to 3, 3 to 4, 4 to 5, 5 to 0,
        // and 0 or any other value to tab 2.
        switch (fontSizeIndex) {
            case 1:
                binding.switchButton.setSelectedTab(1);
                break;
            case 2:
                binding.switchButton.setSelectedTab(3);
                break;
            case 3:
                binding.switchButton.setSelectedTab(4);
                break;
            case 4:
                binding.switchButton.setSelectedTab(5);
                break;
            case 5:
                binding.switchButton.setSelectedTab(0);
                break;
            default:
                binding.switchButton.setSelectedTab(2);
                break;
        }

        updateTemplateTitle();

        // JavaScript must be on for the evaluateJavascript styling calls in loadPreview to run.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // With the wide viewport off, the page is scaled by the percentage from
        // calculateInitialScale set just below.
        binding.webView.getSettings().setUseWideViewPort(false);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setInitialScale(calculateInitialScale());
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Called last, once the binding, settings, font index and template index are all set,
        // because the preview reads every one of them.
        loadPreview();
    }

    @Override
    public void onHeaderSettingsSaved(int alignment, boolean isHide) {
        // The alignment and hide flag are not used here; the preview is rebuilt from the current
        // settings.
        loadPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 104 is handled; when it is granted, the app folder is created and the
        // preview reloads, and when it is denied, a toast is shown.
        switch (requestCode) {
            case 104:
                if (!AppUtils.isPermissionGranted(grantResults)) {
                    AppUtils.showToast(context, "Permission not granted");
                } else {
                    AppUtils.createAppFolder(context);
                    loadPreview();
                }
        }
    }
}
