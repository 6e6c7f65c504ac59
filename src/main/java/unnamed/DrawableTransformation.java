/*
 * Lets a bitmap Transformation apply to drawable resources, drawing into bitmaps taken from
 * Glide's pool. Disk cache keys, equality and hash codes depend only on the wrapped
 * transformation, so two instances that differ only in isRequired are equal.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

// Converts the drawable to a bitmap, applies the wrapped transformation and wraps the result
// in a drawable resource again.
public class DrawableTransformation implements Transformation {

  public final Transformation wrapped;
  public final boolean isRequired;

  public DrawableTransformation(Transformation wrapped, boolean isRequired) {
    this.wrapped = wrapped;
    this.isRequired = isRequired;
  }

  @Override
  public Resource transform(
      Context context, Resource resource, int outWidth, int outHeight) {
    // The bitmap pool comes from the Glide singleton for this context.
    BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
    Drawable drawable = (Drawable) resource.get();

    Resource bitmapResource =
        DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
    if (bitmapResource != null) {
      Resource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
      // An equal result means the wrapped transformation returned its input unchanged. The
      // temporary bitmap resource is then recycled and the original drawable resource is returned.
      if (!transformed.equals(bitmapResource)) {
        return wrapDrawable(context, transformed);
      } else {
        transformed.recycle();
        return resource;
      }
    } else {
      // A drawable that cannot become a bitmap passes through unchanged when this transformation
      // is optional. When it is required, the call throws IllegalArgumentException naming the
      // drawable.
      if (!isRequired) {
        return resource;
      } else {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      }
    }
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    wrapped.updateDiskCacheKey(messageDigest);
  }

  public Transformation asTransformation() {
    return this;
  }

  public final Resource wrapDrawable(
      Context context, Resource resource) {
    return BitmapDrawableResource.create(context.getResources(), resource);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DrawableTransformation) {
      DrawableTransformation other = (DrawableTransformation) o;
      return wrapped.equals(other.wrapped);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrapped.hashCode();
  }
}
