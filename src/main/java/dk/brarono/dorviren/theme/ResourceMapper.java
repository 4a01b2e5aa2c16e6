package dk.brarono.dorviren.theme;

public final class ResourceMapper<T> {
  private final kotlin.x.c.l_2<Integer, T> mapper;

  public ResourceMapper(kotlin.x.c.l_2<? super Integer, ? extends T> mapRes) {
    // The cast drops the wildcards; the function is stored as given.
    this.mapper = (kotlin.x.c.l_2<Integer, T>) mapRes;
  }

  public final T map(int resId) {
    return this.mapper.r(resId);
  }
}
