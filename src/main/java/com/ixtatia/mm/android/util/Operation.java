/*
 * One fold step for Iterables.reduce: merges accumulator and item into the next accumulator.
 */
package com.ixtatia.mm.android.util;

import android.support.annotation.Nullable;

public interface Operation<Result, Input> {
  @Nullable
  Result perform(@Nullable Result accumulator, @Nullable Input item);
}
