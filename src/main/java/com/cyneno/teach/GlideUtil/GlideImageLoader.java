package com.cyneno.teach.GlideUtil;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        e_2.b(context).a(path).a(imageView);

        // path must be a String here; any other type throws ClassCastException at this cast.
        imageView.setImageURI(Uri.parse((String) path));
    }

}
