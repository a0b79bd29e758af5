/*
 * Exposes the views of the weather_card_dark_theme layout through one data-binding object, with
 * the same seven view fields, names and types as the light card binding. Each bind or inflate
 * overload delegates to ViewDataBinding with R.layout.weather_card_dark_theme. Overloads without a
 * component argument first fetch DataBindingUtil.getDefaultComponent() and pass it on. A concrete
 * subclass finds the views in the inflated tree and hands them to the constructor, which stores
 * them in final fields.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class WeatherCardDarkThemeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPrecipitation;
    @NonNull
    public final ImageView ivWeather;
    @NonNull
    public final RelativeLayout llContainerTodayTemp;
    @NonNull
    public final AppCompatTextView tvMinMaxTemperature;
    @NonNull
    public final AppCompatTextView tvPrecipitation;
    @NonNull
    public final AppCompatTextView tvTemperature;
    @NonNull
    public final AppCompatTextView tvWeatherCondition;

    /**
     * Parameter order does not follow the order of view ids in the subclass's slot table, so each
     * view must be matched to its parameter by name. The fields are final and set only here.
     */
    public WeatherCardDarkThemeBinding(Object component, View view, int localFieldCount,
        ImageView ivPrecipitation, ImageView ivWeather,
        RelativeLayout llContainerTodayTemp, AppCompatTextView tvMinMaxTemperature,
        AppCompatTextView tvPrecipitation, AppCompatTextView tvTemperature,
        AppCompatTextView tvWeatherCondition) {
        super(component, view, localFieldCount);
        this.ivPrecipitation = ivPrecipitation;
        this.ivWeather = ivWeather;
        this.llContainerTodayTemp = llContainerTodayTemp;
        this.tvMinMaxTemperature = tvMinMaxTemperature;
        this.tvPrecipitation = tvPrecipitation;
        this.tvTemperature = tvTemperature;
        this.tvWeatherCondition = tvWeatherCondition;
    }

    public static WeatherCardDarkThemeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherCardDarkThemeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a weather_card_dark_theme hierarchy. The layout id passed here
        // tells the library which binding to build.
        return (WeatherCardDarkThemeBinding) ViewDataBinding.bind(component, view, R.layout.weather_card_dark_theme);
    }

    @NonNull
    public static WeatherCardDarkThemeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeatherCardDarkThemeBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup,
        boolean attachToParent) {
        // attachToParent only matters when viewGroup is non-null. viewGroup also supplies layout
        // parameters for the root even when the root is not attached.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeatherCardDarkThemeBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup,
        boolean attachToParent, @Nullable Object component) {
        return (WeatherCardDarkThemeBinding) ViewDataBinding
            .inflateInternal(layoutInflater, R.layout.weather_card_dark_theme,
                viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static WeatherCardDarkThemeBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable Object component) {
        // With no parent, the root gets no layout parameters from a container, and the caller must
        // attach binding.getRoot() itself.
        return (WeatherCardDarkThemeBinding) ViewDataBinding
            .inflateInternal(layoutInflater, R.layout.weather_card_dark_theme,
                null, false, component);
    }
}
