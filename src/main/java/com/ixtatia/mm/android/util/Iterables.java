/*
 * Lazy functional helpers over Iterable. Builders make empty, varargs and integer-range sequences.
 * The combinators map, filter, rest, concat and conj wrap a source and compute each item only when
 * it is asked for. The consumers reduce, each, asList, groupBy, zipMap and all walk the source
 * eagerly. Most entry points pass a possibly null iterable through Options.bind, so a null input
 * returns null instead of throwing. Every iterator built here throws UnsupportedOperationException
 * from remove. None of the next methods check for a following item, so call hasNext before each
 * next.
 */
package com.ixtatia.mm.android.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Iterables {
  @NonNull
  public static <T> Iterable<T> iterable(){
    // An always-empty iterable: hasNext is false and next returns null rather than throwing
    // NoSuchElementException.
    return new Iterable<T>() {
      @Override
      public Iterator<T> iterator() {
        return new Iterator<T>() {
          @Override
          public boolean hasNext() {
            return false;
          }

          @Override
          public T next() {
            return null;
          }

          @Override
          public void remove() {
            throw new UnsupportedOperationException();
          }
        };
      }
    };
  }

  @SafeVarargs
  @NonNull
  public static <T> Iterable<T> iterable(@NonNull final T... items) {
    return new Iterable<T>() {
      @Override
      public Iterator<T> iterator() {
        return new Iterator<T>() {
          int index = 0;

          @Override
          public boolean hasNext() {
            return index < items.length;
          }

          @Override
          public T next() {
            // Returns items[index] and only then advances. Past the end the array access itself
            // throws.
            return items[index++];
          }

          @Override
          public void remove() {
            throw new UnsupportedOperationException();
          }
        };
      }
    };
  }

  @NonNull
  public static Iterable<Integer> range() {
    // Counts from 0 up to, but not including, Integer.MAX_VALUE.
    return range(Integer.MAX_VALUE);
  }

  @NonNull
  public static Iterable<Integer> range(int end) {
    return range(0, end);
  }

  @NonNull
  public static Iterable<Integer> range(final int start, final int end) {
    return new Iterable<Integer>() {
      @Override
      public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
          int current = start;

          @Override
          public boolean hasNext() {
            return current < end;
          }

          @Override
          public Integer next() {
            return current++;
          }

          @Override
          public void remove() {
            throw new UnsupportedOperationException();
          }
        };
      }
    };
  }

  /**
   * Left fold: summing 1, 2, 3 from 0 gives ((0+1)+2)+3 = 6. A null iterable returns initialValue
   * untouched, and an empty one does the same.
   */
  @Nullable
  public static <Result, Input> Result reduce(@Nullable Iterable<Input> iterable,
                                                       @NonNull Operation<Result, Input> operation, @Nullable Result initialValue) {
    Result accumulator = initialValue;
    if (iterable != null) {
      for (Input i : iterable) {
        accumulator = operation.perform(accumulator, i);
      }
    }
    return accumulator;
  }

  @Nullable
  public static <T> T reduce(@Nullable Iterable<T> iterable, @NonNull Operation<T, T> operation) {
    // Seeds the fold with the first element and folds the rest. For [x] this returns x without
    // calling operation, and empty or null input gives null. first and rest each call iterator(),
    // so the source must be re-iterable.
    return reduce(rest(iterable), operation, first(iterable));
  }

  @Nullable
  public static <Result, Input> Iterable<Result> map(@Nullable Iterable<Input> iterable, @NonNull final Function<Result, Input> function) {
    return Options.bind(iterable, new Function<Iterable<Result>, Iterable<Input>>() {
      @Override
      public Iterable<Result> call(final Iterable<Input> iterable) {

        return new Iterable<Result>() {
          // One memoizer per mapped iterable, shared by all its iterators. A repeated input,
          // within one pass or across passes, calls function only once, and results stay cached as
          // long as this iterable lives.
          private final Function<Result, Input> memoizedFunction = new Memoizer<>(function);
          
          @Override
          public Iterator<Result> iterator() {
            return new Iterator<Result>() {
              private final Iterator<Input> iterator = iterable.iterator();
              @Override
              public boolean hasNext() {
                return iterator.hasNext();
              }

              @Override
              public Result next() {
                return memoizedFunction.call(iterator.next());
              }

              @Override
              public void remove() {
                throw new UnsupportedOperationException();
              }
            };
          }
        };
      }
    });
  }

  /**
   * Runs fn once per item, in order, by folding with an ignored Void accumulator. A null ts does
   * nothing.
   */
  public static <T> void each(Iterable<T> ts, @NonNull final VoidFunction<T> fn) {
    Options.bind(ts, new VoidFunction<Iterable<T>>() {
      @Override
      public void call(Iterable<T> iterable) {
        reduce(iterable, new Operation<Void, T>() {
          @Nullable
          @Override
          public Void perform(@Nullable Void accumulator, @Nullable T item) {
            fn.call(item);
            return null;
          }
        }, null);
      }
    });

  }

  @Nullable
  public static <T> Iterable<T> filter(@Nullable Iterable<T> iterable, final @NonNull Function<Boolean, T> function) {
    return Options.bind(iterable, new Function<Iterable<T>, Iterable<T>>() {
      @Override
      public Iterable<T> call(final Iterable<T> iterable) {
        return new Iterable<T>() {
          @Override
          public Iterator<T> iterator() {
            return new Iterator<T>() {
              private T next;
              private boolean ready;
              private Iterator<T> originalIterator = iterable.iterator();

              // Pulls from the source until a match, buffers it in next and sets ready. Repeated
              // hasNext calls therefore return true without consuming or skipping items.
              @Override
              public boolean hasNext() {
                if (ready) {
                  return true;
                }
                while (originalIterator.hasNext()) {
                  next = originalIterator.next();
                  if (Options.orSome(function.call(next), false)) {
                    ready = true;
                    return true;
                  }
                }
                return false;
              }

              // Does no searching: it hands out the item buffered by the last successful hasNext
              // and clears ready. Without a preceding hasNext it returns the previously buffered
              // value, or null at the start.
              @Override
              public T next() {
                ready = false;
                return next;
              }

              @Override
              public void remove() {
                throw new UnsupportedOperationException();
              }
            };
          }
        };
      }
    });
  }

  @Nullable
  public static <Input> Input findFirst(@Nullable Iterable<Input> iterable, @NonNull Function<Boolean, Input> function) {
    // Because filter is lazy, the predicate runs only up to the first match. Returns null for no
    // match, null input, or a matching null element.
    return first(filter(iterable, function));
  }

  @Nullable
  public static <Input> Integer indexOf(@Nullable Iterable<Input> iterable, @NonNull final Function<Boolean, Input> function) {
    // Single-element arrays let the anonymous predicate update counters, since captured locals
    // must be effectively final.
    final int[] index = {0};
    final boolean[] found = {false};
    findFirst(iterable, new BooleanFunction<Input>() {
      @Override
      @Nullable
      public Boolean call(@Nullable Input input) {
        // Calls function twice for each item it accepts. Each rejected item bumps index, and
        // findFirst stops at the first accepted one. For a, b, c with only c accepted, index goes
        // 0, 1, 2 and the result is 2.
        if(function.call(input) != null && function.call(input)){
          found[0] = true;
          return true;
        }
        else{
          index[0]++;
          return null;
        }
      }
    });

    // null both when nothing matches and when iterable is null.
    return found[0] ? Integer.valueOf(index[0]) : null;
  }

  @Nullable
  public static <T> T first(@Nullable Iterable<T> collection) {
    return Options.bind(collection, new Function<T, Iterable<T>>() {
      @Override
      public T call(Iterable<T> ts) {
        Iterator<T> iterator = ts.iterator();
        // Also returns null when the first element itself is null.
        return iterator.hasNext() ? iterator.next() : null;
      }
    });
  }

  @Nullable
  public static <T> Iterable<T> rest(@Nullable Iterable<T> collection) {
    return Options.bind(collection, new Function<Iterable<T>, Iterable<T>>() {
      @Override
      public Iterable<T> call(Iterable<T> iterable) {
        // Each iterator() call opens a fresh source iterator and skips its first element, so an
        // empty source stays empty.
        return new Iterable<T>() {
          @Override
          public Iterator<T> iterator() {
            Iterator<T> iterator = iterable.iterator();
            if (iterator.hasNext()) {
              iterator.next();
            }
            // Hands back the source's own iterator, so remove behaves as the source's does.
            return iterator;
          }
        };
      }
    });
  }

  /**
   * Concatenates the elements of two seperate iterables. seq(1,2,3,4) concat seq(5,6,7,8) ==
   * seq(1,2,3,4,5,6,7,8)
   *
   * @return a lazy iterator, that concatenates all of the items
   */
  @Nullable
  public static <T> Iterable<T> concat(@Nullable final Iterable<T> first, @Nullable final Iterable<T> second) {
    // A null first gives null even when second is non-null, while a null second is treated as
    // empty.
    return Options.bind(first, new Function<Iterable<T>, Iterable<T>>() {
      @Override
      public Iterable<T> call(final Iterable<T> first) {
        return new Iterable<T>() {
          @Override
          public Iterator<T> iterator() {
            final Iterator<T> firstIterator = first.iterator();
            final Iterator<T> secondIterator = second!= null ? second.iterator() : null;
            return new Iterator<T>() {
              @Override
              public boolean hasNext() {
                return firstIterator.hasNext() || (secondIterator != null && secondIterator.hasNext());
              }

              @Override
              public T next() {
                // Drains first fully, then switches to second; [1, 2] and [3] give 1, 2, 3.
                return firstIterator.hasNext() ? firstIterator.next() : (secondIterator != null ? secondIterator.next() : null);
              }

              @Override
              public void remove() {
                throw new UnsupportedOperationException();
              }
            };
          }
        };
      }
    });
  }

  /**
   * 'Conjoins' a value onto the end of an iterable. Returns a non-materialized iterable of the
   * values in the original iterable, concatenated with the additional element.
   *
   * @return the <code>iterable</code> with <code>item</code> concatenated to it.
   */
  @Nullable
  public static <T> Iterable<T> conj(@Nullable final Iterable<T> iterable, final T item) {
    // Appends one trailing item: [1, 2] conj 3 gives 1, 2, 3. A null iterable gives null rather
    // than [item].
    return Options.bind(iterable, new Function<Iterable<T>, Iterable<T>>() {
      @Override
      public Iterable<T> call(final Iterable<T> iterable) {
        return new Iterable<T>() {
          @Override
          public Iterator<T> iterator() {
            return new Iterator<T>() {
              // Stays true until the appended item has been handed out once.
              boolean hasNext = true;
              final Iterator<T> iterator = iterable.iterator();

              @Override
              public boolean hasNext() {
                return iterator.hasNext() || hasNext;
              }

              @Override
              public T next() {
                if (iterator.hasNext()) {
                  return iterator.next();
                }
                if (hasNext) {
                  hasNext = false;
                  return item;
                }
                return null;
              }

              @Override
              public void remove() {
                throw new UnsupportedOperationException();
              }
            };
          }
        };
      }
    });
  }

  /**
   * Groups each item in a collection according to a functor. Returns one iterable per unique Group.
   *
   * @return a map of Iterables Grouped according to the function provided.
   */
  @Nullable
  public static <T, K> Map<K, Iterable<T>> groupBy(@Nullable Iterable<T> iterable, @NonNull final Function<K, T> function) {
    // Makes one eager pass over the source, calling function once per item, and keeps first-seen
    // order within each group. With x % 2 as the key, [1, 2, 3, 4] becomes {1: [1, 3], 0: [2, 4]}.
    // A null key is allowed because HashMap accepts it.
    return Options.bind(iterable, new Function<Map<K, Iterable<T>>, Iterable<T>>() {
        @Override
        public Map<K,Iterable<T>> call(Iterable<T> iterable) {
          Map<K, Iterable<T>> resultMap = new HashMap<>();

          for (T item : iterable) {
            K key = function.call(item);
            // A repeated key wraps the existing group in another conj layer, so a group of n items
            // is n - 1 nested conj wrappers around a one-item iterable.
            resultMap.put(key, resultMap.containsKey(key)
                ? conj(resultMap.get(key), item)
                : Iterables.iterable(item));
          }
          return resultMap;
        }
    });

  }

  @Nullable
  public static <T> List<T> asList(final @Nullable Iterable<T> iterable) {
    // Copies every item into a new ArrayList, nulls included; null input gives null.
    return Options.bind(iterable, new Function<List<T>, Iterable<T>>() {
      @Override
      public List<T> call(Iterable<T> iterable) {
        List<T> objects = new ArrayList<>();
        for (T item: iterable) {
          objects.add(item);
        }
        return objects;
      }
    });
  }

  /**
   * @return an <b>Internally Mutable</b> arraylist of the output of binaryFunctor, applied to the objects in both iterables.
   *
   * if the <code>iterable1<code/> had less elements than <code>iterable2<code/>, ignores the additional elements of <code>iterable2<code/> and vice versa.
   */
  @Nullable
  public static <Result, T, U> ArrayList<Result> zipMap(@Nullable final Iterable<T> iterable1, @Nullable final Iterable<U> iterable2, @NonNull final BinaryFunctor<Result, T, U> binaryFunctor) {
      // Returns null if either input is null. Pairs items by position and stops at the shorter
      // input: [1, 2, 3] with [a, b] gives two results.
      return Options.bind(iterable1, new Function<ArrayList<Result>, Iterable<T>>() {
          @Override
          public ArrayList<Result> call(final Iterable<T> iterable1) {
              return Options.bind(iterable2, new Function<ArrayList<Result>, Iterable<U>>() {
                  @Override
                  public ArrayList<Result> call(Iterable<U> iterable2) {
                      ArrayList<Result> accumulator = new ArrayList<Result>();

                      Iterator<T> iterator1 = iterable1.iterator();
                      Iterator<U> iterator2 = iterable2.iterator();

                      // Checks both hasNext before either next, so neither iterator is advanced
                      // past the last pair.
                      while(iterator1.hasNext() && iterator2.hasNext()){
                          accumulator.add(binaryFunctor.map(iterator1.next(), iterator2.next()));
                      }

                      return accumulator;
                  }
              });
          }
      });
  }

  /**
   * @return null if iterable is null.
   *
   * returns true if a given operation returns true for every item in the iterable. returns false otherwise.
   */
  @Nullable
  public static <Input> Boolean all(@Nullable Iterable<Input> iterable, final @NonNull Function<Boolean, Input> operation) {
    // Folds from true, so an empty iterable gives true. A null predicate result counts as false.
    return Options.bind(iterable, new BooleanFunction<Iterable<Input>>() {
      @Override
      @NonNull
      public Boolean call(Iterable<Input> iterable) {
        return reduce(iterable, new Operation<Boolean, Input>() {
          @Nullable
          @Override
          public Boolean perform(@Nullable Boolean accumulator, @Nullable Input input) {
            // Once the accumulator is false, && skips the predicate, but the loop still walks the
            // remaining items.
            return accumulator && Options.orSome(operation.call(input), false);
          }
        }, true);
      }
    });
  }
}
