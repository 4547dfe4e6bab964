package app.report.html;

import android.app.DatePickerDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zero.invoice.R;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.DetailSaleTableItem;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxTable;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.ExcelHelper;
import com.zero.invoice.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.billform.ui.DatePickerDialogFragment;
import app.data.DatabaseManager;
import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * What the table report screens (invoice, outstanding, tax, sale detail reports) share: the
 * fixed-header table, the date picker, and the menu exports: print (action_print, PDF handed to
 * the print service), PDF (action_pdf, shared) and Excel (action_excel, an .xls file shared).
 */
public class ReportExport {

    /** Puts the header titles and rows into the table adapter and hands it to the table. */
    public static void showTable(AppCompatActivity activity, TableFixHeaders table, j.a.a.a_2 adapter,
                                 List<String> headers, List items) {
        adapter.title = headers.isEmpty() ? "" : headers.get(0);
        adapter.headers = headers.subList(1, headers.size());
        adapter.items = items;
        adapter.rowItems = items;
        adapter.cellItems = items;
        adapter.allItems = items;
        adapter.observable.notifyChanged();
        table.setAdapter(adapter);
        // An empty period shows the header row only, and says so.
        if (items.isEmpty()) {
            AppUtils.showToast(activity, activity.getString(R.string.title_no_record_found));
        }
    }

    /** dd, month (0-based) and year from a DatePicker as yyyy-MM-dd. */
    public static String toIsoDate(int year, int month, int dayOfMonth) {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }

    /** Shows the date picker on today; a non-empty minimum (yyyy-MM-dd) bounds the to-date. */
    public static void showDatePicker(AppCompatActivity activity, DatePickerDialog.OnDateSetListener listener,
                                      Setting setting, String minimumDate) {
        DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
        datePicker.dateSetListener = listener;
        datePicker.setOptions(0, 0, 0, false);
        if (minimumDate != null && minimumDate.length() > 0) {
            try {
                datePicker.minDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(minimumDate).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        datePicker.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Runs the menu action: action_print prints the PDF (openOrShare 4), action_pdf shares it
     * (openOrShare 2), action_excel writes the rows to Reports/Report_&lt;stamp&gt;.xls and shares it.
     */
    public static void export(AppCompatActivity activity, int menuId, ReportData2 reportData, List<String> headers,
                              long organizationId) {
        Company company = DatabaseManager.getInstance(activity).database.companyDao().getByOrganizationId(organizationId);
        reportData.company = company;
        if (menuId == R.id.action_excel) {
            String path = writeExcel(activity, reportData, headers);
            if (path.length() == 0) {
                AppUtils.showToast(activity, activity.getString(R.string.error_something_went_wrong));
            } else {
                AppUtils.shareExcel(path, activity);
            }
            return;
        }
        int printerType = menuId == R.id.action_print ? 4 : 2;
        ReportPrinter printer = new ReportPrinter(activity, printerType, organizationId);
        printer.company = company;
        printer.generateSummaryPdf(reportData, printerType);
    }

    /** Writes the header row and every table row into one sheet; returns the path, or "" on failure. */
    public static String writeExcel(AppCompatActivity activity, ReportData2 reportData, List<String> headers) {
        try {
            File folder = new File(FileUtils.getStoragePath(activity) + File.separator + "Reports");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String stamp = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss", Locale.ENGLISH).format(new Date());
            return writeExcel(reportData, headers, new File(folder, "Report_" + stamp + ".xls"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Writes the header row and every table row into one sheet of file; returns its path, or "" on failure. */
    public static String writeExcel(ReportData2 reportData, List<String> headers, File file) {
        try {
            ExcelHelper helper = new ExcelHelper(file);
            WritableWorkbook workbook = helper.getWorkbook();
            WritableSheet sheet = helper.creteSheet("Report");
            WritableCellFormat headerCell = helper.getTextFormatCenter(Colour.GREY_40_PERCENT);
            WritableCellFormat sectionCell = helper.getTextFormatCell(Colour.GREY_25_PERCENT);
            WritableCellFormat textCell = helper.getTextFormatCell(Colour.WHITE);
            int row = 0;
            for (int col = 0; col < headers.size(); col++) {
                helper.setColumnWidth(sheet, col, 20);
                helper.addLabel(sheet, col, row, headers.get(col), headerCell);
            }
            List rows = reportData.taxTables != null ? reportData.taxTables : reportData.items;
            for (Object object : rows) {
                row++;
                String section;
                List<String> data;
                if (object instanceof TaxTable) {
                    section = ((TaxTable) object).type;
                    data = ((TaxTable) object).data;
                } else {
                    section = ((DetailSaleTableItem) object).type;
                    data = ((DetailSaleTableItem) object).data;
                }
                if (data == null) {
                    helper.addHeaderText(sheet, headers.size(), row, section, sectionCell);
                } else {
                    for (int col = 0; col < data.size(); col++) {
                        helper.addLabel(sheet, col, row, data.get(col), textCell);
                    }
                }
            }
            workbook.write();
            workbook.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
