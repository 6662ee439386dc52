/*
 * Pages ResponseItemHot entries into a grid. Each bound row loads the item's thumbnail through
 * Glide behind a shimmering placeholder, preloads nine images of the item's first hotlist entry
 * into Glide's cache, and attaches a HotThemeClickListener for its position. onCreateViewHolder
 * refreshes the shared context, prefs, editor and storage fields, which the click listener and the
 * Hot*Target classes read, so these fields stay null until the first view holder exists.
 * getItemViewType returns only type 0, and HotItemDiffCallback lets paging match rows by id and
 * compare them by equals.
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

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemHot;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import java.util.Objects;

import store.ThemeStore;

public final class HotThemeAdapter extends PagingDataAdapter<ResponseItemHot, RecyclerView.ViewHolder> {
    /** The view type of a full-width ad row; this adapter binds none, only themes (type 0). */
    public static final int AD_TYPE = 1;
    public AlertDialog dialog = null;
    public String label = null;
    /**
     * prefs, editor, context and storage are reassigned on every onCreateViewHolder call; the
     * targets call requireNonNull on prefs and so depend on it.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;
    public ThemeStore storage;

    public HotThemeAdapter() {
        super(new HotItemDiffCallback());
    }

    /**
     * Every position reports 0, so AD_TYPE is never returned here and the default branch below is
     * not reached through this method.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The item at a position, for HotThemeClickListener: getItem is protected.
     */
    public ResponseItemHot getHotResponse(int position) {
        return getItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Opens the private "photo_keyboard" file; this editor is kept in a field, while each
        // target calls edit() for its own.
        prefs = parent.getContext().getSharedPreferences(
                "photo_keyboard", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // This local shadows the field, so the field keeps the parent's context for Glide, and
        // ThemeStore gets the application context.
        Context context = parent.getContext().getApplicationContext();
        storage = new ThemeStore(context);

        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.grid_item_layout, parent, false);
                return new HotItemViewHolder(view);
            default:
                // A new view type needs both a value from getItemViewType and a case here; any
                // other value throws.
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HotItemViewHolder viewHolder = (HotItemViewHolder) holder;
        // PagingDataAdapter.getItem can return null while placeholders are shown; the
        // requireNonNull further down then throws.
        ResponseItemHot responseItem = getItem(position);


        // Sweeps a highlight left to right every 1500 ms, raising alpha from a base of 0.7 to 1.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1500)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(1)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .build();

        Objects.requireNonNull(context);
        Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.placeholderkeyboard);


        Objects.requireNonNull(context);
        Objects.requireNonNull(placeholder);
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        // The shimmer is the upper layer, so it is drawn over the static placeholder image.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{placeholder, shimmerDrawable});


        Objects.requireNonNull(context);
        Objects.requireNonNull(responseItem);
        // The thumbnail cross-fades in over the layered placeholder and is center-cropped;
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(responseItem.getThumb())
                .placeholder(layerDrawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        requestBuilder.into(viewHolder.thumbnail);

        // preload() fetches with no target, which warms the cache before a click needs these
        // images; an empty hotlist makes get(0) throw IndexOutOfBoundsException.
        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getKey_icon())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getSpecial_button())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getKey_preview())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getTheme())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getDone_button())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getDelete_button())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getSmallshift_button())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getBigshift_button())
                .preload();

        Glide.with(context)
                .load(responseItem.getHotlist().get(0).getSpace_button())
                .preload();


        // Each bind replaces the row's listener with one that holds this adapter and the position
        // at bind time.
        HotThemeClickListener hotThemeClickListener = new HotThemeClickListener(HotThemeAdapter.this, position);
        viewHolder.itemView.setOnClickListener(hotThemeClickListener);
    }

    /**
     * Looks up gridItemThumbnail once per inflated row, so binds reuse the view instead of
     * searching for it again.
     */
    public static final class HotItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public HotItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.gridItemThumbnail);
        }
    }

    public static final class HotItemDiffCallback extends DiffUtil.ItemCallback<ResponseItemHot> {
        @Override
        public boolean areContentsTheSame(ResponseItemHot oldItem, ResponseItemHot newItem) {
            // Depends on ResponseItemHot.equals; a false result for the same id rebinds that row.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ResponseItemHot oldItem, ResponseItemHot newItem) {
            // Rows with equal getId values count as the same row, and areContentsTheSame then
            // decides whether to rebind.
            return oldItem.getId() == newItem.getId();
        }
    }
}
