/*
 * Binding for the hamburger menu layout. The constructor fills each text view field once through
 * find with its layout id, so callers use fields instead of searching the tree. The static inflate
 * builds the binding through DataBindingUtil from activity_hamburger_menu.
 */
package newsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class HamburgerMenuBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final TextView hamburgerItem;

  @NonNull
  public final TextView optionItem;

  @NonNull
  public final TextView categoryItem;

  @NonNull
  public final TextView activityItem;

  @NonNull
  public final TextView helpItem;

  @NonNull
  public final TextView helpSection;

  @NonNull
  public final TextView extraHamburgerItem;

  @NonNull
  public final TextView extraOptionItem;

  @NonNull
  public final TextView extraCategoryItem;

  public HamburgerMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Every id here must exist in activity_hamburger_menu for the @NonNull fields to hold.
    this.hamburgerItem = find(R.id.hamburger_item);
    this.optionItem = find(R.id.option_item);
    this.categoryItem = find(R.id.category_item);
    this.activityItem = find(R.id.activity_item);
    this.helpItem = find(R.id.help_item);
    this.helpSection = find(R.id.help_section);
    this.extraHamburgerItem = find(R.id.extra_hamburger_item);
    this.extraOptionItem = find(R.id.extra_option_item);
    this.extraCategoryItem = find(R.id.extra_category_item);
  }

  @NonNull
  public static HamburgerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the root comes back unattached; the result's type comes
    // from the generic return.
    return DataBindingUtil.inflate(inflater, R.layout.activity_hamburger_menu, null, false);
  }
}
