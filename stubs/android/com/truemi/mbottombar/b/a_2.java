// Stand-in for MBottomBar's utils.Uiutils (com.truemi.mbottombar): dp to px.
package com.truemi.mbottombar.b;

import android.content.Context;

public class a_2 {

    /** dp2px */
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
