/*
 * Pages ResponseItemGifs into a grid of thumbnails, each shown over a shimmering placeholder until
 * its image arrives. onCreateViewHolder inflates grid_item_layout and also resets the shared
 * context, the "photo_keyboard" preferences, their editor and a ThemeStore. onBindViewHolder and
 * the Grid image targets, which read prefs, therefore depend on at least one holder having been
 * created. Binding loads the thumbnail, warms Glide's cache with the first theme's images and
 * attaches a GridItemClickListener. GridDiffCallback tells the paging adapter which items match.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemGifs;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import store.ThemeStore;

public final class GridAdapter extends PagingDataAdapter<ResponseItemGifs, RecyclerView.ViewHolder> {
    /**
     * Editor on prefs, replaced each time onCreateViewHolder runs.
     */
    public SharedPreferences.Editor editor;
    /**
     * Assigned only in onCreateViewHolder. GridKeyBgTarget and the other Grid targets read it when
     * saving, so it stays null until the first holder is created.
     */
    public SharedPreferences prefs;
    public ThemeStore imageLoader;
    public String thumbnailImage;
    public AlertDialog dialog;
    /**
     * Context of the parent from the latest onCreateViewHolder call. It supplies the placeholder
     * drawable and every Glide request in onBindViewHolder.
     */
    public Context context;

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only ever returns a GridViewHolder.
        GridViewHolder holder = (GridViewHolder) viewHolder;
        final ResponseItemGifs item = getItem(position);
        // Each sweep runs left to right over 1500 ms, raising alpha from 0.7 to 1.0.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1500L).setBaseAlpha(0.7F).setHighlightAlpha(1.0F)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT).build();
        Context context1 = this.context;
        ta.h_2.c(context1);
        Drawable target = ContextCompat.getDrawable(context1, R.drawable.placeholderkeyboard);
        ta.h_2.c(context);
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
        // The layered placeholder shows until the thumbnail arrives, then cross-fades out.
        // DiskCacheStrategy.ALL keeps both the downloaded data and the center-cropped result, so
        // rebinding the same item avoids a new download.
        requestManager.load(item.getThumb()).placeholder(layerDrawable)
                .transition(DrawableTransitionOptions.withCrossFade()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);

        // Fetch the first theme's images ahead of time
        Context context3 = this.context;
        // Only element 0 of getGifslist is used, so every bound item needs at least one entry
        // there. Nine of its URLs are loaded into Glide's cache with no target view.
        Glide.with(context3).load(item.getGifslist().get(0).getKey_icon()).preload();
        Context context4 = this.context;
        Glide.with(context4).load(item.getGifslist().get(0).getSpecial_button()).preload();
        Context context5 = this.context;
        Glide.with(context5).load(item.getGifslist().get(0).getKey_preview()).preload();
        Context context6 = this.context;
        Glide.with(context6).load(item.getGifslist().get(0).getTheme()).preload();
        Context context7 = this.context;
        Glide.with(context7).load(item.getGifslist().get(0).getDone_button()).preload();
        Context context8 = this.context;
        Glide.with(context8).load(item.getGifslist().get(0).getDelete_button()).preload();
        Context context9 = this.context;
        Glide.with(context9).load(item.getGifslist().get(0).getSmallshift_button())
                .preload();
        Context context10 = this.context;
        Glide.with(context10).load(item.getGifslist().get(0).getBigshift_button())
                .preload();
        Context context11 = this.context;
        Glide.with(context11).load(item.getGifslist().get(0).getSpace_button()).preload();

        // The listener captures the position at bind time, not one read when the tap happens.
        GridItemClickListener listener = new GridItemClickListener(this, position);
        viewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ta.h_2.f(parent, "parent");
        // Every created holder overwrites context, prefs, editor and imageLoader, so these fields
        // follow the most recent parent. Mode 0 is Context.MODE_PRIVATE.
        this.context = parent.getContext();
        SharedPreferences sharedPreferences = parent.getContext().getSharedPreferences("photo_keyboard", 0);
        this.prefs = sharedPreferences;
        ta.h_2.c(sharedPreferences);
        this.editor = sharedPreferences.edit();
        Context applicationContext = parent.getContext().getApplicationContext();
        this.imageLoader = new ThemeStore(applicationContext);
        // The shared fields are already replaced before this check, so a rejected view type still
        // resets them.
        if (viewType != 0) {
            throw new IllegalArgumentException("Invalid view type");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
        ta.h_2.e(view, "view");
        return new GridViewHolder(view);
    }

    public GridAdapter() {
        super(new GridDiffCallback());
    }

    

    /**
     * Drives PagingDataAdapter's diffing. Items match when getId is equal, and content equality is
     * the result of ta.h_2.a on the two items.
     */
    public static final class GridDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            ResponseItemGifs oldItem2 = (ResponseItemGifs) oldItem;
            ResponseItemGifs newItem2 = (ResponseItemGifs) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            return ta.h_2.a(oldItem2, newItem2);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            ResponseItemGifs oldItem2 = (ResponseItemGifs) oldItem;
            ResponseItemGifs newItem2 = (ResponseItemGifs) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            return oldItem2.getId() == newItem2.getId();
        }
    }

    /**
     * Holds the one ImageView that onBindViewHolder loads into; it is looked up once by
     * gridItemThumbnail.
     */
    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public GridViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.gridItemThumbnail);
        }
    }
}
