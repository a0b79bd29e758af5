package common

/** Apps placed on a fresh home screen when installed: the popular apps in this order, Google's apps in one folder. */
object DefaultApps {
    val popularAppPackages: List<String> = listOf(
        "com.whatsapp",
        "com.facebook.katana",
        "com.instagram.android",
        "com.facebook.orca",
        "com.snapchat.android",
        "com.twitter.android",
        "com.spotify.music",
        "com.netflix.mediaclient",
        "com.amazon.mShop.android.shopping"
    )

    val googleAppPackages: List<String> = listOf(
        "com.google.android.googlequicksearchbox",
        "com.android.chrome",
        "com.google.android.gm",
        "com.google.android.apps.maps",
        "com.google.android.youtube",
        "com.google.android.apps.photos",
        "com.google.android.apps.docs",
        "com.google.android.apps.youtube.music",
        "com.google.android.videos",
        "com.google.android.apps.tachyon"
    )
}
