/*
 * Shows ThemeThumbnail entries as icons in rows from item_more_app. Each bind sets the icon from
 * iconRes and attaches a MoreAppClickListener holding this adapter and the bound position. On a
 * tap, that listener opens the entry's url.
 */
package app.keyboard.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppViewHolder> {
    public final List<ThemeThumbnail> apps;
    /**
     * Used to inflate rows, and read by MoreAppClickListener to start the view intent.
     */
    public final Context context;

    public MoreAppsAdapter(Context context, List<ThemeThumbnail> apps) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.apps = apps;
    }

    @Override
    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter((ViewGroup) parent, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MoreAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreAppViewHolder holder, int position) {
        // iconRes must be a valid drawable resource id, or setImageResource cannot load it.
        holder.icon.setImageResource(apps.get(position).iconRes);


        // A new listener replaces the old one on every bind. The position is fixed at bind time,
        // so if apps changes without a rebind, the tap opens the url at the old index.
        MoreAppClickListener onclick = new MoreAppClickListener(this, position);
        holder.itemView.setOnClickListener((View.OnClickListener) onclick);

    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    public final class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            View iconView = itemView.findViewById(R.id.appIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.appIcon)");
            this.icon = (ImageView) iconView;
        }
    }

}
