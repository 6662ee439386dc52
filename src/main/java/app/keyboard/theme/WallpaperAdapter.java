package app.keyboard.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.NewResponseItem;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

/**
 * Lists wallpaper thumbnails. Every row uses view type 0, and a tap opens the wallpaper screen.
 */
public final class WallpaperAdapter extends p1.a2_2<NewResponseItem, RecyclerView.b0_2> {
    /**
     * Set only in i() from the parent, so h() sees null until the first view holder exists.
     */
    public Context context;

    @Override
    public final int e(int position) {
        // Always 0, the only type i() accepts; any other value would make i() throw.
        return 0;
    }

    public static final class WallpaperViewHolder extends RecyclerView.b0_2 {
        public final ImageView thumbnail;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            View image = itemView.findViewById(R.id.wallthumbnail);
            ta.h_2.e(image, "itemView.findViewById(R.id.wallthumbnail)");
            thumbnail = (ImageView) image;
        }
    }

    @Override
    public final void h(RecyclerView.b0_2 viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        NewResponseItem item = (NewResponseItem) p(position);
            com.facebook.shimmer.a_2 shimmer = ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) new com.facebook.shimmer.a_2.a_3()
                    .f(1500L)).d(0.7F)).g(1.0F)).e(0)).a();
            Context context = this.context;
            ta.h_2.c(context);
            Object sharedObject = g0.a_2.a;
            Drawable target = g0.a_2.b_2.b(context, R.drawable.wallpaperplacholder);
            ta.h_2.c(this.context);
            ta.h_2.c(target);
            ta.h_2.e(shimmer, "shimmer");
            // LayerDrawable draws in array order, so swapping the indexes would hide the
            // placeholder under the shimmer.
            Drawable d[] = new Drawable[2];
            d[0] = target;
            j4.b_2 shimmerDrawable = new j4.b_2();
            shimmerDrawable.b(shimmer);
            ja.k_2 unit = ja.k_2.a;
            d[1] = shimmerDrawable;
            // Placeholder image with a shimmer on top while the thumbnail loads
            LayerDrawable layerDrawable = new LayerDrawable(d);
            Context context2 = this.context;
            ta.h_2.c(context2);


            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.c(context2).b(context2);
            ta.h_2.c(item);
            com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) requestManager.o(item.getWall_thumb())
                    .m(layerDrawable)).f()).e(n3.l_2.a);
            ImageView imageView = holder.thumbnail;
            request.B(imageView);
            // A new listener is set on every bind and replaces the one left from the holder's
            // previous item.
            imageView.setOnClickListener(new WallpaperClickListener(this, item));
    }

    @Override
    public final RecyclerView.b0_2 i(RecyclerView parent, int viewType) {
        ta.h_2.f(parent, "parent");
        // Assigned before the type check, so it changes even when the check then throws.
        this.context = parent.getContext();
        if (viewType != 0) {
            throw new IllegalArgumentException("Invalid view type");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaperitem, parent, false);
        ta.h_2.e(view, "view");
        return new WallpaperViewHolder(view);
    }

    public WallpaperAdapter() {
        super(new WallpaperDiffCallback());
    }

    /**
     * b matches rows by getId() compared with ==; a compares whole items through ta.h_2.a.
     */
    public static final class WallpaperDiffCallback extends androidx.recyclerview.widget.n_2.e_2 {
        @Override
        public final boolean a(Object oldItem, Object newItem) {
            NewResponseItem oldItem2 = (NewResponseItem) oldItem;
            NewResponseItem newItem2 = (NewResponseItem) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            return ta.h_2.a(oldItem2, newItem2);
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            NewResponseItem oldItem2 = (NewResponseItem) oldItem;
            NewResponseItem newItem2 = (NewResponseItem) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            return oldItem2.getId() == newItem2.getId();
        }
    }
}
