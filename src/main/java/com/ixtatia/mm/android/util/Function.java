/*
 * A single-method function from Input to Result; both may be null.
 */
package com.ixtatia.mm.android.util;

import android.support.annotation.Nullable;

public interface Function<Result, Input> {
    @Nullable
    Result call(@Nullable Input input);
}
