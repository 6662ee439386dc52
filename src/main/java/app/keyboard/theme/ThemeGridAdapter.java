/*
 * Feeds a paged list of ResponseItem3D themes into a grid of thumbnail cells. Creating a view
 * holder sets the shared context, the "photo_keyboard" preferences with an editor, and a
 * ThemeStore; the copy target classes read the prefs field. Binding loads the thumbnail behind a
 * shimmering placeholder, preloads nine images of the theme's first D3 entry into Glide's cache,
 * and attaches a ThemeClickListener. ThemeDiffCallback matches items by id and compares their
 * contents with equals.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem3D;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import store.ThemeStore;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeGridAdapter extends PagingDataAdapter<ResponseItem3D, RecyclerView.ViewHolder> {
    /** The view type of a 3D theme, the only one this adapter has. */
    public static final int ITEM_3D = 0;
    /**
     * Null until the first onCreateViewHolder call, so anything reading it, such as the copy
     * targets, must run after a holder exists.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ThemeStore themeStore;
    public Context context;
    public AlertDialog dialog;
    public String category;
    public String thumbnailImage;

    public ThemeGridAdapter() {
        super(new ThemeDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0 (ITEM_3D), so onCreateViewHolder never reaches its else branch through this
        // adapter.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // ✅ Set context from parent's context (or use parent.getContext())
        this.context = parent.getContext();

        // Runs for every holder RecyclerView creates, replacing context, prefs, prefsEditor and
        // themeStore each time.
        this.prefs = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(prefs);
        this.prefsEditor = prefs.edit();

        this.themeStore = new ThemeStore(parent.getContext().getApplicationContext());

        Log.d("shdskdhsdhks", "onCreateViewHolder: ");

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_layout, parent, false);
            return new ThemeViewHolder(view);
        } else {
            throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        // The code below needs a loaded item, since it uses model without a null check.
        ResponseItem3D model = getItem(position);
        // Each sweep moves left to right over 1.5 seconds, raising alpha from a base of 0.7 to a
        // highlight of 1.0.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1500L)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(1.0f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .build();

        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.placeholderkeyboard);
        Intrinsics.checkNotNull(this.context);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(shimmer, "shimmer");

// Create a shimmer drawable with the shimmer effect
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        // The placeholder image sits in the bottom layer with the shimmer drawn over it, so the
        // shimmer animates on top until the thumbnail replaces both.
        Drawable[] layers = new Drawable[]{drawable, shimmerDrawable};
        Drawable layerList = (Drawable)(new LayerDrawable(layers));

        Context glideContext = this.context;
        Intrinsics.checkNotNull(glideContext);
        // The thumbnail is center-cropped and crossfades in over the placeholder.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        RequestManager requestManager = Glide.with(glideContext);

        // Concise Glide logic
        requestManager
                .load(model.getThumb())    // Load from given source
                .placeholder(layerList)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.thumbnail);



        // Each preload fetches one asset of the first D3 entry without a target view, so later
        // loads of the same source can come from Glide's caches. getD3() must hold at least one
        // entry, or get(0) throws.
        Glide.with(this.context)
                .load(model.getD3().get(0).getKey_icon())
                .preload();
        Glide.with(this.context)
                .load(model.getD3().get(0).getSpecial_button())
                .preload();


        Glide.with(this.context)
                .load(model.getD3().get(0).getKey_preview())
                .preload();


        Glide.with(this.context)
                .load(model.getD3().get(0).getTheme())
                .preload();


        Glide.with(this.context)
                .load(model.getD3().get(0).getDone_button())
                .preload();


        Glide.with(this.context)
                .load(model.getD3().get(0).getDelete_button())
                .preload();


        Glide.with(this.context)
                .load(model.getD3().get(0).getSmallshift_button())
                .preload();


        Glide.with(this.context)
                .load(model.getD3().get(0).getBigshift_button())
                .preload();


        Glide.with(this.context)
                .load(model.getD3().get(0).getSpace_button())
                .preload();


        // The listener keeps the bind-time position. A rebind after the list changes replaces it
        // with a fresh one.
        ThemeClickListener onclick = new ThemeClickListener(this, position);
        holder.itemView.setOnClickListener((View.OnClickListener)onclick);
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            View thumbnailView = itemView.findViewById(R.id.gridItemThumbnail);
            // grid_item_layout must give gridItemThumbnail an ImageView, or the cast throws.
            this.thumbnail = (ImageView)thumbnailView;
        }
    }

    /**
     * Declared with the raw ItemCallback type, so both methods take Object and cast it to
     * ResponseItem3D.
     */
    public static final class ThemeDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            ResponseItem3D p1 = (ResponseItem3D)oldItem;
            ResponseItem3D p2 = (ResponseItem3D)newItem;
            Intrinsics.checkNotNullParameter(p1, "oldItem");
            Intrinsics.checkNotNullParameter(p2, "newItem");
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on oldItem.
            return Intrinsics.areEqual(p1, p2);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            ResponseItem3D p1 = (ResponseItem3D)oldItem;
            ResponseItem3D p2 = (ResponseItem3D)newItem;
            Intrinsics.checkNotNullParameter(p1, "oldItem");
            Intrinsics.checkNotNullParameter(p2, "newItem");
            // Items count as the same theme when their ids match, even if other fields differ;
            // areContentsTheSame then decides whether the cell is rebound.
            return p1.getId() == p2.getId();
        }
    }
}
