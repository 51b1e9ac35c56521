package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;

/**
 * Applies a bitmap transformation to the bitmap side of a GifBitmapWrapper resource, or the drawable
 * transformation to its drawable side. The bitmap side wins when both a resource and a
 * transformation are present for it.
 */
public class f implements Transformation<GifBitmapWrapper>
{

    private final Transformation<Bitmap> a;
    private final Transformation<GifDrawable> b;

    public f(BitmapPool bitmapPool, Transformation<Bitmap> bitmapTransformation)
    {
        // The drawable transformation is built from the same bitmap transformation and pool.
        this(bitmapTransformation, new GifDrawableTransformation(bitmapTransformation, bitmapPool));
    }

    f(Transformation<Bitmap> bitmapTransformation, Transformation<GifDrawable> drawableTransformation)
    {
        a = bitmapTransformation;
        b = drawableTransformation;
    }

    @Override
    public String getId()
    {
        // The cache id comes from the bitmap transformation alone.
        return a.getId();
    }

    @Override
    public Resource<GifBitmapWrapper> transform(Resource<GifBitmapWrapper> resource, int width, int height)
    {
        Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
        Resource<GifDrawable> drawableResource = resource.get().getGifResource();
        if (bitmapResource != null && a != null)
        {
            Resource<Bitmap> transformedBitmap = a.transform(bitmapResource, width, height);
            // If the transformation returns the same resource, the original is returned and the
            // drawable side is not tried.
            if (!bitmapResource.equals(transformedBitmap))
            {
                GifBitmapWrapper wrapper = new GifBitmapWrapper(transformedBitmap, resource.get().getGifResource());
                return new GifBitmapWrapperResource(wrapper);
            }
        } else
        if (drawableResource != null && b != null)
        {
            Resource<GifDrawable> transformedDrawable = b.transform(drawableResource, width, height);
            if (!drawableResource.equals(transformedDrawable))
            {
                GifBitmapWrapper wrapper = new GifBitmapWrapper(resource.get().getBitmapResource(), transformedDrawable);
                resource = new GifBitmapWrapperResource(wrapper);
            }
        }
        return resource;
    }
}
