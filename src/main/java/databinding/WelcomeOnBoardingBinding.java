/*
 * Wraps the inflated onboarding screen. inflate builds the view tree without a parent. The private
 * constructor then looks up each child view by id once. Callers reach the child views through the
 * public final fields and the top view through getRoot. The fields are fixed at construction, so
 * views added or swapped later are not reflected in them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.launcher3.R;

import onboarding.DotsIndicator;

public final class WelcomeOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ViewPager2 onBoardingViewPager;
  @NonNull public final DotsIndicator dotsIndicator;
  @NonNull public final ImageView ivLeftEdge;
  @NonNull public final ImageView ivRightEdge;
  @NonNull public final TextView title;
  @NonNull public final TextView subTitle;
  @NonNull public final FrameLayout btnGetStarted;
  @NonNull public final LottieAnimationView bgLottie;
  @NonNull public final TextView btn;
  @NonNull public final Group groupBottomDesc;
  @NonNull public final TextView tvPrivacyPolicy;
  @NonNull public final TextView tvTermsOfService;
  @NonNull public final Button btnSkip;
  @NonNull public final FrameLayout fragmentContainer;

  /**
   * Each lookup searches the root and all its descendants, so any id must be unique within this
   * layout, or the first match is taken.
   */
  private WelcomeOnBoardingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.onBoardingViewPager = rootView.findViewById(R.id.onBoardingViewPager);
    this.dotsIndicator = rootView.findViewById(R.id.dotsIndicator);
    this.ivLeftEdge = rootView.findViewById(R.id.ivLeftEdge);
    this.ivRightEdge = rootView.findViewById(R.id.ivRightEdge);
    this.title = rootView.findViewById(R.id.title);
    this.subTitle = rootView.findViewById(R.id.subTitle);
    this.btnGetStarted = rootView.findViewById(R.id.btnGetStarted);
    this.bgLottie = rootView.findViewById(R.id.bgLottie);
    this.btn = rootView.findViewById(R.id.btn);
    this.groupBottomDesc = rootView.findViewById(R.id.groupBottomDesc);
    this.tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
    this.tvTermsOfService = rootView.findViewById(R.id.tvTermsOfService);
    this.btnSkip = rootView.findViewById(R.id.btnSkip);
    this.fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout's top element must be a ConstraintLayout, or the cast throws. With no parent and
    // attachToRoot false, the caller must add getRoot() to a window or container itself.
    return new WelcomeOnBoardingBinding((ConstraintLayout) inflater.inflate(R.layout.welcome_on_boarding, null, false));
  }
}
