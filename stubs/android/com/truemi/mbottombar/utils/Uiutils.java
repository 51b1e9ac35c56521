// Stand-in for MBottomBar's utils.Uiutils (com.truemi.mbottombar): dp to px.
package com.truemi.mbottombar.utils;

import android.content.Context;

public class Uiutils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
