/*
 * Shows a one-second loading splash. It inflates its layout into itself, checks that its four
 * views exist, and animates an integer from 0 to 100, passing this view and the animator to an
 * update listener. Clicks anywhere on the splash go to a shared singleton listener. setCallback
 * only stores the function in a public field. The lifecycle hooks do nothing.
 */
package com.welrovan.android.homepagenews.ui.splash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import browserinternal.SplashProgressUpdateListener;
import browserinternal.SplashRootClickListener;
import browserinternal.SplashScreenView;
import browserinternal.WelcomeScreenVariant1Binding;

import com.android.launcher3.R;

public final class SplashVariant1View extends ConstraintLayout implements SplashScreenView {
    /**
     * Start value of the progress animation; it runs from here to 100.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Null until setCallback is called.
     */
    public Function1<? super Integer, Unit> callback;
    public WelcomeScreenVariant1Binding binding;

    public SplashVariant1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashVariant1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, inflate returns this view, so view here is the splash itself.
        View view = LayoutInflater.from(context).inflate(R.layout.welcome_screen_variant_1, this, true);

        // Every view of the layout is required; the first missing one is reported
        WelcomeScreenVariant1Binding bind = null;
        // missingId is set before each lookup; for example, if progress_bar is absent, missingId
        // is still R.id.progress_bar when the null check below throws.
        int missingId = R.id.iv_app_icon;
        AppCompatImageView appIcon = (AppCompatImageView) view.findViewById(R.id.iv_app_icon);
        if (appIcon != null) {
            missingId = R.id.loading_new;
            AppCompatTextView loadingNew = (AppCompatTextView) view.findViewById(R.id.loading_new);
            if (loadingNew != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.tv_loading;
                    AppCompatTextView loadingText = (AppCompatTextView) view.findViewById(R.id.tv_loading);
                    if (loadingText != null) {
                        bind = new WelcomeScreenVariant1Binding(view, appIcon, loadingNew, progressBar, loadingText);
                    }
                }
            }
        }
        if (bind == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        this.binding = bind;

        // ofInt(0, 100) with a 1000 ms duration yields integers from 0 to 100 over one second,
        // spaced by the default accelerate-decelerate interpolator.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(INITIAL_VALUE, 100);
        valueAnimator.setDuration(1000L);
        valueAnimator.start();
        // The listener receives both this view and the animator itself.
        valueAnimator.addUpdateListener(new SplashProgressUpdateListener(this, valueAnimator));

        // Since view is this splash, a click anywhere on it reaches the singleton listener.
        view.setOnClickListener(SplashRootClickListener.INSTANCE);
    }

    @Override
    public String getVariant() {
        // Fixed label that identifies this variant.
        return "Variant-1";
    }

    @Override
    public void setCallback(Function1<? super Integer, Unit> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.callback = call;
    }

    @Override
    public View getView() {
        View view = binding.root;
        Intrinsics.checkNotNullExpressionValue(view, "welcomeScreenVariant1Binding.root");
        return view;
    }

    /**
     * There is no player here to stop, pause or restart, so this hook and the two below it are
     * empty.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

}
