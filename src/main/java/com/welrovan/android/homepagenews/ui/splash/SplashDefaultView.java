/*
 * Inflates the default welcome splash layout into itself, checks that each of its ten views
 * exists, and keeps them in a binding that the rest of the class reads. The constructor wires the
 * next and close buttons and the video listeners, and points the video at a raw resource bundled
 * in the app. If remote configuration supplies a privacy or terms URL, the constructor also shows
 * a tappable consent line built from those URLs. The host drives playback through the lifecycle
 * methods: onResume starts or continues the video, onPause pauses it and onDestroy stops it.
 * setCallback only stores the given function in a public field.
 */
package com.welrovan.android.homepagenews.ui.splash;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import config.RemoteConfig;
import browserinternal.SplashCloseClickListener;
import browserinternal.SplashNextClickListener;
import browserinternal.SplashScreenView;
import browserinternal.SplashVideoPreparedListener;
import browserinternal.WelcomeSplashDefaultBinding;

import com.android.launcher3.R;

import java.util.Arrays;

/**
 * Implements SplashScreenView, as SplashVariant1View does, so a host can use either through
 * getVariant, getView, setCallback and the lifecycle hooks.
 */
public final class SplashDefaultView extends ConstraintLayout implements SplashScreenView {
    public static final int INITIAL_VALUE = 0;

    /**
     * Null until setCallback is called.
     */
    public Function1<? super Integer, Unit> callback;
    /**
     * Assigned once in the constructor, and only after every view was found, so later methods use
     * its fields without null checks.
     */
    public WelcomeSplashDefaultBinding binding;

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    public SplashDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, inflate adds the layout's views under this view and returns this
        // view itself, so view, and later binding.root, is this.
        View view = LayoutInflater.from(context).inflate(R.layout.welcome_splash_default, this, true);

        // Every view of the layout is required; the first missing one is reported
        WelcomeSplashDefaultBinding bind = null;
        // missingId is advanced before each lookup, so when a lookup returns null it already names
        // that view; for example, if msg_text is absent the chain stops with missingId equal to
        // R.id.msg_text.
        int missingId = R.id.bar;
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.bar);
        if (bar != null) {
            missingId = R.id.clOptions;
            ConstraintLayout clOptions = (ConstraintLayout) view.findViewById(R.id.clOptions);
            if (clOptions != null) {
                missingId = R.id.clVideo;
                ConstraintLayout clVideo = (ConstraintLayout) view.findViewById(R.id.clVideo);
                if (clVideo != null) {
                    missingId = R.id.heading_text;
                    AppCompatTextView headingText = (AppCompatTextView) view.findViewById(R.id.heading_text);
                    if (headingText != null) {
                        missingId = R.id.iv_close_splash_screen;
                        AppCompatImageView closeIcon = (AppCompatImageView) view.findViewById(R.id.iv_close_splash_screen);
                        if (closeIcon != null) {
                            missingId = R.id.msg_text;
                            AppCompatTextView msgText = (AppCompatTextView) view.findViewById(R.id.msg_text);
                            if (msgText != null) {
                                missingId = R.id.nextBtn;
                                AppCompatButton nextBtn = (AppCompatButton) view.findViewById(R.id.nextBtn);
                                if (nextBtn != null) {
                                    missingId = R.id.privacy_terms_text;
                                    AppCompatTextView privacyTermsText = (AppCompatTextView) view.findViewById(R.id.privacy_terms_text);
                                    if (privacyTermsText != null) {
                                        missingId = R.id.video;
                                        VideoView video = (VideoView) view.findViewById(R.id.video);
                                        if (video != null) {
                                            missingId = R.id.videoPreview;
                                            AppCompatImageView videoPreview = (AppCompatImageView) view.findViewById(R.id.videoPreview);
                                            if (videoPreview != null) {
                                                bind = new WelcomeSplashDefaultBinding(view, bar, clOptions, clVideo,
                                                        headingText, closeIcon, msgText, nextBtn, privacyTermsText,
                                                        video, videoPreview);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (bind == null) {
            // getResourceName turns the numeric ID into its full resource name for the exception
            // message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        this.binding = bind;
        // Both click listeners receive this view, while the prepared listener below is a shared
        // singleton.
        binding.nextButton.setOnClickListener(new SplashNextClickListener(this));
        binding.closeButton.setOnClickListener(new SplashCloseClickListener(this));
        binding.video.setOnPreparedListener(SplashVideoPreparedListener.INSTANCE);
        // The preview image covers the video area until the first frame is drawn.
        binding.video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the rendering-start event hides the preview and is reported as handled;
                // every other info event returns false.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.videoPreview.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        // Builds an android.resource URI from the package name and the raw resource's ID number,
        // which VideoView can open from the installed app.
        String videoPath = "android.resource://" + context.getPackageName() + "/" + R.raw.onboarding;
        Uri uri = Uri.parse(videoPath);

        /*Video resource*/
        binding.video.setVideoURI(uri);
        // Any exception while reading the config or building the text is caught and ignored, so
        // the privacy line keeps the visibility set in the layout.
        try {
            String privacyUrl = RemoteConfig.getInstance().getString("privacy_policy_url");
            Intrinsics.checkNotNullExpressionValue(privacyUrl, "getInstance().getString(PRIVACY_POLICY_URL)");

            String tosUrl = RemoteConfig.getInstance().getString("terms_of_service_url");
            Intrinsics.checkNotNullExpressionValue(tosUrl, "getInstance().getString(TERMS_OF_SERVICE_URL)");

            // The line is shown when at least one URL is non-empty; for example, a privacy URL
            // with an empty terms URL still shows it, and the terms link's href is then empty.
            if (!(privacyUrl.length() == 0) || !(tosUrl.length() == 0)) {
                TextView textView = findViewById(R.id.privacy_terms_text);
                textView.setVisibility(View.VISIBLE);
                textView.setClickable(true);
                // LinkMovementMethod makes the anchor spans produced by Html.fromHtml respond to
                // taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                String text = "By continuing, you agree to be bound by the <a href='%s'>Privacy Policy</a> and <a href='%s'>Terms of Service</a>";
                // The two %s slots are filled in order: the privacy URL first, then the terms URL.
                String html = String.format(text, Arrays.copyOf(new Object[]{privacyUrl, tosUrl}, 2));
                Intrinsics.checkNotNullExpressionValue(html, "format(format, *args)");
                textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getVariant() {
        // Fixed label that identifies this variant.
        return "Variant-default";
    }

    @Override
    public void setCallback(Function1<? super Integer, Unit> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.callback = call;
    }

    @Override
    public View getView() {
        // Because inflate returned this view, this returns the splash view itself.
        View view = binding.root;
        Intrinsics.checkNotNullExpressionValue(view, "welcomeSplashDefaultBinding.root");
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops playback and releases the VideoView's media player, rather than only pausing it.
        binding.video.stopPlayback();
    }

    @Override
    public void onPause() {
        // Pauses so that a later onResume continues from the current position.
        binding.video.pause();
    }

    @Override
    public void onResume() {
        // The constructor only sets the URI, so the video first plays when the host calls
        // onResume.
        binding.video.start();
    }
}
