/*
 * Drives WallpapersActivity end to end against a MockWebServer. The server serves a three-item
 * wallpaper list and generates a solid-colour 4×4 PNG for each image path. The flags serverUp and
 * imagesUp simulate a dead server or failing full-size images. WallpaperStreamShadow captures the
 * bytes the app writes as the wallpaper, so the applied image can be decoded and its colour
 * checked. Loads finish off the main thread, so waitFor idles the main looper and polls a
 * condition. tiles and clickTile lay out the current fragment's grid so its rows exist as child
 * views to read and click.
 */
package com.welrovan.android.wallpapers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.welrovan.android.util.ServerUrl
import com.welrovan.android.wallpapers.presentation.activities.WallpapersActivity
import com.welrovan.android.worker.WallpaperStreamShadow
import fragments.WallpaperDetailFragment
import fragments.WallpaperHomeFragment
import fragments.WallpaperListFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperStreamShadow::class])
class WallpapersActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * When false, the dispatcher drops every connection at the start, so requests fail at the
     * network level rather than with an HTTP status.
     */
    private var serverUp = true
    /**
     * When false, only full-size images under /img/ return 404. Thumbnails still load, so lists
     * render while the detail image fails.
     */
    private var imagesUp = true

    /**
     * The keys match the PNG file names in the list, so the dispatcher can pick a fill colour from
     * the path. For example, …/img/green.png gives "green", which gives 0xFF00FF00.
     */
    private val colors = mapOf("red" to 0xFFFF0000.toInt(), "green" to 0xFF00FF00.toInt(), "blue" to 0xFF0000FF.toInt())

    /**
     * The tests expect categories Nature then City, with Nature listing Red and Green and City
     * listing Blue. Only Red has Attribution and Provider, so only its detail screen shows a
     * credit.
     */
    private val wallpapers = """[
        {"ImageLink":"https://wallpapers.example/img/red.png","Category":"Nature","PictureName":"Red","ImageThumb":"https://wallpapers.example/thumb/red.png","id":1,"Attribution":"Ann","Provider":"Pics"},
        {"ImageLink":"https://wallpapers.example/img/green.png","Category":"Nature","PictureName":"Green","ImageThumb":"https://wallpapers.example/thumb/green.png","id":2},
        {"ImageLink":"https://wallpapers.example/img/blue.png","Category":"City","PictureName":"Blue","ImageThumb":"https://wallpapers.example/thumb/blue.png","id":3}
    ]"""

    @Before
    fun setUp() {
        // stream is a companion field that outlives each test, so it is reset here. Otherwise a
        // wallpaper set earlier would satisfy the apply wait at once.
        WallpaperStreamShadow.stream = null
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    // Order matters. The outage check comes first, so nothing succeeds while
                    // serverUp is false.
                    !serverUp -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                    path == "/wallpapers.example/wallpapers.json" -> MockResponse().setBody(wallpapers)
                    // The image 404 is tested before the generic .png case, so thumbnails under
                    // /thumb/ keep getting PNGs.
                    path.startsWith("/wallpapers.example/img/") && !imagesUp -> MockResponse().setResponseCode(404)
                    // substringAfterLast('/') gives "green.png", and removeSuffix gives "green".
                    // getValue throws for a name that is not in colors.
                    path.endsWith(".png") -> MockResponse().setBody(Buffer().write(png(colors.getValue(path.substringAfterLast('/').removeSuffix(".png")))))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerUrl.PROPERTY)
        server.shutdown()
    }

    /**
     * A 4×4 ARGB_8888 bitmap filled with one colour and saved as PNG at quality 100. Pixel (0,0)
     * decodes back to exactly that colour.
     */
    private fun png(color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible before it
     * is returned.
     */
    private fun start(): ActivityController<WallpapersActivity> =
        Robolectric.buildActivity(WallpapersActivity::class.java, Intent(app, WallpapersActivity::class.java)).setup()

    /**
     * Up to 330 rounds with 30 ms sleeps, which is roughly 10 s. Each round idles the main looper
     * first, so results posted from background threads reach the views before check runs.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(330) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(30)
        }
        fail("timed out waiting for $what")
    }

    /**
     * The fragment in the wallpaper_content container, that is, whichever wallpaper screen is
     * showing.
     */
    private fun WallpapersActivity.current() = supportFragmentManager.findFragmentById(R.id.wallpaper_content)

    /** The titles of the tiles the current screen's grid shows. */
    private fun WallpapersActivity.tiles(): List<String> {
        // The grid is measured and laid out at an exact 1080×1920, because a RecyclerView creates
        // its child rows only during layout. With no grid yet, the empty list just lets waitFor
        // keep polling.
        val grid = current()?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    private fun WallpapersActivity.clickTile(title: String) {
        // This depends on an earlier tiles() call having laid out the grid. first() throws if no
        // child row carries the title.
        val grid = current()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == title }.performClick()
    }

    @Test
    fun browsesCategoriesOpensAWallpaperAndAppliesIt() {
        val activity = start().get()
        // The whole list is compared, so both the set of categories and their order are checked.
        waitFor("categories") { activity.tiles() == listOf("Nature", "City") }

        activity.clickTile("Nature")
        waitFor("the Nature list") { activity.current() is WallpaperListFragment && activity.tiles() == listOf("Red", "Green") }
        assertEquals("Nature", activity.current()!!.requireView().findViewById<TextView>(R.id.category_title).text)

        activity.clickTile("Green")
        waitFor("the detail image") {
            val image = (activity.current() as? WallpaperDetailFragment)?.view?.findViewById<ImageView>(R.id.wallpaper_image)
            (image?.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == colors["green"]
        }
        val detail = activity.current()!!.requireView()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.apply_button).visibility)
        // Green has no Attribution, so the images_by credit stays hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.images_by).visibility)

        detail.findViewById<View>(R.id.apply_button).performClick()
        // Chooses the both-screens option in the dialog that the apply button opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.both_screens).performClick()
        // Waits for both the captured bytes and the return to the home fragment before the image
        // and toast are checked.
        waitFor("the wallpaper set") { WallpaperStreamShadow.stream != null && activity.current() is WallpaperHomeFragment }
        val set = BitmapFactory.decodeByteArray(WallpaperStreamShadow.stream, 0, WallpaperStreamShadow.stream!!.size)
        assertEquals(colors["green"], set.getPixel(0, 0))
        assertEquals(app.getString(R.string.wp_wallpaper_applied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverDownShowsTheErrorScreenAndItsActionRetries() {
        // Set before start, so the very first list request already fails.
        serverUp = false
        val activity = start().get()
        val errorScreen = { activity.current()!!.requireView().findViewById<View>(R.id.error_screen) }
        waitFor("the error screen") { errorScreen().visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.str_server_error_title), errorScreen().findViewById<TextView>(R.id.title).text)

        // The server is restored before the retry tap, so the reloaded list can succeed.
        serverUp = true
        errorScreen().findViewById<View>(R.id.action_button).performClick()
        waitFor("categories after the retry") { activity.tiles() == listOf("Nature", "City") }
        assertEquals(View.GONE, errorScreen().visibility)
    }

    @Test
    fun offlineShowsTheNoInternetScreen() {
        // With no active network info, the app sees the device as offline.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = start().get()
        val errorScreen = { activity.current()!!.requireView().findViewById<View>(R.id.error_screen) }
        waitFor("the error screen") { errorScreen().visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.str_no_internet_title), errorScreen().findViewById<TextView>(R.id.title).text)
        // takeRequest with a zero timeout returns null once the queue is empty, which ends the
        // sequence. No /wallpapers.example/ path may appear among the requests.
        val paths = generateSequence { server.takeRequest(0, TimeUnit.SECONDS)?.path }.toList()
        assertTrue(paths.none { it.startsWith("/wallpapers.example/") })
    }

    @Test
    fun aWallpaperThatFailsToLoadShowsTheImageErrorAndRetries() {
        // Only full-size images fail, so the category and list screens still load their
        // thumbnails.
        imagesUp = false
        val activity = start().get()
        waitFor("categories") { activity.tiles().isNotEmpty() }
        activity.clickTile("Nature")
        waitFor("the Nature list") { activity.tiles() == listOf("Red", "Green") }
        activity.clickTile("Red")
        val detail = { activity.current()!!.requireView() }
        waitFor("the image error") { activity.current() is WallpaperDetailFragment && detail().findViewById<View>(R.id.error_screen).visibility == View.VISIBLE }
        val errorScreen = detail().findViewById<View>(R.id.error_screen)
        assertEquals(app.getString(R.string.str_unable_to_load_image), errorScreen.findViewById<TextView>(R.id.description).text)
        // The image error shows its description alone, with the title hidden, and the apply button
        // stays hidden until an image loads.
        assertEquals(View.GONE, errorScreen.findViewById<View>(R.id.title).visibility)
        assertEquals(View.GONE, detail().findViewById<View>(R.id.apply_button).visibility)
        // Red's Attribution "Ann" is shown as "Images by Ann".
        assertEquals("Images by Ann", detail().findViewById<TextView>(R.id.author).text)

        imagesUp = true
        errorScreen.findViewById<View>(R.id.action_button).performClick()
        waitFor("the image") { detail().findViewById<View>(R.id.apply_button).visibility == View.VISIBLE }
        // Checks the error view captured before the retry tap.
        assertEquals(View.GONE, errorScreen.visibility)
    }

    @Test
    fun backPopsToTheCategoriesThenClosesTheBrowser() {
        val activity = start().get()
        waitFor("categories") { activity.tiles().isNotEmpty() }
        activity.clickTile("City")
        waitFor("the City list") { activity.tiles() == listOf("Blue") }

        // The first back press leaves the City list for the home screen without finishing the
        // activity. The second finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the home screen") { activity.current() is WallpaperHomeFragment }
        assertTrue(!activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
