/*
 * Checks that ClimateCondition maps both feed icon names and weather codes to drawables: a code
 * and its matching name give the same big icon, and an unknown name gives null.
 */
package com.welrovan.android.homepagenews.enums

import com.welrovan.android.homepagenews.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ClimateConditionTest {

    @Test
    fun feedIconNamesAndWeatherCodesGiveTheSameIcons() {
        assertEquals(R.drawable.ic_clear_sky_night, ClimateCondition.getIcon("clear-night"))
        assertEquals(ClimateCondition.getBigIcon("10d"), ClimateCondition.getBigIcon("rain"))
        assertEquals(R.drawable.ic_mist_action, ClimateCondition.getActionIcon("fog"))
        assertNull(ClimateCondition.getIcon("tornado"))
    }
}
