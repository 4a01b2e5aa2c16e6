/*
 * Predicate that passes a Boolean through unchanged, letting anyMatch in BookingStateResolver
 * detect any true mapped value.
 */
package dk.brarono.dorviren.theme;

final class TrueFilter<T> implements com.annimon.stream.function.Predicate<Boolean> {
  public static final TrueFilter instance;

  static {
    TrueFilter filter = new TrueFilter();
    instance = filter;
  }

  TrueFilter() {
  }

  @Override
  public final boolean test(Boolean value) {
    return value;
  }
}
