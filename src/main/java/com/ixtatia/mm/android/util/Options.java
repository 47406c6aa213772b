package com.ixtatia.mm.android.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Options {
  /**
   * Runs the given function on <code>input<code/>, and returns
   * the result of that function run on input.
   *
   * @param input         the value to run the function on.
   * @param function      the function to run on the value.
   * @param <Result>      the return type of the function.
   * @param <Input>       the generic type of the input.
   * @return null if the given <code>input</code> is null, otherwise returns
   * <code>function</code> applied to <code>input</code>.
   */
  @Nullable
  public static <Result, Input> Result bind(@Nullable Input input, Function<Result, Input> function) {
    // A null input skips the function entirely and yields null.
    return input != null ? function.call(input) : null;
  }

  /**
   * Runs voidFunction only when input is non-null.
   */
  public static <Input> void bind(@Nullable Input input, final VoidFunction<Input> voidFunction) {
    bind(input, new Function<Void, Input>() {
      @Override
      public Void call(Input input) {
        voidFunction.call(input);
        return null;
      }
    });
  }

  /**
   * Returns other only when input is null. False, zero and empty values are kept.
   */
  @NonNull
  public static <T> T orSome(@Nullable T input, @NonNull T other) {
    return input == null ? other : input;
  }
}
