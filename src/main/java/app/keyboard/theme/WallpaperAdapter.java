/*
 * Pages NewResponseItem wallpapers into a grid. onCreateViewHolder inflates wallpaperitem and
 * stores the parent's context. onBindViewHolder loads each wall_thumb over a shimmering
 * placeholder and wires a WallpaperClickListener for that item. Binding and the listener share the
 * stored context, which is that of the most recently created holder. WallpaperDiffCallback matches
 * items for the paging diff.
 */
package app.keyboard.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.NewResponseItem;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

public final class WallpaperAdapter extends PagingDataAdapter<NewResponseItem, RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder. WallpaperClickListener starts activities from it and casts it to
     * Activity, so it must be an Activity context.
     */
    public Context context;

    @Override
    public final int getItemViewType(int position) {
        // There is one layout only, and onCreateViewHolder throws for any view type other than
        // this 0.
        return 0;
    }

    /**
     * Wraps one wallpaperitem view and keeps its wallthumbnail image, looked up once when the
     * holder is built.
     */
    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            View image = itemView.findViewById(R.id.wallthumbnail);
            ta.h_2.e(image, "itemView.findViewById(R.id.wallthumbnail)");
            thumbnail = (ImageView) image;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        NewResponseItem item = getItem(position);
            // This is the same shimmer as GridAdapter: a 1500 ms left-to-right sweep from alpha
            // 0.7 to 1.0.
            Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                    .setDuration(1500L).setBaseAlpha(0.7F).setHighlightAlpha(1.0F)
                    .setDirection(Shimmer.Direction.LEFT_TO_RIGHT).build();
            Context context = this.context;
            ta.h_2.c(context);
            Drawable target = ContextCompat.getDrawable(context, R.drawable.wallpaperplacholder);
            ta.h_2.c(this.context);
            ta.h_2.c(target);
            ta.h_2.e(shimmer, "shimmer");
            Drawable d[] = new Drawable[2];
            d[0] = target;
            ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
            shimmerDrawable.setShimmer(shimmer);
            d[1] = shimmerDrawable;
            // Placeholder image with a shimmer on top while the thumbnail loads
            LayerDrawable layerDrawable = new LayerDrawable(d);
            Context context2 = this.context;
            ta.h_2.c(context2);


            RequestManager requestManager = Glide.with(context2);
            ta.h_2.c(item);
            // Unlike GridAdapter there is no cross-fade, so the placeholder is simply swapped for
            // the image. DiskCacheStrategy.ALL caches both the downloaded data and the
            // center-cropped result.
            RequestBuilder<Drawable> request = requestManager.load(item.getWall_thumb())
                    .placeholder(layerDrawable).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            ImageView imageView = holder.thumbnail;
            request.into(imageView);
            // The listener goes on the image rather than the whole row and captures the item bound
            // now. Rebinding the holder replaces it with a listener for the new item.
            imageView.setOnClickListener(new WallpaperClickListener(this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ta.h_2.f(parent, "parent");
        // The context is saved before the view type is checked, so it changes even when the type
        // is then rejected.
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
     * Items match when getId is equal, and content equality is the result of ta.h_2.a on the pair.
     */
    public static final class WallpaperDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            NewResponseItem oldItem2 = (NewResponseItem) oldItem;
            NewResponseItem newItem2 = (NewResponseItem) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            return ta.h_2.a(oldItem2, newItem2);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            NewResponseItem oldItem2 = (NewResponseItem) oldItem;
            NewResponseItem newItem2 = (NewResponseItem) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            return oldItem2.getId() == newItem2.getId();
        }
    }
}
