/*
 * Builds a fresh prediction state on each call by wrapping each recent launch from
 * AppLaunchTracker in a ComponentKeyMapper, keeping the tracker's newest-first order; the one
 * shared instance comes from INSTANCE.
 */
package com.android.launcher3.appprediction;

import android.content.Context;

import com.android.launcher3.model.AppLaunchTracker;
import com.android.launcher3.util.ComponentKey;
import com.android.launcher3.util.MainThreadInitializedObject;

import java.util.ArrayList;
import java.util.List;

/** The apps the launcher predicts the user wants next: those started most recently. */
public class PredictionUiStateManager {
    public static final MainThreadInitializedObject<PredictionUiStateManager> INSTANCE =
            new MainThreadInitializedObject<>(PredictionUiStateManager::new);

    private final Context mContext;

    private PredictionUiStateManager(Context context) {
        mContext = context;
    }

    public PredictionState getCurrentState() {
        PredictionState state = new PredictionState();
        // The state is empty when nothing has been started from the launcher yet.
        for (ComponentKey key : AppLaunchTracker.INSTANCE.get(mContext).getRecentLaunches()) {
            state.apps.add(new ComponentKeyMapper(key));
        }
        return state;
    }

    public static class PredictionState {
        /**
         * Each state gets its own list, so a caller can change it without touching the tracker's
         * stored launches.
         */
        public final List<ComponentKeyMapper> apps = new ArrayList<>();
    }

    public static class ComponentKeyMapper {
        private final ComponentKey mComponentKey;

        public ComponentKeyMapper(ComponentKey key) {
            mComponentKey = key;
        }

        public ComponentKey getComponentKey() {
            return mComponentKey;
        }
    }
}
