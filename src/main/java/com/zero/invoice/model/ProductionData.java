/*
 * Wraps one production header together with its list of product lines as a single unit. It uses
 * public fields plus plain accessors.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ProductionData {

    public ProductionEntity production;
    /**
     * This list is separate from ProductionEntity's own productionProductList. Nothing here copies
     * one into the other or keeps them in step.
     */
    public List<ProductionProductEntity> productionProductEntities;

    public ProductionEntity getProduction() {
        return production;
    }

    public List<ProductionProductEntity> getProductionProductEntities() {
        return productionProductEntities;
    }

    public void setProduction(ProductionEntity production) {
        this.production = production;
    }

    public void setProductionProductEntities(List<ProductionProductEntity> productionProductEntities) {
        this.productionProductEntities = productionProductEntities;
    }
}
