package ch.android.launcher

import android.content.Intent
import com.android.launcher3.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LawnchairLauncherTest {

    @Test
    fun homeIntentStartsTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(home, 0)!!.activityInfo
        assertEquals(LawnchairLauncher::class.java.name, info.name)

        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java, home.setClassName(app, info.name)).setup().get()
        assertSame(launcher, Launcher.getLauncher(app))
    }
}
