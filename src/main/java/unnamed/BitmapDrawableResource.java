/*
 * Wraps a Glide Resource that holds a Bitmap so that Glide gets BitmapDrawable objects built with
 * the given Resources. Size, recycling and initialization all go to the wrapped resource.
 */
package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements Resource, Initializable {
    public final Resources resources;
    public final Resource drawableResource;

    public BitmapDrawableResource(Resources resources, Resource drawableResource) {
        // Preconditions.checkNotNull throws NullPointerException on null, so both fields are
        // non-null once construction succeeds.
        this.resources = (Resources) Preconditions.checkNotNull(resources);
        this.drawableResource = (Resource) Preconditions.checkNotNull(drawableResource);
    }

    public static Resource create(Resources resources, Resource drawableResource) {
        // A null wrapped resource yields null rather than an exception, but a null Resources still
        // fails in the constructor.
        return drawableResource == null ? null : new BitmapDrawableResource(resources, drawableResource);
    }

    @Override
    public void recycle() {
        this.drawableResource.recycle();
    }

    @Override
    public void initialize() {
        Resource resource = this.drawableResource;
        // Initialization is forwarded only when the wrapped resource implements Initializable;
        // otherwise the call does nothing.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }

    @Override
    public int getSize() {
        return this.drawableResource.getSize();
    }

    @Override
    public Class getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Each call builds a new BitmapDrawable. The wrapped value must be a Bitmap, or the cast
        // throws ClassCastException.
        return new BitmapDrawable(this.resources, (Bitmap) this.drawableResource.get());
    }
}
