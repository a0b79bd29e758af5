/*
 * Maps a non-negative index to one of eight fixed chip colors, cycling through the list.
 */
package com.brasavia.android.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ChipColorPalette {

    private static List<String> mColorCodes = new ArrayList<String>(){{
        add("#df4d3a");
        add("#ffa62c");
        add("#00a059");
        add("#4084f5");
        add("#00adf4");
        add("#f27c27");
        add("#00bea4");
        add("#4b5dae");
    }};

    public static int getColorFor(int index){
        // Indexes past the end wrap around: index 10 gives 10 % 8 = 2, the third color.
        if(index >= mColorCodes.size()){
            index = index % mColorCodes.size();
        }
        return Color.parseColor(mColorCodes.get(index));
    }
}
