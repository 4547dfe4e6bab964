/*
 * Shows the organization's products with name search, select-all and two header actions. onCreate
 * reads the "symbol" and "number" arguments, and onCreateView binds every required view by hand.
 * onViewCreated builds ProductListAdapter over the shared products list and attaches the search,
 * select-all, clear and click listeners. onResume calls loadProducts, whose callback refills the
 * list, the placeholder and the count label. ExportExcelTask writes the full product list to a
 * timestamped .xls file and shares it.
 */
package app.invoice.ui2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProductListActivity;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.ExcelHelper;
import com.zero.invoice.utils.FileUtils;

import app.crypto.AppPreferences;
import app.data.TaskLauncher;
import app.callback.StatusCallback;
import app.invoice.adapter.ProductListAdapter;
import app.text.TextFormatUtils;
import app.ui.binding.ListWithHeaderBinding;
import app.ui.binding.PlaceholderBinding;
import app.ui.binding.SortSearchBinding;

import java.io.File;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ProductListFragment extends Fragment implements ProductListAdapter.ProductSelectionCallback {

    public ProductListActivity activity;
    /**
     * Full loaded list. ProductSearchWatcher filters from it and ExportExcelTask exports it, while
     * the adapter may show a filtered copy.
     */
    public List<ProductService> products;
    /**
     * updateSelectionCount only touches this when it is non-null.
     */
    public ActionMode actionMode;
    public ProductListAdapter adapter;
    public long companyId;
    public String symbol;
    public String number;
    public ListWithHeaderBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null; a missing key yields "". Both values are passed to the
        // adapter.
        symbol = getArguments().getString("symbol", "");
        number = getArguments().getString("number", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        // i always holds the ID being looked up, so the exception names the first missing view.
        // For example, a layout without the progress bar reports R.id.progressBar.
        int i = R.id.iv_excel;
        LinearLayout excelButton = view.findViewById(R.id.iv_excel);
        if (excelButton != null) {
            i = R.id.iv_pdf;
            LinearLayout pdfButton = view.findViewById(R.id.iv_pdf);
            if (pdfButton != null) {
                i = R.id.layout_place_holder;
                View placeholderView = view.findViewById(R.id.layout_place_holder);
                if (placeholderView != null) {
                    PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholderView);
                    i = R.id.ll_searchBox;
                    View searchBoxView = view.findViewById(R.id.ll_searchBox);
                    if (searchBoxView != null) {
                        SortSearchBinding searchBinding = SortSearchBinding.bind(searchBoxView);
                        i = R.id.progressBar;
                        ProgressBar progressBar = view.findViewById(R.id.progressBar);
                        if (progressBar != null) {
                            i = R.id.rv_product;
                            RecyclerView recyclerView = view.findViewById(R.id.rv_product);
                            if (recyclerView != null) {
                                i = R.id.total_panel;
                                LinearLayout totalPanel = view.findViewById(R.id.total_panel);
                                if (totalPanel != null) {
                                    i = R.id.tv_product_count;
                                    TextView productCount = view.findViewById(R.id.tv_product_count);
                                    if (productCount != null) {
                                        // The cast requires the layout root to be a
                                        // RelativeLayout.
                                        binding = new ListWithHeaderBinding((RelativeLayout) view, excelButton, pdfButton, placeholderBinding, searchBinding, progressBar, recyclerView, totalPanel, productCount);
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so edits made on other screens appear.
        loadProducts();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set here, before onResume, because loadProducts passes companyId to the loader.
        companyId = AppPreferences.getOrganizationId(getContext());
        AppPreferences.getSetting(getContext());
        // A new list for each view; the adapter gets the same reference, which loadProducts
        // refills in place.
        products = new ArrayList<>();
        adapter = new ProductListAdapter(products, number, symbol, getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // emptyState is the sort/search header binding; only its search, select-all and clear
        // controls are used.
        binding.emptyState.sortTopLayout.setVisibility(View.GONE);
        binding.emptyState.searchInput.addTextChangedListener(new ProductSearchWatcher(this));
        binding.emptyState.selectAllBox.setOnCheckedChangeListener(new ProductCheckedListener(this));
        binding.emptyState.clearIcon.setOnClickListener(new ClearSearchClickListener(this));
        binding.secondBlock.setOnClickListener(new ProductPdfExportClickListener(this));
        binding.firstBlock.setOnClickListener(new ProductRefreshClickListener(this));
        binding.placeholder.messageText.setText(getString(R.string.product_place_holder));
        binding.placeholder.image.setImageResource(R.drawable.ic_box);
    }

    /**
     * Shows the select-all checkbox when true and hides it when false; no progress view is
     * touched.
     */
    public void showProgress(boolean show) {
        if (show) binding.emptyState.selectAllBox.setVisibility(View.VISIBLE);
        else binding.emptyState.selectAllBox.setVisibility(View.GONE);
    }

    /**
     * The title shows the count as text, and invalidate makes the action mode re-prepare its menu.
     */
    public void updateSelectionCount(int count) {
        if (actionMode != null) {
            actionMode.setTitle("" + count);
            actionMode.invalidate();
        }
    }

    public final void loadProducts() {
        // The spinner stays visible and the placeholder hidden until the callback calls
        // updatePlaceholder.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.placeholder.getRoot().setVisibility(View.GONE);
        TaskLauncher.getInstance()
                .loadByType(getContext(), 3, companyId, new StatusCallback() {
                    @Override
                    public void onStatus(int statusCode, String message) {
                        // A non-data result keeps whatever rows were loaded before and only
                        // refreshes the placeholder from their count.
                        updatePlaceholder(ProductListFragment.this, products.size());
                    }

                    @Override
                    public void onData(Object data, String message) {
                        // The data must be a Collection. Refilling in place keeps the instance the
                        // adapter and search watcher hold.
                        products.clear();
                        products.addAll((Collection) data);
                        // Points the adapter back at the full list, even if the search box still
                        // holds text.
                        adapter.products = products;
                        adapter.notifyDataSetChanged();
                        updatePlaceholder(ProductListFragment.this, products.size());
                    }
                });
    }

    /**
     * A positive size shows the list and zero shows the placeholder. The count label shows the
     * adapter's item count, and the spinner is hidden. Errors such as a null binding after the
     * view is destroyed are only printed.
     */
    public static void updatePlaceholder(ProductListFragment f, int size) {
        try {
            if (size > 0) {
                f.binding.placeholder.getRoot().setVisibility(View.GONE);
                f.binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                f.binding.placeholder.getRoot().setVisibility(View.VISIBLE);
                f.binding.recyclerView.setVisibility(View.GONE);
            }
            if (f.adapter != null)
                f.binding.messageText.setText("" + f.adapter.getItemCount());
            f.binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in three stages. onPreExecute builds the file path on the main thread, doInBackground
     * writes the workbook, and onPostExecute shares the file or shows an error. An empty string
     * signals failure.
     */
    public class ExportExcelTask extends AsyncTask<String, Integer, String> {

        /**
         * Set in onPreExecute, which runs before doInBackground reads it.
         */
        public String xlsFilePath;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Files go in a Reports folder under FileUtils' storage path, which is created if
            // absent.
            File sdCard = new File(TextFormatUtils.appendTwo(new StringBuilder().append(FileUtils.getStoragePath(getContext())), File.separator, "Reports"));
            if (!sdCard.exists()) {
                sdCard.mkdirs();
            }
            Date c = new Date();
            // The timestamp uses underscores instead of colons so it is valid in a file name; two
            // exports within the same second get the same name.
            SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String formattedDate = TextFormatUtils.formatDate(c, df);
            xlsFilePath = sdCard + "/product_list_" + formattedDate + ".xls";
        }

        @Override
        public String doInBackground(String... args) {
            try {
                File f = new File(xlsFilePath);
                ExcelHelper helper = new ExcelHelper(f);

                WritableWorkbook workbook = helper.getWorkbook();
                helper.getTextFormatCell(Colour.GREY_25_PERCENT);
                WritableCellFormat textFormatCenter = helper.getTextFormatCenter(Colour.GREY_40_PERCENT);
                WritableCellFormat textFormatCell = helper.getTextFormatCell(Colour.WHITE);
                helper.getNumberFormatCell("###,###,###.00", Colour.GREY_25_PERCENT);
                WritableSheet sheet = helper.creteSheet(getContext().getString(R.string.title_product));

                // Six columns, 0 to 5, matching the labels written in row 1.
                helper.setColumnWidth(sheet, 0, 10);
                helper.setColumnWidth(sheet, 1, 50);
                helper.setColumnWidth(sheet, 2, 30);
                helper.setColumnWidth(sheet, 3, 30);
                helper.setColumnWidth(sheet, 4, 30);
                helper.setColumnWidth(sheet, 5, 30);

                helper.setRowHeight(sheet, 0);
                helper.setRowHeight(sheet, 1);
                helper.setRowHeight(sheet, 2);
                helper.setRowHeight(sheet, 3);
                helper.setRowHeight(sheet, 4);
                helper.setRowHeight(sheet, 5);

                // Row 0 holds the title, and row 1 holds the column labels.
                helper.addHeaderText(sheet, 6, 0, getString(R.string.title_product), textFormatCenter);
                helper.addLabel(sheet, 0, 1, getString(R.string.title_sr_no), textFormatCell);
                helper.addLabel(sheet, 1, 1, getString(R.string.title_product), textFormatCell);
                helper.addLabel(sheet, 2, 1, getString(R.string.title_product_code), textFormatCell);
                helper.addLabel(sheet, 3, 1, getString(R.string.title_unit), textFormatCell);
                helper.addLabel(sheet, 4, 1, getString(R.string.title_sell_rate), textFormatCell);
                helper.addLabel(sheet, 5, 1, getString(R.string.title_purchase_rate), textFormatCell);

                // rowNo starts on the label row and is incremented before each write. The first
                // product lands on row 2 with serial 1, and the third on row 4 with serial 3.
                int rowNo = 1;
                int serialNo = 0;
                // Exports the full products list, not the search-filtered adapter list, reading it
                // from the worker thread.
                if (products != null) {
                    for (int i = 0; i < products.size(); i++) {
                        rowNo++;
                        serialNo++;
                        helper.setRowHeight(sheet, rowNo);
                        ProductService product = products.get(i);
                        helper.addLabel(sheet, 0, rowNo, "" + serialNo, textFormatCell);
                        helper.addLabel(sheet, 1, rowNo, product.getProductName(), textFormatCell);
                        helper.addLabel(sheet, 2, rowNo, product.getProductCode(), textFormatCell);
                        helper.addLabel(sheet, 3, rowNo, product.getUnit(), textFormatCell);
                        // Sell and purchase rates are written as numeric cells.
                        helper.addNumberCell(sheet, 4, rowNo, product.getRate(), textFormatCell);
                        helper.addNumberCell(sheet, 5, rowNo, product.getPurchaseRate(), textFormatCell);
                    }
                }
                // The workbook is written, then closed. An exception anywhere above returns ""
                // through the catch.
                workbook.write();
                workbook.close();
                return f.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // An empty path means the write failed, so an error toast is shown instead of the
            // share sheet.
            if (org.apache.commons.lang3.StringUtils.isEmpty(filePath)) {
                AppUtils.showToast(getContext(), getString(R.string.error_something_went_wrong));
            } else {
                AppUtils.shareExcel(filePath, getContext());
            }
        }
    }
}
