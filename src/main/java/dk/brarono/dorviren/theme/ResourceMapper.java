/*
 * Wraps a function from resource id to a value; get simply invokes it with the given id.
 */
package dk.brarono.dorviren.theme;

public final class ResourceMapper<T> {
  private final kotlin.jvm.functions.Function1<Integer, T> mapper;

  public ResourceMapper(kotlin.jvm.functions.Function1<? super Integer, ? extends T> mapRes) {
    this.mapper = (kotlin.jvm.functions.Function1<Integer, T>) mapRes;
  }

  public final T get(int resId) {
    return this.mapper.invoke(resId);
  }
}
