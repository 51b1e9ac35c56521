// Stand-in for ImageSelector's ISNav (com.yuyh.library.imgsel): opens the picker and camera screens of ui/.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static ISNav instance;
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        // Only stored in this stub, as the field is private with no getter; the library's picker
        // screens draw their images with it.
        imageLoader = loader;
    }

    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        start(source, ISListActivity.class, config, reqCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int reqCode) {
        start(source, ISCameraActivity.class, config, reqCode);
    }

    private static void start(Object source, Class<?> screen, java.io.Serializable config, int reqCode) {
        Context context = source instanceof Fragment ? ((Fragment) source).getActivity() : (Context) source;
        Intent intent = new Intent(context, screen).putExtra("config", config);
        if (source instanceof Fragment) {
            ((Fragment) source).startActivityForResult(intent, reqCode);
        } else {
            ((Activity) source).startActivityForResult(intent, reqCode);
        }
    }
}
