/*
 * Flags which corners to round and gives the radius in pixels; only the constructors set the
 * fields.
 */
package com.ixtatia.mm.android.companion.util.imageparam;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class RoundedCornerParams {

    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomRight;
    private boolean roundBottomLeft;
    private float roundingPx;

    /**
     * Leaves all flags false and the radius at 0.
     */
    public RoundedCornerParams() {

    }

    public RoundedCornerParams(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft, float roundingPx) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomRight = roundBottomRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundingPx = roundingPx;
    }

    /**
     * True only for a positive radius with at least one corner flagged; for example, radius 8 with
     * no flags gives false.
     */
    public boolean hasRoundedCorners() {
        return roundingPx > 0 && (roundTopLeft || roundTopRight || roundBottomRight || roundBottomLeft);
    }

}
