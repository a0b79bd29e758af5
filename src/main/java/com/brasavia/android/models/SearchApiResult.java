/*
 * Mutable holder for a parsed redirect response: the form method and action, optional form fields,
 * and two arrays of pixel URLs filled by YahooSearchApis.getRedirectionUrl.
 */
package com.brasavia.android.models;

import java.util.Map;

public final class SearchApiResult {

    /**
     * Every field stays null until its setter runs.
     */
    private String              mMethod;
    private String              mAction;
    private Map<String, String> mFields;
    private String[]            mSearchPixels;
    private String[]            mImpressionsPixels;

    public final String getMethod() {
        return mMethod;
    }

    public final void setMethod(String method) {
        this.mMethod = method;
    }

    public final String getAction() {
        return mAction;
    }

    public final void setAction(String action) {
        this.mAction = action;
    }

    public final Map<String, String> getFields() {
        return mFields;
    }

    public final void setFields(Map<String, String> fields) {
        this.mFields = fields;
    }

    public final String[] getSearchPixels() {
        return mSearchPixels;
    }

    /**
     * The setters keep the caller's array or map by reference, so a later change made through
     * either reference shows up in both.
     */
    public final void setSearchPixels(String[] searchPixels) {
        this.mSearchPixels = searchPixels;
    }

    public final String[] getImpressionsPixels() {
        return mImpressionsPixels;
    }

    public final void setImpressionsPixels(String[] impressionsPixels) {
        this.mImpressionsPixels = impressionsPixels;
    }
}
