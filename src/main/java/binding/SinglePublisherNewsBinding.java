/*
 * View binding for the single-publisher news screen, built without the data binding tag check.
 * inflate creates the layout, adds it to the parent when asked, and hands the root to bind. bind
 * looks up each required view by id in a fixed order and throws on the first one that is missing,
 * naming its id. Only when all six views are found does it build the binding, grouping the tab
 * strip and its pager into one nested holder.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.launcher3.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_single_publisher_news; pagerView is its tabs-and-pager block.
 */
public final class SinglePublisherNewsBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatImageView ivPublisherLogo;
    @NonNull
    public final AppCompatTextView tvPublisherName;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final PagerView pagerView;

    /**
     * Holds the tab layout and the pager together; only bind creates it.
     */
    public static final class PagerView {
        @NonNull
        public final TabLayout tabLayout;
        @NonNull
        public final ViewPager2 viewPager;

        PagerView(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
        }
    }

    private SinglePublisherNewsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatImageView ivPublisherLogo, @NonNull AppCompatTextView tvPublisherName,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull PagerView pagerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivPublisherLogo = ivPublisherLogo;
        this.tvPublisherName = tvPublisherName;
        this.shimmerLayout = shimmerLayout;
        this.pagerView = pagerView;
    }

    /**
     * Returns the ConstraintLayout that bind was given as the root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SinglePublisherNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SinglePublisherNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added afterwards, so bind receives
        // the inflated view rather than the parent.
        View root = inflater.inflate(R.layout.activity_single_publisher_news, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must not be null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SinglePublisherNewsBinding bind(@NonNull View rootView) {
        // id always holds the id being searched for, so after a failed lookup it names the missing
        // view.
        int id = R.id.btnBack;
        AppCompatImageView btnBack = rootView.findViewById(id);
        if (btnBack != null) {
            id = R.id.ivPublisherLogo;
            AppCompatImageView ivPublisherLogo = rootView.findViewById(id);
            if (ivPublisherLogo != null) {
                id = R.id.tvPublisherName;
                AppCompatTextView tvPublisherName = rootView.findViewById(id);
                if (tvPublisherName != null) {
                    id = R.id.shimmerLayout;
                    ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
                    if (shimmerLayout != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = rootView.findViewById(id);
                        if (tabLayout != null) {
                            id = R.id.viewPager;
                            ViewPager2 viewPager = rootView.findViewById(id);
                            if (viewPager != null) {
                                // The cast needs the root view to be a ConstraintLayout; any other
                                // root throws ClassCastException.
                                return new SinglePublisherNewsBinding((ConstraintLayout) rootView, btnBack, ivPublisherLogo,
                                        tvPublisherName, shimmerLayout, new PagerView(tabLayout, viewPager));
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks tabLayout, the search stops there with id equal to
        // R.id.tabLayout, and the message gives that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
