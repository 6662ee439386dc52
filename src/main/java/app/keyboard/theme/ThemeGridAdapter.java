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
import androidx.lifecycle.o0_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.Shimmer;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItem3D;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem3D;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import data.ThemeStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * Grid of ResponseItem3D themes with a single view type. ThemeDiffCallback compares ids for
 * identity and whole items for content.
 */
public final class ThemeGridAdapter extends p1.a2_2<ResponseItem3D, RecyclerView.ViewHolder> {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ThemeStore themeStore;
    public Context context;
    public androidx.appcompat.app.b_2 dialog;
    public String category;

    public ThemeGridAdapter() {
        super(new ThemeDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, the only viewType onCreateViewHolder accepts. Any other value makes it throw.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // ✅ Set context from parent's context (or use parent.getContext())
        this.context = parent.getContext();

        // context, prefs, prefsEditor and themeStore are all null until the first
        // onCreateViewHolder, and each call replaces them. The copy targets read adapter.prefs, so
        // they need this to have run first.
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
        ResponseItem3D model = p(position);
        Shimmer shimmer = new Shimmer.a_3()
                .f(1500L)
                .d(0.7f)
                .g(1.0f)
                .e(0)
                .a();

        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.placeholderkeyboard);
        Intrinsics.checkNotNull(this.context);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(shimmer, "shimmer");

// Create a shimmer drawable with the shimmer effect
        j4.b_2 shimmerDrawable = new j4.b_2();
        shimmerDrawable.b(shimmer);

        // LayerDrawable draws in array order, so the placeholder is the bottom layer and the
        // shimmer sits on top of it.
        Drawable[] layers = new Drawable[]{drawable, shimmerDrawable};
        Drawable layerList = (Drawable)(new LayerDrawable(layers));

        Context glideContext = this.context;
        Intrinsics.checkNotNull(glideContext);
        // Glide.with ties the request to the lifecycle of this context.
        RequestManager requestManager = Glide.with(glideContext);

        // Concise Glide logic
        requestManager
                .load(model.getThumb())    // Load from given source
                .m(layerList)
                .transition(w3.c_2.c())
                .f()
                .e(n3.l_2.a)
                .into(viewHolder.thumbnail);



        // All nine calls read only element 0 of getD3(). Every model therefore needs at least one
        // FeatureItem3D, or binding throws on an empty list.
        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getKey_icon())
                .F();
        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getSpecial_button())
                .F();


        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getKey_preview())
                .F();


        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getTheme())
                .F();


        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getDone_button())
                .F();


        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getDelete_button())
                .F();


        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getSmallshift_button())
                .F();


        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getBigshift_button())
                .F();


        o0_2.c(this.context, this.context, this.context)
                .o(((FeatureItem3D)model.getD3().get(0)).getSpace_button())
                .F();


        // The listener keeps the position from bind time. Rows must be rebound after items move,
        // or a click acts on the old index.
        ThemeClickListener onclick = new ThemeClickListener(this, position);
        holder.itemView.setOnClickListener((View.OnClickListener)onclick);
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            // A missing gridItemThumbnail id leaves thumbnail null, because the cast passes null
            // through.
            View thumbnailView = itemView.findViewById(R.id.gridItemThumbnail);
            this.thumbnail = (ImageView)thumbnailView;
        }
    }

    public static final class ThemeDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            ResponseItem3D p1 = (ResponseItem3D)oldItem;
            ResponseItem3D p2 = (ResponseItem3D)newItem;
            Intrinsics.checkNotNullParameter(p1, "oldItem");
            Intrinsics.checkNotNullParameter(p2, "newItem");
            return Intrinsics.areEqual(p1, p2);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            ResponseItem3D p1 = (ResponseItem3D)oldItem;
            ResponseItem3D p2 = (ResponseItem3D)newItem;
            Intrinsics.checkNotNullParameter(p1, "oldItem");
            Intrinsics.checkNotNullParameter(p2, "newItem");
            return p1.getId() == p2.getId();
        }
    }
}
