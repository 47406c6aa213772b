package com.ixtatia.mm.android.productiontracker.model;

/**
 * What the user types to link an ordered vehicle: the order number, the order date and a name
 * for the vehicle. Sent as the JSON body of the user service's connect-order call.
 */
public class OrderIdentifier {
    private final Long orderNumber;
    private final String dateOfOrder;
    private final String name;

    public OrderIdentifier(Long orderNumber, String dateOfOrder, String name) {
        this.orderNumber = orderNumber;
        this.dateOfOrder = dateOfOrder;
        this.name = name;
    }

    public Long getOrderNumber() {
        return orderNumber;
    }

    public String getDateOfOrder() {
        return dateOfOrder;
    }

    public String getName() {
        return name;
    }
}
