package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemHot;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.Objects;

import data.ThemeStore;

/**
 * Grid adapter for hot themes. Each item shows its thumbnail and passes its position to
 * HotThemeClickListener. The Hot*Target classes read prefs from this adapter.
 */
public final class HotThemeAdapter extends p1.a2_2<ResponseItemHot, RecyclerView.ViewHolder> {
    public androidx.appcompat.app.b_2 dialog = null;
    public String label = null;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;
    public ThemeStore storage;

    public HotThemeAdapter() {
        super(new HotItemDiffCallback());
    }

    /**
     * Only one view type exists, and onCreateViewHolder accepts nothing but 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Runs for every new holder, so context, prefs, editor and storage are reassigned each time.
     * Binding and the Hot*Target classes need them to have been set here first.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // ThemeAdapter opens the same "photo_keyboard" file, and its targets write the same key
        // names, so the last image saved under a key wins.
        prefs = parent.getContext().getSharedPreferences(
                "photo_keyboard", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // This local shadows the field: storage gets the application context, while the field
        // keeps the parent's context.
        Context context = parent.getContext().getApplicationContext();
        storage = new ThemeStore(context);

        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.grid_item_layout, parent, false);
                return new HotItemViewHolder(view);
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    /**
     * context is set only in onCreateViewHolder, so requireNonNull below throws if binding happens
     * before any holder was created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HotItemViewHolder viewHolder = (HotItemViewHolder) holder;
        ResponseItemHot responseItem = p(position);


        com.facebook.shimmer.Shimmer shimmer = new com.facebook.shimmer.Shimmer.a_3()
                .f(1500)
                .d(0.7f)
                .g(1)
                .e(0)
                .a();

        Objects.requireNonNull(context);
        Drawable placeholder = g0.a_2.b_2.b(context, R.drawable.placeholderkeyboard);


        Objects.requireNonNull(context);
        Objects.requireNonNull(placeholder);
        j4.b_2 shimmerDrawable = new j4.b_2();
        shimmerDrawable.b(shimmer);

        // Layers are drawn in array order, so the shimmer is painted over the placeholder.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{placeholder, shimmerDrawable});


        Objects.requireNonNull(context);
        Objects.requireNonNull(responseItem);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.c(context)
                .b(context)
                .o(responseItem.getThumb())
                .m(layerDrawable)
                .G(w3.c_2.c())
                .f()
                .e(n3.l_2.a);


        requestBuilder.B(viewHolder.thumbnail);

        // Each item needs a non-empty hotlist. Only entry 0 is used, and an empty list throws
        // IndexOutOfBoundsException here. All nine image fields of that entry go through the same
        // call chain.
        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getKey_icon())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getSpecial_button())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getKey_preview())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getTheme())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getDone_button())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getDelete_button())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getSmallshift_button())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getBigshift_button())
                .F();

        androidx.lifecycle.o0_2.c(context, context, context)
                .o(responseItem.getHotlist().get(0).getSpace_button())
                .F();


        // The index is fixed when the holder is bound.
        HotThemeClickListener hotThemeClickListener = new HotThemeClickListener(HotThemeAdapter.this, position);
        viewHolder.itemView.setOnClickListener(hotThemeClickListener);
    }

    public static final class HotItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public HotItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.gridItemThumbnail);
        }
    }

    public static final class HotItemDiffCallback extends DiffUtil.ItemCallback<ResponseItemHot> {
        /**
         * True only for items equal by equals(). Two nulls also count as equal.
         */
        @Override
        public boolean a(ResponseItemHot oldItem, ResponseItemHot newItem) {
            return Objects.equals(oldItem, newItem);
        }

        /**
         * Matches on id alone, compared with ==.
         */
        @Override
        public boolean b(ResponseItemHot oldItem, ResponseItemHot newItem) {
            return oldItem.getId() == newItem.getId();
        }
    }
}
