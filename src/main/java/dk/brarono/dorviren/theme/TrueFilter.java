package dk.brarono.dorviren.theme;

final class TrueFilter<T> implements d.a.a.c.b<Boolean> {
  public static final TrueFilter instance;

  static {
    TrueFilter filter = new TrueFilter();
    instance = filter;
  }

  TrueFilter() {
  }

  /**
   * Returns the value unchanged; a null Boolean throws on unboxing.
   */
  @Override
  public final boolean a(Boolean value) {
    return value;
  }
}
