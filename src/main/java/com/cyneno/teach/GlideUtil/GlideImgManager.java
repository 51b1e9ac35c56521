/*
 * Static helpers that load an image into an ImageView through Glide, each setting a placeholder
 * and an error drawable by resource ID. The overloads differ in the source they load: a URL
 * string, a drawable resource ID or a Uri. They also differ in whether they apply a shape
 * transform chosen by an int code, where 0 gives a circle and 1 gives rounded corners. Every call
 * starts a new Glide request bound to the given Context.
 */
package com.cyneno.teach.GlideUtil;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgManager {


    /**
     * 通过Glide显示图片
     *
     * @param context    上下文
     * @param url        图片地址
     * @param errorImg   显示错误图片ID
     * @param emptyImg   显示空白图片ID
     * @param imageView  承载image的view
     * @param type =0-->圆形图片
     *             type =1-->圆角图片
     */
    public static void glideLoader(Context context, String url, int errorImg, int emptyImg, ImageView imageView, int type) {
        // Only 0 and 1 are handled; any other type starts no request at all, so the view keeps
        // whatever it showed and gets neither placeholder nor error image.
        if (type == 0) {
            //显示圆形图片
            Glide.with(context)
                    .load(url)
                    .placeholder(emptyImg)
                    .error(errorImg)
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        } else if (1 == type) {
            //显示圆角图片
            Glide.with(context)
                    .load(url)
                    .placeholder(emptyImg)
                    .error(errorImg)
                    .transform(new GlideRoundTransform(context, 3))
                    .into(imageView);
        }

    }

    /**
     * 加载本地资源图片
     *
     * @param context
     * @param id
     * @param errorImg
     * @param emptyImg
     * @param imageView
     * @param type
     */
    public static void glideLoaderDrawable(Context context, int id, int errorImg, int emptyImg, ImageView imageView, int type) {
        // Same branching as the URL loader, but the source is a resource ID; a type other than 0
        // or 1 loads nothing.
        if (type == 0) {
            //显示圆形图片
            Glide.with(context)
                    .load(id)
                    .placeholder(emptyImg)
                    .error(errorImg)
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        } else if (1 == type) {
            //显示圆角图片
            Glide.with(context)
                    .load(id)
                    .placeholder(emptyImg)
                    .error(errorImg)
                    .transform(new GlideRoundTransform(context, 3))
                    .into(imageView);
        }

    }



    /**
     * Uri variant of the same two-way choice; other type values load nothing.
     */
    public static void glideLoaderUri(Context context, Uri uri, int errorImg, int emptyImg, ImageView imageView, int type) {
        if (type == 0) {
            //显示圆形图片
            Glide.with(context)
                    .load(uri)
                    .placeholder(emptyImg)
                    .error(errorImg)
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        } else if (1 == type) {
            //显示圆角图片
            Glide.with(context)
                    .load(uri)
                    .placeholder(emptyImg)
                    .error(errorImg)
                    .transform(new GlideRoundTransform(context, 3))
                    .into(imageView);
        }

    }

    /**
     * 加载图片（Glide默认资源加载）
     *
     * @param context
     * @param url
     * @param errorImg
     * @param emptyImg
     * @param imageView
     */
    public static void glideLoader(Context context, String url, int errorImg, int emptyImg, ImageView imageView) {
        // No shape transform here: the image is shown as Glide loads it by default, with the same
        // placeholder and error handling.
        Glide.with(context)
                .load(url)
                .placeholder(emptyImg)
                .error(errorImg)
                .into(imageView);

    }


}
