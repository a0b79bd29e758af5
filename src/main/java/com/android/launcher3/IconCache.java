/*
 * Caches each component's label and icon bitmap under its flattened component name, so the package
 * manager is asked at most once per component for the cache's life. getTitleAndIcon fills an
 * AppInfo from the cache and loads on a miss. toBitmap turns whatever drawable comes back into a
 * bitmap.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** App titles and icons, loaded from the package manager once per component. */
public class IconCache {
    private final Context mContext;
    private final HashMap<String, Bitmap> mIcons = new HashMap<>();
    private final HashMap<String, CharSequence> mTitles = new HashMap<>();

    public IconCache(Context context) {
        // The application context is kept, so the cache holds no reference to the activity that
        // created it.
        mContext = context.getApplicationContext();
    }

    /** Fills the app's title and icon; [useLowResIcon] is accepted and full icons are always loaded. */
    public synchronized void getTitleAndIcon(AppInfo app, boolean useLowResIcon) {
        String key = app.componentName.flattenToString();
        // The check uses containsKey because a failed lookup stores a null icon, so a missing app
        // is cached as missing and not queried again.
        if (!mIcons.containsKey(key)) {
            PackageManager pm = mContext.getPackageManager();
            try {
                android.content.pm.ActivityInfo info = pm.getActivityInfo(app.componentName, 0);
                mTitles.put(key, info.loadLabel(pm));
                mIcons.put(key, toBitmap(info.loadIcon(pm)));
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown component keeps the title already on the AppInfo and gets a null
                // icon.
                mTitles.put(key, app.title);
                mIcons.put(key, null);
            }
        }
        // The app's title is replaced on every call, hit or miss, with the cached label.
        app.title = mTitles.get(key);
        app.iconBitmap = mIcons.get(key);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A drawable that already wraps a bitmap is returned as that bitmap, with no copy drawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no size. Clamping
        // to at least 1 keeps createBitmap from throwing and gives a 1×1 bitmap in that case.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
