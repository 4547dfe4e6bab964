package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One row of the sale order detail table: a TaxTable under the name the report code uses (a
 * section row when data is null).
 */
@Keep
public class DetailSaleTableItem extends TaxTable {

    public DetailSaleTableItem(String header) {
        super(header);
    }

    public DetailSaleTableItem(String header, List<String> rowData) {
        super(header, rowData);
    }

    public DetailSaleTableItem(List<String> rowData) {
        super(rowData);
    }
}
