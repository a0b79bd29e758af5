/*
 * Describes a launcher item whose title and icon can be edited. It exposes component, user and
 * type, and is Parcelable, so it can travel in an Intent or Bundle.
 */
package com.welrovan.android

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.os.UserHandle
import browserinternal.IconCache

interface EditableItemInfo : Parcelable {
    fun getTitle(): String
    fun getTitle(context: Context): String?
    fun setTitle(context: Context, title: String?)
    fun setCustomTitle(context: Context, title: String?)
    fun getIcon(iconCache: IconCache): Bitmap
    fun getComponentName(): ComponentName?
    fun getUser(): UserHandle
    fun getType(): Int
    fun onAddedToLauncher(launcher: Launcher)
}
