/*
 * Settings screen that opens a text-scaling screen and lets the user switch between Fahrenheit and
 * Celsius. On creation it highlights the unit TemperatureController reports, injects its
 * preference helpers through Dagger, tints the toolbar's up arrow and wires the click listeners. A
 * tap on a unit updates TemperatureController at once. The matching "C" or "F" code is written to
 * the sidebar SharedPreferences only when the user leaves through back or the up button, which
 * also sets result code 106.
 */
package com.welrovan.android.homepagenews.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.jaeger.library.StatusBarUtil
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerSettingsActivityComponent
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData
import com.welrovan.android.homepagenews.utils.TemperatureController
import com.welrovan.android.sidebar.util.SharedPreferences
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : AppCompatActivity() {

    companion object {

        const val TEMPERATURE_UNIT = "temperature_unit"
        const val UNIT_CELSIUS = "C"
        const val UNIT_FAHRENHEIT = "F"

        /**
         * Callers start this screen through this intent; the result it returns on back is 106.
         */
        fun newIntent(context: Context): Intent = Intent(context, SettingActivity::class.java)
    }

    // Filled by inject() during onCreate, so neither injected field may be read before that call.
    @Inject
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil

    @Inject
    lateinit var sharedPreferencesFontSizeLiveData: SharedPreferencesFontSizeLiveData

    // Builds the settings component on top of the app-wide news component and injects both @Inject
    // fields.
    private fun inject() {
        DaggerSettingsActivityComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(this))
            .build()
            .injectSettingsActivity(this)
    }

    private fun setupListeners() {

        tv_text_scaling.setOnClickListener {

            // Request code 104 pairs with the check in onActivityResult, where result 105 from the
            // scaling screen closes this screen as well.
            startActivityForResult(
                    TextScalingActivity.newIntent(this),
                    104
            )
        }

        tv_fahrenheit.setOnClickListener {

            // Stores the localized label, not the "C"/"F" code; updateTemperatureUnit later
            // compares against the same celsius_ string.
            TemperatureController.update(getString(R.string.fahrenheit_))
            tv_fahrenheit.isActivated = true
            tv_celsius.isActivated = false
            // The chosen view gets white text and the other gets text_header colour, so exactly
            // one unit looks selected.
            updateTemperatureTextBackground(tv_fahrenheit, true)
            updateTemperatureTextBackground(tv_celsius, false)
        }

        tv_celsius.setOnClickListener {

            TemperatureController.update(getString(R.string.celsius_))
            tv_celsius.isActivated = true
            tv_fahrenheit.isActivated = false
            updateTemperatureTextBackground(tv_celsius, true)
            updateTemperatureTextBackground(tv_fahrenheit, false)
        }
    }

    private fun setupToolbar() {

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val unwrappedDrawable = toolbar.navigationIcon
        unwrappedDrawable?.apply {

            // SRC_ATOP recolours only the icon's drawn pixels with toolbar_arrow, keeping its
            // shape; the safe call skips tinting when no navigation icon is set.
            setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(this@SettingActivity, R.color.toolbar_arrow),
                            BlendModeCompat.SRC_ATOP
                    )
            )
        }
    }

    // Keeps the activated state and the text colour in step for one unit view.
    private fun updateTemperatureTextBackground(textView: TextView, isSelected: Boolean) {

        textView.isActivated = isSelected
        textView.setTextColor(
                ContextCompat.getColor(
                        this,
                        if (isSelected)
                            R.color.white
                        else
                            R.color.text_header
                )
        )
    }

    private fun updateTemperatureUnit() {

        // For example, when TemperatureController reports the celsius_ string, "C" is saved under
        // "weather_unit"; any other value saves "F".
        SharedPreferences.get(this).putString(
                "weather_unit",
                if (TemperatureController.getTemperatureUnit() == getString(R.string.celsius_))
                    UNIT_CELSIUS
                else
                    UNIT_FAHRENHEIT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        // Sets the initial highlight from the stored unit before any listener exists.
        if (TemperatureController.isCelsius(this)) {

            updateTemperatureTextBackground(tv_fahrenheit, false)
            updateTemperatureTextBackground(tv_celsius, true)
            tv_celsius.isActivated = true
        } else {

            updateTemperatureTextBackground(tv_fahrenheit, true)
            updateTemperatureTextBackground(tv_celsius, false)
            tv_fahrenheit.isActivated = true
        }

        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.status_bar_color))
        inject()
        setupToolbar()
        setupListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Only result 105 for request 104 closes this screen; any other result leaves it open.
        if (requestCode == 104 && resultCode == 105) {

            finish()
        }
    }

    override fun onBackPressed() {

        // Saves the unit and sets the result before super finishes the activity, so the caller
        // receives 106 and the saved unit.
        updateTemperatureUnit()
        setResult(106)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Sends the up arrow through onBackPressed so both exits save the unit and return 106;
        // super is still called for its return value.
        if (item.itemId == android.R.id.home) {

            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
