package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.android.launcher3.allapps.AllAppsContainerView;

import java.lang.ref.WeakReference;

/**
 * The home activity's base class. The Launcher3 core (workspace, drag and drop, app drawer, folders) is not in this
 * tree and is not rebuilt: this holds only what the kept code calls on it.
 */
public class Launcher extends AppCompatActivity {

    private static WeakReference<Launcher> sLauncher = new WeakReference<>(null);

    private final AllAppsContainerView mAppsView = new AllAppsContainerView();

    public AllAppsContainerView getAppsView() {
        return mAppsView;
    }
    /** Set when the wallpaper shortcut has changed the home background. */
    public boolean wallpaperChanged;

    /** The running home activity: the context itself when it is one, else the live instance, or null. */
    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return sLauncher.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sLauncher = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (sLauncher.get() == this) {
            sLauncher.clear();
        }
        super.onDestroy();
    }

    /** Asks the system to pin a home-screen shortcut that starts {@code intent}; false if it cannot. */
    public boolean addShortcut(Intent intent, String label, Bitmap icon, long id) {
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_MAIN);
        }
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, String.valueOf(id))
                .setShortLabel(label)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
    }
}
