package com.android.launcher3.util;

import android.content.Context;

/** One instance per process, made on first use from the application context. */
public class MainThreadInitializedObject<T> {

    public interface ObjectProvider<T> {
        T get(Context context);
    }

    private final ObjectProvider<T> mProvider;
    private T mValue;

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
        mProvider = provider;
    }

    public synchronized T get(Context context) {
        if (mValue == null) {
            mValue = mProvider.get(context.getApplicationContext());
        }
        return mValue;
    }
}
