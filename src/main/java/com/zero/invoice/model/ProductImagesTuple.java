/*
 * Pairs one product key with a list of image strings, held in public fields with no accessors.
 */
package com.zero.invoice.model;

import java.util.List;

public class ProductImagesTuple {
    public String uniqueKeyProduct;
    public List<String> images;
}
