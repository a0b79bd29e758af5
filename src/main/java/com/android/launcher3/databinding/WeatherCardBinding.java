/*
 * Gives typed access to the seven child views of the weather_card layout through one data-binding
 * object, so callers read views from fields instead of looking them up. Callers either bind a view
 * that is already inflated or inflate a new one. Every overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.weather_card, and the shorter forms pass
 * DataBindingUtil.getDefaultComponent() as the component. The class is abstract: the library's
 * result is cast to this type, and the fields are filled once through the constructor.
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

public abstract class WeatherCardBinding extends ViewDataBinding {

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
     * Called by a concrete subclass with views it has already found. Each field is assigned once
     * here and never changed, and localFieldCount goes to the superclass, which tracks that many
     * observed fields.
     */
    public WeatherCardBinding(Object component, View view, int localFieldCount, ImageView ivPrecipitation,
        ImageView ivWeather, RelativeLayout llContainerTodayTemp,
        AppCompatTextView tvMinMaxTemperature, AppCompatTextView tvPrecipitation,
        AppCompatTextView tvTemperature, AppCompatTextView tvWeatherCondition) {
        super(component, view, localFieldCount);
        this.ivPrecipitation = ivPrecipitation;
        this.ivWeather = ivWeather;
        this.llContainerTodayTemp = llContainerTodayTemp;
        this.tvMinMaxTemperature = tvMinMaxTemperature;
        this.tvPrecipitation = tvPrecipitation;
        this.tvTemperature = tvTemperature;
        this.tvWeatherCondition = tvWeatherCondition;
    }

    public static WeatherCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeatherCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id, not the view, tells the library which binding to create for view; the
        // result is then cast to this type.
        return (WeatherCardBinding) ViewDataBinding.bind(component, view, R.layout.weather_card);
    }

    @NonNull
    public static WeatherCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeatherCardBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup,
        boolean attachToParent) {
        // Same as the four-argument form using the default component. With attachToParent true and
        // a non-null viewGroup, the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeatherCardBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup,
        boolean attachToParent,
        @Nullable Object component) {
        return (WeatherCardBinding) ViewDataBinding
            .inflateInternal(layoutInflater, R.layout.weather_card,
                viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static WeatherCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false gives a detached root, so the caller must add binding.getRoot()
        // to a view tree itself.
        return (WeatherCardBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.weather_card, null, false, component);
    }
}
