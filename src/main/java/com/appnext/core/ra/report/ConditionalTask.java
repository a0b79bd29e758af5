package com.appnext.core.ra.report;

import android.content.Context;
import android.os.Bundle;

import com.appnext.core.ra.RaHelper;

import java.text.SimpleDateFormat;

/**
 * Base task whose work runs only when it is allowed to.
 */
public abstract class ConditionalTask {

    /**
     * Parsing and formatting use day first, for example 05/03/2024 is the fifth day of the third
     * month.
     */
    private static final String DATE_FORMAT_PATTERN = "dd/MM/yyyy";
    /**
     * One instance is shared by every task, and getDateFormat returns this same object.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
    public static final String MORE_DATA_KEY = "more_data";
    private Context context;
    private Bundle extras;

    /**
     * Instantiates a new ConditionalTask.
     *
     * @param context the context
     * @param extras  extras
     */
    public ConditionalTask(Context context, Bundle extras) {
        this.context = context;
        this.extras = extras;
    }

    /**
     * Gets date format.
     *
     * @return the date format
     */
    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Check if task can send data and after call {@link #doWork()}
     */
    public final void runIfAllowed() {
        // doWork is skipped only when canRun() returns true and RaHelper does not allow it.
        // canRun() may be called twice here, so it should return the same answer both times.
        if (!canRun() || (canRun() && RaHelper.getInstance(context).isAllowed())) {
            doWork();
        }
    }

    /**
     * get extras data
     *
     * @return Bundle
     */
    public final Bundle getExtras() {
        return extras;
    }

    /**
     * Do work.
     */
    public abstract void doWork();

    /**
     * Can run boolean.
     *
     * @return the boolean
     */
    public abstract boolean canRun();

    /**
     * get context
     *
     * @return Context
     */
    public final Context getContext() {
        return context;
    }
}
