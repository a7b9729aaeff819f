package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper, which in turn brings in the
 * library's base-adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.lanbedex.moredays.DataBinderMapperImpl());
  }
}
