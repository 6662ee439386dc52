package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemForyou;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import data.ThemeStore;
import p1.a2_2;

/**
 * Shows each ResponseItemForyou as one grid thumbnail and requests the key assets of its first
 * feature item. context, preferences, editor and repository are first set when a view holder is
 * created, so anything reading them earlier sees null.
 */
public final class ForYouAdapter extends a2_2<ResponseItemForyou, RecyclerView.b0_2> {
    public Context context;
    public androidx.appcompat.app.b_2 dialog;
    public ThemeStore repository;
    public String thumbnailImage;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ForYouAdapter() {
        super(new ForYouDiffCallback());
    }

    @Override
    public int e(int position) {
        return 0; // Single view type
    }

    @Override
    public RecyclerView.b0_2 i(RecyclerView parent, int viewType) {
        ta.h_2.f(parent, "parent");

        LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
        // These fields are reassigned on every view holder created, so all holders share the most
        // recent values.
        context = parent.getContext();

        // Initialize SharedPreferences and Editor
        preferences = parent.getContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        ta.h_2.c(preferences);
        editor = preferences.edit();

        // Initialize ThemeStore
        repository = new ThemeStore(parent.getContext().getApplicationContext());

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_layout, parent, false);

            return new ForYouViewHolder(view);
        } else {
            throw new IllegalArgumentException("Invalid view type");
        }
    }
    @Override
    public void h(RecyclerView.b0_2 holder, int position) {

            ForYouViewHolder themeHolder = (ForYouViewHolder) holder;

            // Binding relies on context having been set by i, and on the item having at least one
            // foryoulist entry.
            ResponseItemForyou themeItem = p(position);
            final com.facebook.shimmer.a_2 shimrmerEffect = new com.facebook.shimmer.a_2.a_3()
                    .f(1500)
                    .d(0.7f)
                    .g(1.0f)
                    .e(0)
                    .a();
            ta.h_2.c(context);
            final Drawable placeholderDrawable = g0.a_2.b_2.b(context, R.drawable.placeholderkeyboard);

            ta.h_2.c(context);
            ta.h_2.c(placeholderDrawable);

        final j4.b_2 shimmerDrawable = new j4.b_2();
        shimmerDrawable.b(shimrmerEffect);
        // The placeholder is the bottom layer, and the shimmer is drawn over it.
        final Drawable loadingDrawable = new LayerDrawable(new Drawable[]{placeholderDrawable, shimmerDrawable});
        ta.h_2.c(context);
        ta.h_2.c(themeItem);
        com.bumptech.glide.b_2.c(context).b(context).o(themeItem.getThumb()).m(loadingDrawable).G(w3.c_2.c()).f().e(n3.l_2.a).B(themeHolder.thumbnail);

        // Request each key asset of the theme's first feature item
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getKey_icon()).F();
               androidx.lifecycle.o0_2.c(context, context, context).o(themeItem.getForyoulist().get(0).getSpecial_button()).F();
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getKey_preview()).F();
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getTheme()).F();
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getDone_button()).F();
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getDelete_button()).F();
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getSmallshift_button()).F();
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getBigshift_button()).F();
               androidx.lifecycle.o0_2.c(context,context,context).o(themeItem.getForyoulist().get(0).getSpace_button()).F();

        // The position is fixed at bind time, so if items move without a rebind the listener keeps
        // the old index.
        ForyouThemeClickListener click = new ForyouThemeClickListener(this, position);
            themeHolder.t.setOnClickListener(click);


}

    /**
     * thumbnail is null if the inflated layout has no gridItemThumbnail view.
     */
    public static final class ForYouViewHolder extends RecyclerView.b0_2 {
        public final ImageView thumbnail;

        public ForYouViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.gridItemThumbnail);
        }
    }

    public static final class ForYouDiffCallback extends n_2.e_2 {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            ResponseItemForyou oldUser = (ResponseItemForyou) oldItem;
            ResponseItemForyou newUser = (ResponseItemForyou) newItem;
            ta.h_2.f(oldUser, "oldItem");
            ta.h_2.f(newUser, "newItem");
            return ta.h_2.a(oldUser, newUser);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            ResponseItemForyou oldUser = (ResponseItemForyou) oldItem;
            ResponseItemForyou newUser = (ResponseItemForyou) newItem;
            ta.h_2.f(oldUser, "oldItem");
            ta.h_2.f(newUser, "newItem");
            return oldUser.getId() == newUser.getId();
        }
    }
}
