/*
 * Deletes each listed item from the database and sets its title-keyed shortcut preference to
 * false, then posts the list so it can be added again.
 */
package com.android.launcher3

import com.android.launcher3.model.ModelWriter

internal class AddOverlappingItemsAgainTask(private val itemList: ArrayList<ItemInfo>, private val modelWriter: ModelWriter, private val viewModel: LauncherViewModel) {
    fun execute() {
        for (itemInfo in itemList) {
            modelWriter.deleteItemFromDatabase(itemInfo)
            viewModel.getShortcutPrefName(itemInfo.title.toString())
            viewModel.defaultPreferences.putBoolean(viewModel.getShortcutPrefName(itemInfo.title.toString()), false)

        }
        // Posted once after the loop, as the same list instance.
        viewModel._addOverlappingShortCutsAgain.postValue(itemList)
    }
}
