package com.android.launcher3;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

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
}
