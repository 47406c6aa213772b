/*
 * Holds a border's color, width and corner rounding, read through Lombok getters and fixed at
 * construction.
 */
package com.ixtatia.mm.android.companion.util.imageparam;

import androidx.annotation.ColorRes;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class BorderParams {
    /**
     * A color resource id, not an ARGB value.
     */
    @ColorRes private int borderColorResId;
    private float borderWidth;
    private float borderRoundingPx;
}
