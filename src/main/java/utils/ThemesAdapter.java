/*
 * Binds a list of ThemeItem records to item_my_theme rows. setThemes swaps in the list and redraws
 * every row. Each bind fills the background either from an image URI through Glide or from a plain
 * colour, and falls back to defaults when the key image or text colour is unset.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved custom themes of My themes, each as a small preview of its background, key image and
 * key text colour.
 */
public final class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder> {
    public final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setThemes; setThemes keeps the list it is given
     * rather than a copy.
     */
    public List<ThemeItem> themes = new ArrayList<>();

    public ThemesAdapter(Context context) {
        this.context = context;
    }

    public void setThemes(List<ThemeItem> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        ThemeItem theme = themes.get(position);
        if (theme.background.isEmpty()) {
            // Clearing the image keeps a recycled row from still showing a previous theme's
            // picture over the colour.
            holder.background.setImageDrawable(null);
            holder.background.setBackgroundColor(theme.backgroundColor);
        } else {
            Glide.with(context).load(Uri.parse(theme.background)).into(holder.background);
        }
        // 0 means none chosen, so key_b1 is drawn; in the same way, an unset text colour shows
        // white.
        holder.key.setImageResource(theme.keyBackground != 0 ? theme.keyBackground : R.drawable.key_b1);
        holder.text.setTextColor(theme.textColor != 0 ? theme.textColor : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ImageView key;
        public final TextView text;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            background = itemView.findViewById(R.id.themePreviewBg);
            key = itemView.findViewById(R.id.themePreviewKey);
            text = itemView.findViewById(R.id.themePreviewText);
        }
    }
}
