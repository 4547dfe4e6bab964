package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A raw material of a product, kept as a JSON list (see database.RawMaterialConvertor).
 */
@Keep
public class RawMaterial implements Serializable {

}
