package com.android.launcher3.graphics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher3.AppInfo;
import com.android.launcher3.util.MainThreadInitializedObject;

/** Makes the drawables the launcher shows for its items. */
public class DrawableFactory {
    public static final MainThreadInitializedObject<DrawableFactory> INSTANCE =
            new MainThreadInitializedObject<>(c -> new DrawableFactory());

    /** The app's cached icon, or its activity icon when none is cached yet. */
    public Drawable newIcon(Context context, AppInfo info) {
        if (info.iconBitmap != null) {
            return new BitmapDrawable(context.getResources(), info.iconBitmap);
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getActivityIcon(info.componentName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
