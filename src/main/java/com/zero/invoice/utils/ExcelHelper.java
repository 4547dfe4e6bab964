/*
 * Builds an .xls spreadsheet with the JExcelApi (jxl) library. The constructor opens an output
 * stream on the file and creates a writable workbook on it. creteSheet then adds sheets in order,
 * and the add methods place text and number cells, with header rows merged from column 0 across
 * the table width. The format getters each build a fresh bordered cell style that differs in
 * alignment, wrapping and background. Writing and closing the workbook is left to the caller
 * through getWorkbook, and discard cleans up after a failed export.
 */
package com.zero.invoice.utils;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ExcelHelper {
    /**
     * Index at which the next creteSheet call inserts. It counts the sheets made here, so each new
     * sheet goes after the last one and sheets keep creation order.
     */
    private int sheetNumber = 0;
    private final WritableWorkbook mWorkbook;
    public ExcelHelper(File file) throws IOException {
        WorkbookSettings settings = new WorkbookSettings();
        settings.setLocale(new Locale("en", "EN"));
        // Opening the stream creates or truncates the file at once, before any cell is written, so
        // a failed export leaves a partial file for discard to remove.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        mWorkbook = Workbook.createWorkbook(fileOutputStream, settings);
    }
    /**
     * col is the table width, not the label's column: the text always goes in column 0 and is
     * merged across columns 0 to col - 1, so col 5 spans A to E.
     */
    public void addHeaderText(WritableSheet sheet, int col, int row, String label, WritableCellFormat cellFormatHeader) throws WriteException {
        sheet.addCell(new Label(0, row, label, cellFormatHeader));
        sheet.mergeCells(0, row, col-1, row);
    }
    /**
     * Unlike the header methods, col here is the cell's own column.
     */
    public void addLabel(WritableSheet sheet, int col, int row, String label, WritableCellFormat cellFormatHeader) throws WriteException {
        sheet.addCell(new Label(col, row, label, cellFormatHeader));

    }
    /**
     * Fully qualified because Number alone would mean java.lang.Number, which is always in scope.
     */
    public void addNumberCell(WritableSheet sheet, int col, int row, double value, WritableCellFormat cellFormatHeader) throws WriteException {
        sheet.addCell(new jxl.write.Number(col, row, value, cellFormatHeader));
    }
    /**
     * sub_label1 fills the merged columns 0 to col - 2, and sub_label2 takes the last column col -
     * 1. With col 5, columns A to D hold the first label and E holds the second.
     */
    public void addSubHeaderText(WritableSheet sheet, int col, int row, String sub_label1, String sub_label2, WritableCellFormat cellFormatHeader) throws WriteException {
        sheet.addCell(new Label(0, row, sub_label1, cellFormatHeader));
        sheet.addCell(new Label(col - 1, row, sub_label2, cellFormatHeader));
        sheet.mergeCells(0, row, col-2, row);
    }
    public WritableSheet creteSheet(String sheetTitle) {
        // jxl inserts the sheet at this position, clamped to the sheet list bounds, and shifts
        // the sheet references that point at or after it.
        WritableSheet sheet = mWorkbook.createSheet(sheetTitle, sheetNumber);
        sheetNumber++;
        return sheet;
    }
    /**
     * The format helpers differ only in the alignment and the background colour. Each call returns a
     * new WritableCellFormat.
     */
    public WritableCellFormat getCellFormat() throws WriteException {
        WritableCellFormat cellFormat = new WritableCellFormat();
        cellFormat.setAlignment(Alignment.LEFT);
        cellFormat.setWrap(true);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        cellFormat.setBackground(Colour.YELLOW);
        return cellFormat;
    }
    public WritableCellFormat getCellFormatGreyLeft() throws WriteException {
        WritableCellFormat cellFormat = new WritableCellFormat();
        cellFormat.setAlignment(Alignment.LEFT);
        cellFormat.setWrap(true);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        cellFormat.setBackground(Colour.GREY_25_PERCENT);
        return cellFormat;
    }
    public WritableCellFormat getCellFormatGreyRight() throws WriteException {
        WritableCellFormat cellFormat = new WritableCellFormat();
        cellFormat.setAlignment(Alignment.RIGHT);
        cellFormat.setWrap(true);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        cellFormat.setBackground(Colour.GREY_25_PERCENT);
        return cellFormat;
    }
    public WritableCellFormat getCellFormatYellowRight() throws WriteException {
        WritableCellFormat cellFormat = new WritableCellFormat();
        cellFormat.setAlignment(Alignment.RIGHT);
        cellFormat.setWrap(true);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        cellFormat.setBackground(Colour.YELLOW);
        return cellFormat;
    }

    public WritableCellFormat getNumberFormatCell(String format, Colour background) throws WriteException {
        NumberFormat textFormat = new NumberFormat(format);
        // format uses Excel number-format syntax, so "0.00" shows 3.14159 as 3.14.
        WritableCellFormat cellFormat = new WritableCellFormat(textFormat);
        cellFormat.setAlignment(Alignment.LEFT);
        cellFormat.setWrap(true);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        cellFormat.setBackground(background);
        return cellFormat;
    }
    /**
     * Unlike the getCellFormat variants, the two text formats do not wrap, and the caller chooses
     * the background.
     */
    public WritableCellFormat getTextFormatCell(Colour background) throws WriteException {
        WritableCellFormat cellFormat = new WritableCellFormat();
        cellFormat.setAlignment(Alignment.LEFT);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        cellFormat.setBackground(background);
        return cellFormat;
    }
    public WritableCellFormat getTextFormatCenter(Colour background) throws WriteException {
        WritableCellFormat cellFormat = new WritableCellFormat();
        cellFormat.setAlignment(Alignment.CENTRE);
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        cellFormat.setBackground(background);
        return cellFormat;
    }
    /**
     * Nothing in this class writes or closes the workbook. Callers write and close it to finish
     * the file, or pass it to discard on failure.
     */
    public WritableWorkbook getWorkbook() {
        return mWorkbook;
    }
    /**
     * After a failed export: closes the workbook, if one was made, and deletes its half-written file.
     */
    public static void discard(WritableWorkbook workbook, File file) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (Exception closeEx) {
                closeEx.printStackTrace();
            }
        }
        if (file != null && file.exists()) {
            file.delete();
        }
    }
    public void setRowHeight(WritableSheet sheet, int row) throws RowsExceededException {
        // Every row passed here gets the same fixed height value of 400.
        sheet.setRowView(row, 400);
    }
    public void setColumnWidth(WritableSheet sheet, int col, int width) {
        sheet.setColumnView(col, width);
    }
}
