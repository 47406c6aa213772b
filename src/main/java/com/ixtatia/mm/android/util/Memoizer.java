/*
 * Caches a wrapped function's results in a HashMap keyed by input, so each distinct input, by
 * equals and hashCode, is computed once. containsKey, not the stored value, decides, so null
 * results are cached too. Entries are never evicted.
 */
package com.ixtatia.mm.android.util;

import java.util.HashMap;
import java.util.Map;

public class Memoizer<Result, Input> implements Function<Result, Input>{

  private Map<Input, Result> cache = new HashMap<>();
  private final Function<Result, Input> function;

  public Memoizer(Function<Result, Input> function) {
    this.function = function;
  }

  @Override
  public Result call(Input input) {
    if (!cache.containsKey(input)) {
      cache.put(input, function.call(input));
    }
    return cache.get(input);
  }
}
