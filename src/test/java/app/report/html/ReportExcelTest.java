/*
 * Writes a small sale report through ReportExport.writeExcel into a temporary .xls, reopens it
 * with the jxl reader and checks the returned path, chosen cells and the row count, so the header,
 * section and data rows must land in that order.
 */
package app.report.html;

import static org.junit.Assert.assertEquals;

import com.zero.invoice.model.DetailSaleTableItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/** A report table exported to Excel reads back: header row, section rows and data rows in order. */
public class ReportExcelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reportRowsReadBackFromTheXls() throws Exception {
        List<DetailSaleTableItem> items = new ArrayList<>();
        // A single-string item acts as a section row; the test expects its text in column 0 of row
        // 1.
        items.add(new DetailSaleTableItem("05-01-2024"));
        items.add(new DetailSaleTableItem(new ArrayList<>(Arrays.asList("", "Client A", "INV-1", "100.00", "0.00"))));
        items.add(new DetailSaleTableItem(new ArrayList<>(Arrays.asList("", "Client B", "INV-2", "50.00", "50.00"))));
        ReportData2 reportData = new ReportData2(null);
        reportData.setData(null, items, "2024-01-01", "2024-01-31");
        List<String> headers = Arrays.asList("Date", "Client", "Invoice", "Total", "Balance");
        File file = folder.newFile("Report.xls");

        String path = ReportExport.writeExcel(reportData, headers, file);

        assertEquals(file.getPath(), path);
        Workbook workbook = Workbook.getWorkbook(file);
        Sheet sheet = workbook.getSheet(0);
        // jxl's getCell takes the column first, then the row: (2, 0) is the third header.
        assertEquals("Invoice", sheet.getCell(2, 0).getContents());
        assertEquals("05-01-2024", sheet.getCell(0, 1).getContents());
        assertEquals("INV-1", sheet.getCell(2, 2).getContents());
        assertEquals("Client B", sheet.getCell(1, 3).getContents());
        assertEquals("50.00", sheet.getCell(4, 3).getContents());
        // One header, one section and two data rows make 4, so any extra row written fails here.
        assertEquals(4, sheet.getRows());
        workbook.close();
    }
}
