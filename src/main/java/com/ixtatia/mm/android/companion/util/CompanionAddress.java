/*
 * Lombok value holder for three address lines and a formatted flag; only line12 and formatted get
 * setters.
 */
package com.ixtatia.mm.android.companion.util;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CompanionAddress {

    @Setter
    private String line12;
    private String line34;
    private String line56;
    @Setter
    private boolean formatted = false;
}
