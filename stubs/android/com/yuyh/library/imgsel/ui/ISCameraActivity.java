// Stand-in for ImageSelector's camera screen (com.yuyh.library.imgsel.ui.ISCameraActivity): writes a plain PNG and returns its path under "result".
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ISCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ISCameraConfig config = (ISCameraConfig) getIntent().getSerializableExtra("config");
        // No camera opens here, unlike ImageSelector. A grey PNG is saved, sized outputX × outputY
        // with needCrop and 200 × 200 without, and its path is returned at once.
        int width = config != null && config.needCrop ? config.outputX : 200;
        int height = config != null && config.needCrop ? config.outputY : 200;
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCCCCCC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().putExtra("result", file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
