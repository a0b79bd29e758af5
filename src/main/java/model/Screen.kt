package model

/** The screens of the wallpaper browser. */
enum class Screen {
    HOME,
    LIST,
    DETAIL
}
