package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name. It merges the app's own mapper with the
 * mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dk.brarono.dorviren.DataBinderMapperImpl());
  }
}
