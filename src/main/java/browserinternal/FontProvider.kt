/*
 * Resolves each Font to a Typeface once per process and caches the result. A file found in
 * assets/fonts wins; otherwise a system family and style stand in.
 */
package browserinternal

import android.content.Context
import android.graphics.Typeface

/**
 * The app's fonts. Each is read from assets/fonts when the file is there, otherwise the system
 * family of the same weight stands in (the system sans-serif is Roboto).
 */
object FontProvider {

    /**
     * file is looked up in assets/fonts; family and style are the fallback handed to
     * Typeface.create.
     */
    enum class Font(val file: String, val family: String, val style: Int) {
        LATO_BOLD("Lato-Bold.ttf", "sans-serif", Typeface.BOLD),
        LATO_REGULAR("Lato-Regular.ttf", "sans-serif", Typeface.NORMAL),
        LATO_BLACK("Lato-Black.ttf", "sans-serif-black", Typeface.NORMAL),
        NOTO_SANS_BOLD("NotoSans-Bold.ttf", "sans-serif", Typeface.BOLD),
        NOTO_SANS_REGULAR("NotoSans-Regular.ttf", "sans-serif", Typeface.NORMAL),
        OPEN_SANS_BOLD("OpenSans-Bold.ttf", "sans-serif", Typeface.BOLD),
        OPEN_SANS_EXTRA_BOLD("OpenSans-ExtraBold.ttf", "sans-serif-black", Typeface.NORMAL),
        OPEN_SANS_REGULAR("OpenSans-Regular.ttf", "sans-serif", Typeface.NORMAL),
        OPEN_SANS_SEMI_BOLD("OpenSans-SemiBold.ttf", "sans-serif-medium", Typeface.NORMAL),
        ROBOTO_BOLD("Roboto-Bold.ttf", "sans-serif", Typeface.BOLD),
        ROBOTO_MEDIUM("Roboto-Medium.ttf", "sans-serif-medium", Typeface.NORMAL),
        ROBOTO_REGULAR("Roboto-Regular.ttf", "sans-serif", Typeface.NORMAL),
        RUBIK_MEDIUM("Rubik-Medium.ttf", "sans-serif-medium", Typeface.NORMAL),
        RUBIK_REGULAR("Rubik-Regular.ttf", "sans-serif", Typeface.NORMAL)
    }

    private val cache = HashMap<Font, Typeface>()

    /**
     * Only the first call for each Font reads assets. A fallback Typeface is cached too, so a font
     * file added later is not used while the process runs.
     */
    @JvmStatic
    @Synchronized
    fun getTypeface(context: Context, font: Font): Typeface = cache.getOrPut(font) {
        val assets = context.applicationContext.assets
        // Lists the folder and matches the exact file name. A null listing counts as absent.
        if (assets.list("fonts")?.contains(font.file) == true) {
            Typeface.createFromAsset(assets, "fonts/" + font.file)
        } else {
            // Example: OPEN_SANS_SEMI_BOLD without its file becomes sans-serif-medium in NORMAL
            // style.
            Typeface.create(font.family, font.style)
        }
    }
}
