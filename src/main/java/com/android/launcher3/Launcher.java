package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ch.android.launcher.settings.ui.CustomAboutActivity;
import com.android.launcher3.allapps.AllAppsContainerView;
import com.welrovan.android.SidebarIntroActivity;
import com.welrovan.android.sidebar.SidebarHost;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import searchprovider.ActivityClassResolver;
import sidebarview.SidebarViewImpl;

/**
 * The home activity's base class. The Launcher3 core (workspace, drag and drop, app drawer, folders) is not in this
 * tree and is not rebuilt: this holds only what the kept code calls on it.
 */
public class Launcher extends AppCompatActivity implements SidebarHost, LauncherModel.Callbacks {

    /**
     * The reference is weak so a destroyed activity can still be collected, and it starts empty so
     * getLauncher returns null before any onCreate.
     */
    private static WeakReference<Launcher> sLauncher = new WeakReference<>(null);

    private final AllAppsContainerView mAppsView = new AllAppsContainerView();

    public AllAppsContainerView getAppsView() {
        return mAppsView;
    }
    /** Set when the wallpaper shortcut has changed the home background. */
    public boolean wallpaperChanged;

    /** The running home activity: the context itself when it is one, else the live instance, or null. */
    public static Launcher getLauncher(Context context) {
        // A context that is itself the activity wins over the static reference.
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return sLauncher.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sLauncher = new WeakReference<>(this);
        // The model keeps this activity only weakly as its callbacks, so items the model adds are
        // handed to bindItems while it is alive.
        LauncherAppState.getInstance(this).getModel().initialize(this);
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only while it still points here, so a newer instance created
        // before this one's onDestroy keeps its place.
        if (sLauncher.get() == this) {
            sLauncher.clear();
        }
        if (mSidebar != null) {
            mSidebar.onActivityDestroy();
        }
        super.onDestroy();
    }

    private SidebarViewImpl mSidebar;

    public SidebarViewImpl getSidebar() {
        return mSidebar;
    }

    /**
     * Puts the sidebar (the news page, hidden until opened) and its thumbnail button into the home
     * screen, then answers the intent that started the activity.
     */
    protected void setupSidebar(ViewGroup root) {
        // The sidebar is created only here; until setupSidebar runs, every sidebar method below
        // returns early on its null check.
        mSidebar = new SidebarViewImpl(this);
        mSidebar.setSidebarHost(this);
        View sidebar = mSidebar.getView();
        // The sidebar starts hidden, leaving the thumbnail as the visible way in.
        sidebar.setVisibility(View.GONE);
        root.addView(sidebar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the sidebar, so the thumbnail sits above it, at the start edge and centred
        // vertically.
        root.addView(mSidebar.getThumbnailView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        // The callback is always enabled, so it takes every back press: with the sidebar closed,
        // back on this screen does nothing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isSidebarVisible()) closeSidebar();
            }
        });
        // The launch intent is checked once the sidebar exists, because earlier intents are
        // ignored by the null check.
        handleSidebarIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means a later getIntent, including the one in setupSidebar, sees
        // the latest link.
        setIntent(intent);
        handleSidebarIntent(intent);
    }

    /** homepagenews://minusone opens the sidebar and hands the link's extras to the news page. */
    private void handleSidebarIntent(@Nullable Intent intent) {
        if (mSidebar == null || intent == null) return;
        Uri data = intent.getData();
        if (data != null && SCHEME_NEWS.equals(data.getScheme()) && HOST_MINUS_ONE.equals(data.getHost())) {
            // The sidebar is shown before it receives the intent, so the news page handles the
            // link while visible.
            showSidebar();
            mSidebar.handleIntent(intent);
        }
    }

    /** Called when the sidebar opens or closes. */
    protected void onSidebarVisibilityChanged(boolean visible) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed on after super, and only once the sidebar exists.
        if (mSidebar != null) mSidebar.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSidebar != null) mSidebar.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSidebar != null) mSidebar.onActivityStop();
    }

    @Override
    public boolean isDefaultHome() {
        // This resolves the HOME intent and is true only when this package is the default home;
        // with no default chosen the system resolver comes back, so the answer is false.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        android.content.pm.ResolveInfo info = getPackageManager().resolveActivity(home, 0);
        return info != null && info.activityInfo != null && getPackageName().equals(info.activityInfo.packageName);
    }

    @Override
    public boolean isAppsDrawerOpen() {
        return false;
    }

    @Override
    public void showSidebar() {
        // This does nothing when already open, so onSidebarVisibilityChanged fires only on a real
        // change.
        if (mSidebar == null || isSidebarVisible()) return;
        mSidebar.getView().setVisibility(View.VISIBLE);
        mSidebar.getThumbnailView().setVisibility(View.GONE);
        onSidebarVisibilityChanged(true);
    }

    @Override
    public void closeSidebar() {
        if (mSidebar == null || !isSidebarVisible()) return;
        mSidebar.getView().setVisibility(View.GONE);
        mSidebar.getThumbnailView().setVisibility(View.VISIBLE);
        onSidebarVisibilityChanged(false);
    }

    @Override
    public boolean isSidebarVisible() {
        // The sidebar view's visibility is the only record of whether it is open.
        return mSidebar != null && mSidebar.getView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateBadge(@NonNull String drawerMenu, int newCount) {
    }

    @Override
    public void openSearchScreen(@NonNull String searchSource, @NonNull View searchView, @Nullable Drawable searchBarLayout) {
        // The search activity is started by class name, with the caller's source passed in the
        // "event_source" extra.
        startActivity(new Intent().setClassName(this, getSearchProvider()).putExtra("event_source", searchSource));
    }

    @NonNull
    @Override
    public String getSearchProvider() {
        return ActivityClassResolver.resolve(this).getName();
    }

    @Override
    public void openInAppRatingPrompt() {
    }

    @Override
    public void openAboutUsScreen() {
        startActivityForResult(new Intent(this, CustomAboutActivity.class), 765);
    }

    @Override
    public void addCustomShortcut(@Nullable Intent intent, @NonNull String label, @NonNull Bitmap icon, long screenCode, int cellY) {
        // screenCode is used as the shortcut id, and a null intent adds nothing.
        if (intent != null) addShortcut(intent, label, icon, screenCode);
    }

    @Override
    public void removeCustomShortcut(@NonNull SidebarHost.Filter filter) {
    }

    /** The sidebar's introduction, drawn over its thumbnail where it sits on the screen. */
    @Override
    public void showIntroductionScreen() {
        if (mSidebar == null) return;
        int[] location = new int[2];
        // The thumbnail's vertical position on screen is passed so the intro can be drawn over it.
        mSidebar.getThumbnailView().getLocationOnScreen(location);
        startActivity(new Intent(this, SidebarIntroActivity.class)
                .putExtra(SidebarIntroActivity.EXTRA_Y_CORDINATE, location[1]));
    }

    @Override
    public void checkAndShowAppOpenAds() {
    }

    @NonNull
    @Override
    public AppCompatActivity activity() {
        return this;
    }

    @Override
    public void sendToService(@NonNull MotionEvent event) {
    }

    @Override
    public void addWidget() {
    }

    @Override
    public void removeWidget() {
    }

    @Override
    public boolean isWidgetAddedInWorkSpace() {
        return false;
    }

    @Override
    public void openRateUsDialog(@NonNull String source) {
    }

    private static final String SCHEME_NEWS = "homepagenews";
    private static final String HOST_MINUS_ONE = "minusone";

    /** Puts a shortcut that starts {@code intent} on this home screen, shown as {@link #bindItems} shows the items. */
    public boolean addShortcut(Intent intent, String label, Bitmap icon, long id) {
        // A missing action is set on the caller's own intent object, not on a copy.
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_MAIN);
        }
        WorkspaceItemInfo item = new WorkspaceItemInfo();
        // The long id is narrowed to int, so values past the int range wrap: 2^32 + 5 becomes 5.
        item.id = (int) id;
        item.title = label;
        item.intent = intent;
        item.iconBitmap = icon;
        // Posting to the UI thread lets this be called from any thread; on the UI thread
        // runOnUiThread runs the binding at once.
        runOnUiThread(() -> bindItems(Collections.singletonList(item)));
        // The result only reports whether the grid exists. It does not show whether bindItems,
        // which may run later, skipped the item as a duplicate.
        return findViewById(R.id.home_shortcuts) != null;
    }

    /**
     * Shows each item on the home screen as a labelled icon that starts its intent, once per intent; a folder's apps
     * are shown one by one (no workspace, drag and drop or folders).
     */
    @Override
    public void bindItems(List<? extends ItemInfo> items) {
        // Without the grid in the layout, nothing is shown.
        GridLayout home = findViewById(R.id.home_shortcuts);
        if (home == null) return;
        // This is 48 dp in pixels; at density 2.0 it gives 96 px square icons.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (ItemInfo item : items) {
            if (item instanceof FolderInfo) {
                // Folders are flattened: each app in the folder goes through the same loop, with
                // its own duplicate check.
                bindItems(((FolderInfo) item).contents);
                continue;
            }
            // Duplicates are found with Intent.filterEquals, so two intents that differ only in
            // extras count as the same shortcut.
            if (isOnHomeScreen(home, item.intent)) continue;
            Drawable icon;
            try {
                // The stored bitmap comes first, then the activity's icon from the package
                // manager; an activity that can't be found gets the system default icon.
                icon = item.iconBitmap != null ? new BitmapDrawable(getResources(), item.iconBitmap)
                        : getPackageManager().getActivityIcon(item.intent);
            } catch (PackageManager.NameNotFoundException e) {
                icon = getPackageManager().getDefaultActivityIcon();
            }
            // setCompoundDrawables draws nothing without bounds, so the 48 dp square is set here.
            icon.setBounds(0, 0, size, size);
            TextView view = new TextView(this);
            view.setText(item.title);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setCompoundDrawables(null, icon, null, null);
            // The tag holds the intent so isOnHomeScreen can compare later items against this one.
            view.setTag(item.intent);
            // as a launcher starts an icon: with the icon's bounds on the screen
            view.setOnClickListener(v -> {
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                // Working on a copy keeps the source bounds off the stored intent that the
                // duplicate check reads.
                Intent start = new Intent(item.intent);
                start.setSourceBounds(new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()));
                startActivity(start);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            home.addView(view, params);
        }
    }

    private static boolean isOnHomeScreen(ViewGroup home, Intent intent) {
        for (int i = 0; i < home.getChildCount(); i++) {
            // Every child's tag is cast to Intent, so anything else placed in this grid must carry
            // an Intent or a null tag; a null tag never matches.
            if (intent.filterEquals((Intent) home.getChildAt(i).getTag())) return true;
        }
        return false;
    }
}
