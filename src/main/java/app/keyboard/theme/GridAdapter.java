package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItemGifs;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemGifs;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import da.ThemeStore;

/**
 * Lists theme thumbnails in a single view type. Each bind also requests the first theme's key
 * images, and a tap goes to GridItemClickListener.
 */
public final class GridAdapter extends p1.a2_2<ResponseItemGifs, RecyclerView.b0_2> {
    public SharedPreferences.Editor editor;
    /**
     * The Grid*Target classes write their icon bytes through this field. It is assigned only in
     * i(), so it is null before the first view holder is created.
     */
    public SharedPreferences prefs;
    public ThemeStore imageLoader;
    public String thumbnailImage;
    public androidx.appcompat.app.b_2 progressDialog;
    public Context context;

    @Override
    public final int e(int position) {
        return 0;
    }

    @Override
    public final void h(RecyclerView.b0_2 viewHolder, int position) {
        GridViewHolder holder = (GridViewHolder) viewHolder;
        final ResponseItemGifs item = (ResponseItemGifs) p(position);
        com.facebook.shimmer.a_2 shimmer = ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) new com.facebook.shimmer.a_2.a_3()
                .f(1500L)).d(0.7F)).g(1.0F)).e(0)).a();
        Context context1 = this.context;
        ta.h_2.c(context1);
        Object sharedObject = g0.a_2.a;
        Drawable target = g0.a_2.b_2.b(context1, R.drawable.placeholderkeyboard);
        ta.h_2.c(context);
        ta.h_2.c(target);
        ta.h_2.e(shimmer, "shimmer");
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
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) requestManager.o(item.getThumb()).m(layerDrawable))
                .G(w3.c_2.c()).f()).e(n3.l_2.a)).B(holder.thumbnail);

        // Fetch the first theme's images ahead of time
        Context context3 = this.context;
        // Assumes getGifslist() has at least one entry; an empty list throws
        // IndexOutOfBoundsException here. Only entry 0 is used.
        androidx.lifecycle.o0_2.c(context3, context3, context3).o(((FeatureItemGifs) item.getGifslist().get(0)).getKey_icon()).F();
        Context context4 = this.context;
        androidx.lifecycle.o0_2.c(context4, context4, context4).o(((FeatureItemGifs) item.getGifslist().get(0)).getSpecial_button()).F();
        Context context5 = this.context;
        androidx.lifecycle.o0_2.c(context5, context5, context5).o(((FeatureItemGifs) item.getGifslist().get(0)).getKey_preview()).F();
        Context context6 = this.context;
        androidx.lifecycle.o0_2.c(context6, context6, context6).o(((FeatureItemGifs) item.getGifslist().get(0)).getTheme()).F();
        Context context7 = this.context;
        androidx.lifecycle.o0_2.c(context7, context7, context7).o(((FeatureItemGifs) item.getGifslist().get(0)).getDone_button()).F();
        Context context8 = this.context;
        androidx.lifecycle.o0_2.c(context8, context8, context8).o(((FeatureItemGifs) item.getGifslist().get(0)).getDelete_button()).F();
        // These nine requests run on every bind, so scrolling back to a row issues them all again.
        Context context9 = this.context;
        androidx.lifecycle.o0_2.c(context9, context9, context9).o(((FeatureItemGifs) item.getGifslist().get(0)).getSmallshift_button())
                .F();
        Context context10 = this.context;
        androidx.lifecycle.o0_2.c(context10, context10, context10).o(((FeatureItemGifs) item.getGifslist().get(0)).getBigshift_button())
                .F();
        Context context11 = this.context;
        androidx.lifecycle.o0_2.c(context11, context11, context11).o(((FeatureItemGifs) item.getGifslist().get(0)).getSpace_button()).F();

        // The listener keeps the position from this bind, not a position read at click time.
        GridItemClickListener listener = new GridItemClickListener(this, position);
        viewHolder.t.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.b0_2 i(RecyclerView parent, int viewType) {
        ta.h_2.f(parent, "parent");
        // context, prefs, editor and imageLoader are reassigned on every view holder creation,
        // each from the newest parent.
        this.context = parent.getContext();
        // Mode 0 is Context.MODE_PRIVATE. The icon targets write into this same "photo_keyboard"
        // file.
        SharedPreferences sharedPreferences = parent.getContext().getSharedPreferences("photo_keyboard", 0);
        this.prefs = sharedPreferences;
        ta.h_2.c(sharedPreferences);
        this.editor = sharedPreferences.edit();
        Context applicationContext = parent.getContext().getApplicationContext();
        this.imageLoader = new ThemeStore(applicationContext);
        // Checked after the fields above are set, so those assignments happen even for a view type
        // that then throws.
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

    

    public static final class GridDiffCallback extends androidx.recyclerview.widget.n_2.e_2 {
        @Override
        public final boolean a(Object oldItem, Object newItem) {
            ResponseItemGifs oldItem2 = (ResponseItemGifs) oldItem;
            ResponseItemGifs newItem2 = (ResponseItemGifs) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            return ta.h_2.a(oldItem2, newItem2);
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            ResponseItemGifs oldItem2 = (ResponseItemGifs) oldItem;
            ResponseItemGifs newItem2 = (ResponseItemGifs) newItem;
            ta.h_2.f(oldItem2, "oldItem");
            ta.h_2.f(newItem2, "newItem");
            // Rows count as the same item when getId() matches with ==; a compares whole items.
            return oldItem2.getId() == newItem2.getId();
        }
    }

    public static final class GridViewHolder extends RecyclerView.b0_2 {
        public final ImageView thumbnail;

        public GridViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.gridItemThumbnail);
        }
    }
}
