package com.ixtatia.mm.android.util;

/**
 * An Interface wrapping a function that Gets a one element from a given input.
 * Functionally Similar to a <code>Function<Provides, T></code>.
 *
 * @param <T> the input type that this provider needs.
 * @param <Provides> the type which this provider returns.
 */
public interface ProviderUnary<Provides, T> {
  /**
   * Supplies a value of type Provides computed from the given needs argument.
   */
  Provides get(T needs);
}
