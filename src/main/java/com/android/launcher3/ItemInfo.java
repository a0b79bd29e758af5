package com.android.launcher3;

import android.content.Intent;
import android.graphics.Bitmap;

/** An item on the home screen: the fields the kept code reads and writes (the Launcher3 core is not in the tree). */
public class ItemInfo {
    public int id = -1;
    public CharSequence title;
    public Intent intent;
    public Bitmap iconBitmap;
    public boolean isAddingAgain;
}
