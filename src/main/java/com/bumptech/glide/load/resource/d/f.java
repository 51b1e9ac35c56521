package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.i;

/**
 * Applies a bitmap transformation to the bitmap side of an a_2 resource, or the drawable
 * transformation to its drawable side. The bitmap side wins when both a resource and a
 * transformation are present for it.
 */
public class f implements com.bumptech.glide.load.f<a_2>
{

    private final com.bumptech.glide.load.f<Bitmap> a;
    private final com.bumptech.glide.load.f<com.bumptech.glide.load.resource.c.b> b;

    public f(com.bumptech.glide.load.engine.a.c bitmapPool, com.bumptech.glide.load.f<Bitmap> bitmapTransformation)
    {
        // The drawable transformation is built from the same bitmap transformation and pool.
        this(bitmapTransformation, new com.bumptech.glide.load.resource.c.e(bitmapTransformation, bitmapPool));
    }

    f(com.bumptech.glide.load.f<Bitmap> bitmapTransformation, com.bumptech.glide.load.f<com.bumptech.glide.load.resource.c.b> drawableTransformation)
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
    public i<a_2> transform(i<a_2> resource, int width, int height)
    {
        i<Bitmap> bitmapResource = resource.b().b();
        i<com.bumptech.glide.load.resource.c.b> drawableResource = resource.b().c();
        if (bitmapResource != null && a != null)
        {
            i<Bitmap> transformedBitmap = a.transform(bitmapResource, width, height);
            // If the transformation returns the same resource, the original is returned and the
            // drawable side is not tried.
            if (!bitmapResource.equals(transformedBitmap))
            {
                a_2 wrapper = new a_2(transformedBitmap, resource.b().c());
                return new b(wrapper);
            }
        } else
        if (drawableResource != null && b != null)
        {
            i<com.bumptech.glide.load.resource.c.b> transformedDrawable = b.transform(drawableResource, width, height);
            if (!drawableResource.equals(transformedDrawable))
            {
                a_2 wrapper = new a_2(resource.b().b(), transformedDrawable);
                resource = new b(wrapper);
            }
        }
        return resource;
    }
}
