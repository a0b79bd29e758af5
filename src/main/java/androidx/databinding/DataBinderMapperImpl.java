package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.android.launcher3.DataBinderMapperImpl());
    // Module mappers are loaded by name on the first layout the mappers above do not know.
    addMapper("com.android.weather");
    addMapper("com.welrovan.android.base");
    addMapper("com.welrovan.android.homepagenews");
    addMapper("com.welrovan.android.wallpapers");
    addMapper("com.welrovan.browser");
  }
}
