/*
 * Feeds paged theme entries into a RecyclerView grid: each bound cell loads the entry's thumbnail
 * behind a shimmering placeholder, preloads the key assets of the entry's first feature item into
 * Glide, and attaches a ForyouThemeClickListener built from this adapter and the bound position.
 * onCreateViewHolder has to run before binding, because it assigns the shared context,
 * preferences, editor and repository fields that binding and the saver callbacks holding this
 * adapter read. ForYouDiffCallback lets the paging library match entries across updates.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemForyou;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import store.ThemeStore;

public final class ForYouAdapter extends PagingDataAdapter<ResponseItemForyou, RecyclerView.ViewHolder> {
    /** The view type of a theme, the only one this adapter has. */
    public static final int ITEM_3D = 0;
    /**
     * Taken from the parent in every onCreateViewHolder call; it is null until the first holder is
     * created.
     */
    public Context context;
    public AlertDialog dialog;
    public ThemeStore repository;
    public String thumbnailImage;
    /**
     * Private preferences file photo_keyboard, reassigned on each holder creation; the image
     * savers built on this adapter write into it.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ForYouAdapter() {
        super(new ForYouDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        return 0; // Single view type
    }

    /**
     * The item at a position, for ForyouThemeClickListener: getItem is protected.
     */
    public ResponseItemForyou getForyouResponse(int position) {
        return getItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ta.h_2.f(parent, "parent");

        LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
        // Each call overwrites context, preferences, editor and repository, so all cells share the
        // values from the most recent parent.
        context = parent.getContext();

        // Initialize SharedPreferences and Editor
        preferences = parent.getContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        ta.h_2.c(preferences);
        editor = preferences.edit();

        // Initialize ThemeStore
        repository = new ThemeStore(parent.getContext().getApplicationContext());

        // getItemViewType returns only 0, so the exception is reached only if this method is
        // called with some other type.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_layout, parent, false);

            return new ForYouViewHolder(view);
        } else {
            throw new IllegalArgumentException("Invalid view type");
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ForYouViewHolder themeHolder = (ForYouViewHolder) holder;

            // With paging placeholders, getItem can return null for a position whose page has not
            // loaded yet.
            ResponseItemForyou themeItem = getItem(position);
            // The shimmer sweeps left to right over 1500 ms, raising alpha from 0.7 to full, to
            // show that the thumbnail is loading.
            final Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                    .setDuration(1500)
                    .setBaseAlpha(0.7f)
                    .setHighlightAlpha(1.0f)
                    .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                    .build();
            ta.h_2.c(context);
            final Drawable placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.placeholderkeyboard);

            ta.h_2.c(context);
            ta.h_2.c(placeholderDrawable);

        final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        // The layer list draws the placeholder first and the shimmer over it; Glide shows this
        // until the thumbnail arrives, then cross-fades.
        final Drawable loadingDrawable = new LayerDrawable(new Drawable[]{placeholderDrawable, shimmerDrawable});
        ta.h_2.c(context);
        ta.h_2.c(themeItem);
        // DiskCacheStrategy.ALL keeps both the source data and the centerCrop result on disk.
        Glide.with(context).load(themeItem.getThumb()).placeholder(loadingDrawable).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(themeHolder.thumbnail);

        // Request each key asset of the theme's first feature item
               Glide.with(context).load(themeItem.getForyoulist().get(0).getKey_icon()).preload();
               // Every get(0) needs a non-empty list; preload fetches into Glide's caches without
               // any target view.
               Glide.with(context).load(themeItem.getForyoulist().get(0).getSpecial_button()).preload();
               Glide.with(context).load(themeItem.getForyoulist().get(0).getKey_preview()).preload();
               Glide.with(context).load(themeItem.getForyoulist().get(0).getTheme()).preload();
               Glide.with(context).load(themeItem.getForyoulist().get(0).getDone_button()).preload();
               Glide.with(context).load(themeItem.getForyoulist().get(0).getDelete_button()).preload();
               Glide.with(context).load(themeItem.getForyoulist().get(0).getSmallshift_button()).preload();
               Glide.with(context).load(themeItem.getForyoulist().get(0).getBigshift_button()).preload();
               Glide.with(context).load(themeItem.getForyoulist().get(0).getSpace_button()).preload();

        // The position is fixed when the cell is bound, so the listener keeps that value until the
        // cell is bound again.
        ForyouThemeClickListener click = new ForyouThemeClickListener(this, position);
            themeHolder.itemView.setOnClickListener(click);


}

    public static final class ForYouViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ForYouViewHolder(View itemView) {
            super(itemView);
            // The cell's image view, which is the target of the thumbnail load in
            // onBindViewHolder.
            thumbnail = itemView.findViewById(R.id.gridItemThumbnail);
        }
    }

    public static final class ForYouDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            ResponseItemForyou oldUser = (ResponseItemForyou) oldItem;
            ResponseItemForyou newUser = (ResponseItemForyou) newItem;
            ta.h_2.f(oldUser, "oldItem");
            ta.h_2.f(newUser, "newItem");
            return ta.h_2.a(oldUser, newUser);
        }

        /**
         * DiffUtil asks areContentsTheSame only for pairs this method reports as the same entry,
         * matched here by id alone.
         */
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            ResponseItemForyou oldUser = (ResponseItemForyou) oldItem;
            ResponseItemForyou newUser = (ResponseItemForyou) newItem;
            ta.h_2.f(oldUser, "oldItem");
            ta.h_2.f(newUser, "newItem");
            return oldUser.getId() == newUser.getId();
        }
    }
}
