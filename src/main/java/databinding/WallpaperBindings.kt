package databinding

// The wallpaper views' names for the bindings that the wallpapers module mapper builds.
typealias ActivityWallpapersBinding = wallpaperbinding.WallpapersActivityBinding
typealias LayoutErrorScreenBinding = wallpaperbinding.LayoutErrorScreenBinding
