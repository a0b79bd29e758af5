/*
 * Binding for the news widget layout. The constructor fills the article views, navigation and
 * refresh controls, loading indicator and action buttons once by id through find. The error area
 * gets its own nested NoInternetLayoutBinding, which fills that area's refresh image.
 */
package newsbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class NewsWidgetLayoutBinding2 extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final View newsContent;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final View newsControls;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final NoInternetLayoutBinding errorLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button ctaButton;

  public NewsWidgetLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.newsContent = find(R.id.news_content);
    this.newsImage = find(R.id.news_image);
    this.newsTitle = find(R.id.news_title);
    this.newsTime = find(R.id.news_time);
    this.newsSource = find(R.id.news_source);
    this.newsControls = find(R.id.news_controls);
    this.previousButton = find(R.id.previous);
    this.nextButton = find(R.id.next);
    this.refreshButton = find(R.id.refresh);
    // Field name and layout id differ: menuButton is the view with id threedot.
    this.menuButton = find(R.id.threedot);
    this.loadingView = find(R.id.loading_view);
    // Shares this binding's component. The nested root is the view with id error_layout, so
    // error_refresh is sought inside it.
    this.errorLayout = new NoInternetLayoutBinding(bindingComponent, find(R.id.error_layout));
    // retry_button is found from this binding's root, apart from the nested error binding.
    this.retryButton = find(R.id.retry_button);
    this.ctaButton = find(R.id.cta_button);
  }
}
