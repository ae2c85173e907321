/*
 * Registers the app's generated binding mapper in a merged mapper, so layout lookups go through
 * it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the app's own mapper, which brings in the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weldatra.advodroid.DataBinderMapperImpl());
  }
}
