/*
 * Push payload for a car, adding a vehicle identifier and coordinates held as strings.
 */
package com.ixtatia.mm.android.pushnotifications.model;

import lombok.Data;

@Data
public class CarPushModel extends PushModel{
    protected String vin;
    protected String latitude;
    protected String longitude;
}
