package viewmodel

/** One-off outcomes the wallpaper screens report to the user. */
enum class WallpaperEvent {
    APPLIED,
    APPLY_FAILED
}
