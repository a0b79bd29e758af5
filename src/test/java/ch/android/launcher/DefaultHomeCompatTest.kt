/*
 * Checks that LauncherUtils.isDefaultLauncher follows whichever home activity the package manager
 * prefers.
 */
package ch.android.launcher

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import browserinternal.LauncherUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DefaultHomeCompatTest {

    @Test
    fun anotherDefaultHomeAppMeansThisLauncherIsNotDefault() {
        val app = RuntimeEnvironment.getApplication()
        // With only this app answering the HOME intent in the test package manager, this app
        // counts as the default.
        assertTrue(LauncherUtils.isDefaultLauncher(app))

        // A home activity from another package with priority 100 takes precedence, so the same
        // call must now return false.
        val other = ResolveInfo().apply {
            priority = 100
            activityInfo = ActivityInfo().apply {
                packageName = "com.other.home"
                name = "com.other.home.Home"
                applicationInfo = ApplicationInfo().apply { packageName = "com.other.home" }
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other)
        assertFalse(LauncherUtils.isDefaultLauncher(app))
    }
}
