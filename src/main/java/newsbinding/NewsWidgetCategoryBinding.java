/*
 * Binding for the news widget category layout. It exposes the category_list container, filled once
 * by id in the constructor, and offers a static inflate through DataBindingUtil.
 */
package newsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class NewsWidgetCategoryBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final LinearLayout categoryList;

  public NewsWidgetCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.categoryList = find(R.id.category_list);
  }

  @NonNull
  public static NewsWidgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the root comes back unattached for the caller to place.
    return DataBindingUtil.inflate(inflater, R.layout.news_widget_category, null, false);
  }
}
