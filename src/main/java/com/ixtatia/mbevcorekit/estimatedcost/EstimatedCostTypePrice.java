package com.ixtatia.mbevcorekit.estimatedcost;

/**
 * One line of the estimated-cost list: the charging type with its price, and an extra price text.
 */
public class EstimatedCostTypePrice {
    private final String type;
    private final String price;

    public EstimatedCostTypePrice(String type, String price) {
        this.type = type;
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
