/*
 * Shows language names in rows inflated from item_language. Each holder looks up a label, a second
 * text view, a LinearLayout and an icon, and bind sets only the label text. Taps on the
 * LinearLayout go to an ItemClickListener that holds both the holder and this adapter.
 */
package app.keyboard.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {
    public final List<String> items;
    /**
     * Receives a language string and an ImageView. LanguageClickCallback must implement
     * Function2<String, ImageView, Unit> for this assignment to compile.
     */
    public final Function2<String, ImageView, Unit> onItemClick;

    public LanguageListAdapter(ArrayList<String> items, LanguageClickCallback onItemClick) {
        // A null list fails here at construction rather than later in getItemCount or
        // onBindViewHolder.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        String item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageView languageIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.languageTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.languageTextView)");
            // Each checkNotNullExpressionValue throws if the id is absent, so item_language must
            // contain all four ids looked up in this constructor.
            label = (TextView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.langtextranslate);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.langtextranslate)");
            TextView flag = (TextView) findViewById2;

            // This view must be a LinearLayout or the cast below throws ClassCastException. The
            // click listener goes on this view, not on the whole row.
            View findViewById3 = itemView.findViewById(R.id.llmorelang);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.llmorelang)");

            View findViewById4 = itemView.findViewById(R.id.languageIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.languageIcon)");
            languageIcon = (ImageView) findViewById4;

            ((LinearLayout) findViewById3).setOnClickListener(
                    new ItemClickListener(this, LanguageListAdapter.this));

        }

        /**
         * Only the label is set, so a recycled holder keeps whatever state its icon and second
         * text view had before.
         */
        public void bind(String item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.label.setText(item);
        }
    }
}
