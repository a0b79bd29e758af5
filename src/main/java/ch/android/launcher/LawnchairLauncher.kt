package ch.android.launcher

import com.android.launcher3.Launcher

/** The program's start: the home activity (MAIN/LAUNCHER and HOME). */
class LawnchairLauncher : Launcher()
