// Stand-in for ImageSelector's common.ImageLoader (com.yuyh.library.imgsel.common): the app's image loading for the picker.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
