package com.zero.invoice.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** A report sheet written through ExcelHelper (jxl) reads back with its title row, labels and numbers. */
public class ExcelHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenSheetReadsBack() throws Exception {
        File file = folder.newFile("Report_test.xls");
        ExcelHelper helper = new ExcelHelper(file);
        WritableWorkbook workbook = helper.getWorkbook();
        WritableSheet sheet = helper.creteSheet("Report");
        helper.addHeaderText(sheet, 3, 0, "Sale report", helper.getCellFormat());
        helper.addLabel(sheet, 0, 1, "INV-1", helper.getTextFormatCell(Colour.WHITE));
        helper.addLabel(sheet, 1, 1, "Client A", helper.getTextFormatCell(Colour.WHITE));
        helper.addNumberCell(sheet, 2, 1, 1250.5, helper.getNumberFormatCell("###,###,###.00", Colour.GREY_25_PERCENT));
        helper.setColumnWidth(sheet, 1, 20);
        workbook.write();
        workbook.close();

        Workbook read = Workbook.getWorkbook(file);
        Sheet readSheet = read.getSheet(0);
        assertEquals("Report", readSheet.getName());
        assertEquals("Sale report", readSheet.getCell(0, 0).getContents());
        assertEquals("INV-1", readSheet.getCell(0, 1).getContents());
        assertEquals("Client A", readSheet.getCell(1, 1).getContents());
        assertEquals(1250.5, ((jxl.NumberCell) readSheet.getCell(2, 1)).getValue(), 0.0001);
        read.close();
    }
}
