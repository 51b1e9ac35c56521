/*
 * Adapts Glide to the banner library's ImageLoader: for each banner image it receives a Context, a
 * path object and the target ImageView, and hands the path to Glide.
 */
package com.cyneno.teach.GlideUtil;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);

        imageView.setImageURI(Uri.parse((String) path));
    }

}
