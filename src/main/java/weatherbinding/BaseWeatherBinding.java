package weatherbinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Common part of the weather, wallpapers and news modules' bindings: views are looked up by id once, and layouts
 * without variables have nothing to rebind.
 */
public abstract class BaseWeatherBinding extends ViewDataBinding {
  private boolean mDirty = true;

  protected BaseWeatherBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @SuppressWarnings("unchecked")
  protected final <T extends View> T find(int id) {
    return (T) getRoot().findViewById(id);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirty = false;
    }
  }
}
