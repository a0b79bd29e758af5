/*
 * Lets the user choose one of three text sizes, previewed on a sample text, using a three-stop
 * slider and two step buttons that map to FontFactor values. onCreate records the sample's
 * starting size in sp, injects the preference helpers, then observes the stored factor to position
 * the slider before attaching listeners. The slider listener resizes the sample, updates
 * currentFactor and swaps which tick label is hidden. The done button stores currentFactor in
 * preferences, pushes an analytics event, sets a result and finishes, so nothing is saved before
 * it is pressed.
 */
package com.welrovan.android.homepagenews.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.google.android.material.slider.Slider
import com.jaeger.library.StatusBarUtil
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.data.FontFactor
import com.welrovan.android.homepagenews.data.FontRangeProgress
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerSettingsActivityComponent
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData
import com.welrovan.android.model.CustomAnalyticsEvent
import kotlinx.android.synthetic.main.activity_text_scaling.*
import java.util.Locale
import javax.inject.Inject

class TextScalingActivity : AppCompatActivity() {

    companion object {

        private const val EVENT_FONT_FACTOR_UPDATE = "font_factor_update"

        fun newIntent(context: Context) = Intent(context, TextScalingActivity::class.java)
    }

    /**
     * Sample text size in sp as inflated; each rescale multiplies this base rather than the
     * current size, so repeated steps do not compound.
     */
    private var originalTextSize: Float = 0.0f

    // default font factor is MEDIUM
    private var currentFactor = FontFactor.MEDIUM

    @Inject
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil

    @Inject
    lateinit var sharedPreferencesFontSizeLiveData: SharedPreferencesFontSizeLiveData

    /**
     * The step buttons and the preference observer only set rangeSlider.value, and a programmatic
     * set also reaches this listener, so it is where button changes update currentFactor.
     */
    private val onSliderChangeListener = Slider.OnChangeListener { _, value, _ ->
        val factor = getChangeFactorForProgress(value)
        updateTextSizeByFactor(factor.value)
        currentFactor = factor
        updateSliderTrack(currentFactor)
    }

    /**
     * Matches by exact float equality, so any slider value other than the three stops falls back
     * to MEDIUM.
     */
    private fun getChangeFactorForProgress(progress: Float): FontFactor {
        return when (progress) {
            FontRangeProgress.MINIMUM.value -> FontFactor.SMALL
            FontRangeProgress.BASE.value -> FontFactor.MEDIUM
            FontRangeProgress.MAXIMUM.value -> FontFactor.LARGE
            else -> FontFactor.MEDIUM
        }
    }

    /**
     * Clamps at the low end: SMALL stays SMALL, so pressing tvStart at SMALL changes nothing.
     */
    private fun getDecrementedFactor(factor: FontFactor): FontFactor {
        return when (factor) {
            FontFactor.SMALL -> FontFactor.SMALL
            FontFactor.MEDIUM -> FontFactor.SMALL
            FontFactor.LARGE -> FontFactor.MEDIUM
        }
    }
    /**
     * Converts a stored preference value back to a factor; any value equal to none of the three
     * FontFactor values gives MEDIUM.
     */
    private fun getFontFactorFromValue(defaultValue: Float): FontFactor {
        return when (defaultValue) {
            FontFactor.SMALL.value -> FontFactor.SMALL
            FontFactor.MEDIUM.value -> FontFactor.MEDIUM
            FontFactor.LARGE.value -> FontFactor.LARGE
            else -> FontFactor.MEDIUM
        }
    }

    /**
     * Clamps at the high end: LARGE stays LARGE.
     */
    private fun getIncrementedFactor(factor: FontFactor): FontFactor {
        return when (factor) {
            FontFactor.SMALL -> FontFactor.MEDIUM
            FontFactor.MEDIUM -> FontFactor.LARGE
            FontFactor.LARGE -> FontFactor.LARGE
        }
    }

    private fun getProgressForChangeFactor(factor: FontFactor): Float {
        return when (factor) {
            FontFactor.SMALL -> FontRangeProgress.MINIMUM.value
            FontFactor.MEDIUM -> FontRangeProgress.BASE.value
            FontFactor.LARGE -> FontRangeProgress.MAXIMUM.value
        }
    }

    /**
     * Fills the lateinit fields, so it must run before subscribeOnUi and the done button touch
     * them.
     */
    private fun inject() {
        DaggerSettingsActivityComponent.builder()
                .newsAppComponent(Injector.getNewsComponent(this))
                .build()
                .injectTextScalingActivity(this)
    }

    private fun setupListeners() {
        rangeSlider.addOnChangeListener(onSliderChangeListener)
        // Resizes at once, then moves the slider; currentFactor changes only when the listener
        // runs for the new value.
        tvStart.setOnClickListener {
            val factor = getDecrementedFactor(currentFactor)
            updateTextSizeByFactor(factor.value)
            rangeSlider.value = getProgressForChangeFactor(factor)
        }
        tvEnd.setOnClickListener {
            val factor = getIncrementedFactor((currentFactor))
            updateTextSizeByFactor(factor.value)
            rangeSlider.value = getProgressForChangeFactor(factor)
        }
        // Saves under "key_default_font_factor" and returns result code 105 with the launching
        // intent.
        btn_done.setOnClickListener {
            sharedPreferenceUtil.putFloat(
                    "key_default_font_factor",
                    currentFactor.value
            )
            setResult(105, intent)

            CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent(EVENT_FONT_FACTOR_UPDATE)
                    .addProperty(
                            "strvalue",
                            currentFactor.name.lowercase(Locale.getDefault())
                    ))

            finish()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this, R.color.toolbar_arrow),
                        BlendModeCompat.SRC_ATOP
                )
    }

    private fun subscribeOnUi() {
        // distinctUntilChanged drops a repeat emission of an equal float, so the slider is not
        // reset to the same stop.
        val fontLiveData = sharedPreferencesFontSizeLiveData.distinctUntilChanged()
        // Sets currentFactor directly, then moves the slider; the sample text is resized only by
        // the slider listener.
        val fontSizeUpdateObserver = Observer<Float> { newValue ->
            currentFactor = getFontFactorFromValue(newValue)
            val progress = getProgressForChangeFactor(currentFactor)
            rangeSlider.value = progress
            // The factor is read back from the slider, so a stored value outside the three factors
            // still hides the MEDIUM tick, matching the slider's base stop.
            updateSliderTrack(getChangeFactorForProgress(rangeSlider.value))
        }
        fontLiveData.observe(this, fontSizeUpdateObserver)
    }

    /**
     * Exactly one tick label, the one for the given factor, is made invisible and the other two
     * are shown.
     */
    private fun updateSliderTrack(factor: FontFactor) {
        when (factor) {
            FontFactor.SMALL -> {
                tvTickStart.visibility = View.INVISIBLE
                tvTickMid.visibility = View.VISIBLE
                tvTickEnd.visibility = View.VISIBLE
            }
            FontFactor.MEDIUM -> {
                tvTickMid.visibility = View.INVISIBLE
                tvTickStart.visibility = View.VISIBLE
                tvTickEnd.visibility = View.VISIBLE
            }
            FontFactor.LARGE -> {
                tvTickEnd.visibility = View.INVISIBLE
                tvTickStart.visibility = View.VISIBLE
                tvTickMid.visibility = View.VISIBLE
            }
        }
    }

    private fun updateTextSizeByFactor(factor: Float) {
        // Scales from the captured base; for example a factor of 1.2 on a 15 sp base gives 18 sp.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, factor * originalTextSize)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_scaling)

        StatusBarUtil.setColorNoTranslucent(
                this,
                ContextCompat.getColor(
                        this,
                        R.color.status_bar_color
                )
        )

        // textSize is in pixels; dividing by scaledDensity gives sp to match COMPLEX_UNIT_SP. This
        // must be read before the next line rescales the text, or the base would already include a
        // factor.
        originalTextSize = tvText.textSize / resources.displayMetrics.scaledDensity
        // Starts the preview at MEDIUM until the observer delivers the stored factor.
        updateTextSizeByFactor(currentFactor.value)
        inject()
        setupToolbar()
        subscribeOnUi()
        setupListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back; super is still called afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
