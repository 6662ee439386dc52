/*
 * Builds a Glide request that decodes an image URI to a Bitmap, leaving the target and the start
 * of the load to the caller.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The bitmap request for an image URI, as the apply listeners start it.
 */
public final class GlideLoader {
    /**
     * Only the static method is used; there are no instances.
     */
    private GlideLoader() {
    }

    public static RequestBuilder<Bitmap> load(Context context, Uri uri) {
        // asBitmap comes before load, so the request's type is RequestBuilder<Bitmap>.
        return Glide.with(context).asBitmap().load(uri);
    }
}
