package com.zero.invoice.utils;

import d.m.b.i_2;

import g.k_2;
import g.n.a_2;
import g.n.b_2;
import g.n.c_2;
import g.p.d_2;
import g.p.e_2;
import g.p.f_2;
import g.p.j_2;
import g.p.m_2;
import g.p.n_2;
import g.p.p.a0;
import g.p.p.c2;
import g.p.p.p1;
import g.p.p.q0;
import g.p.p.q2;
import g.p.p.r2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Writes sheets to one workbook stream. creteSheet places sheets in the order they are created.
 */
public class ExcelHelper {
    private int sheetNumber = 0;
    private final n_2 mWorkbook;
    /**
     * Opening the stream here creates or truncates the file as soon as the helper is constructed.
     */
    public ExcelHelper(File file) throws IOException {
        k_2 settings = new k_2();
        settings.k = new Locale("en", "EN");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        mWorkbook = new r2(fileOutputStream, true, settings);
    }
    /**
     * The label always goes in column 0. col only sets the end column, col - 1, that is passed to
     * sheet.h with this row.
     */
    public void addHeaderText(m_2 sheet, int col, int row, String label, j_2 cellFormatHeader) throws q0 {
        sheet.a(new d_2(0, row, label, cellFormatHeader));
        sheet.h(0, row, col-1, row);
    }
    public void addLabel(m_2 sheet, int col, int row, String label, j_2 cellFormatHeader) throws q0 {
        sheet.a(new d_2(col, row, label, cellFormatHeader));

    }
    public void addNumberCell(m_2 sheet, int col, int row, double value, j_2 cellFormatHeader) throws q0 {
        sheet.a(new e_2(col, row, value, cellFormatHeader));
    }
    /**
     * sub_label2 sits in column col - 1, and sheet.h receives columns 0 through col - 2.
     */
    public void addSubHeaderText(m_2 sheet, int col, int row, String sub_label1, String sub_label2, j_2 cellFormatHeader) throws q0 {
        sheet.a(new d_2(0, row, sub_label1, cellFormatHeader));
        sheet.a(new d_2(col - 1, row, sub_label2, cellFormatHeader));
        sheet.h(0, row, col-2, row);
    }
    /**
     * The insert position is sheetNumber, clamped to the list bounds. The sheet is fetched by that
     * same index before the counter is incremented, so each call returns the sheet it just added.
     */
    public m_2 creteSheet(String sheetTitle) {
        int index = sheetNumber;
        r2 workbook = (r2) mWorkbook;
        q2 newSheet = new q2(sheetTitle, workbook.g_3, workbook.f, workbook.n, workbook.p_3, workbook);
        // insert the new sheet at the requested position, clamped to the sheet list bounds
        if (index <= 0) {
            workbook.h.add(0, newSheet);
            index = 0;
        } else if (index > workbook.h.size()) {
            index = workbook.h.size();
            workbook.h.add(newSheet);
        } else {
            workbook.h.add(index, newSheet);
        }
        // shift sheet references that point at or after the inserted position
        a0 sheetReferences = workbook.j;
        if (sheetReferences != null) {
            for (a0.a_2 reference : (ArrayList<a0.a_2>) sheetReferences.c) {
                if (reference.b >= index) {
                    reference.b++;
                }
                if (reference.c >= index) {
                    reference.c++;
                }
            }
        }
        ArrayList records = workbook.k;
        if (records != null && records.size() > 0) {
            c2 firstRecord = (c2) workbook.k.get(0);
            // The first record is updated only when its c equals c2.j, and it then receives the
            // new total sheet count.
            if (firstRecord.c == c2.j) {
                int sheetCount = workbook.h.size();
                i_2.Z(firstRecord.c == c2.j);
                firstRecord.e = sheetCount;
                firstRecord.p();
            }
        }
        m_2 sheet = mWorkbook.g(sheetNumber);
        sheetNumber++;
        return sheet;
    }
    /**
     * The format helpers differ only in the a_2 value and the e_2 argument. Each call returns a
     * new j_2.
     */
    public j_2 getCellFormat() throws q0 {
        j_2 cellFormat = new j_2();
        cellFormat.w(a_2.d);
        cellFormat.y(true);
        cellFormat.v(b_2.b, c_2.e, g.n.e_2.d);
        cellFormat.x(g.n.e_2.j);
        return cellFormat;
    }
    public j_2 getCellFormatGreyLeft() throws q0 {
        j_2 cellFormat = new j_2();
        cellFormat.w(a_2.d);
        cellFormat.y(true);
        cellFormat.v(b_2.b, c_2.e, g.n.e_2.d);
        cellFormat.x(g.n.e_2.p);
        return cellFormat;
    }
    public j_2 getCellFormatGreyRight() throws q0 {
        j_2 cellFormat = new j_2();
        cellFormat.w(a_2.f);
        cellFormat.y(true);
        cellFormat.v(b_2.b, c_2.e, g.n.e_2.d);
        cellFormat.x(g.n.e_2.p);
        return cellFormat;
    }
    public j_2 getCellFormatYellowRight() throws q0 {
        j_2 cellFormat = new j_2();
        cellFormat.w(a_2.f);
        cellFormat.y(true);
        cellFormat.v(b_2.b, c_2.e, g.n.e_2.d);
        cellFormat.x(g.n.e_2.j);
        return cellFormat;
    }

    public j_2 getNumberFormatCell(String format, g.n.e_2 alignment) throws q0 {
        f_2 textFormat = new f_2(format);
        j_2 cellFormat = new j_2(textFormat);
        cellFormat.w(a_2.d);
        cellFormat.y(true);
        cellFormat.v(b_2.b, c_2.e, g.n.e_2.d);
        cellFormat.x(alignment);
        return cellFormat;
    }
    public j_2 getTextFormatCell(g.n.e_2 alignment) throws q0 {
        j_2 cellFormat = new j_2();
        cellFormat.w(a_2.d);
        cellFormat.v(b_2.b, c_2.e, g.n.e_2.d);
        cellFormat.x(alignment);
        return cellFormat;
    }
    public j_2 getTextFormatCenter(g.n.e_2 alignment) throws q0 {
        j_2 cellFormat = new j_2();
        cellFormat.w(a_2.e);
        cellFormat.v(b_2.b, c_2.e, g.n.e_2.d);
        cellFormat.x(alignment);
        return cellFormat;
    }
    public n_2 getWorkbook() {
        return mWorkbook;
    }
    public void setColumnHeight(m_2 sheet, int row) throws p1 {
        // The height is always 400, whatever the caller passes.
        sheet.c(row, 400);
    }
    public void setColumnWidth(m_2 sheet, int col, int width) {
        sheet.e(col, width);
    }
}
