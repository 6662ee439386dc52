/*
 * Forwards a tap on a LanguageListAdapter row to the adapter's onItemClick callback, invoked as a
 * Kotlin Function2 with the row's string and its languageIcon view. The position is read when the
 * tap happens, so rows moved since binding still map to their current entry.
 */
package app.keyboard.theme;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final LanguageListAdapter.LanguageViewHolder holder;
    public final LanguageListAdapter adapter;

    @Override
    public final void onClick(View it) {
        LanguageListAdapter.LanguageViewHolder languageViewHolder = this.holder;
        LanguageListAdapter languageListAdapter = this.adapter;
        ta.h_2.f(languageViewHolder, "this$0");
        ta.h_2.f(languageListAdapter, "this$1");
        int position = languageViewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, reported while the row has no adapter position. Such
        // taps are dropped, and so are positions at or past the end of items.
        if (position != -1) {
            List<String> items = languageListAdapter.items;
            if (position < items.size()) {
                Object item = items.get(position);
                ImageView flag = languageViewHolder.languageIcon;
                ((kotlin.jvm.functions.Function2) languageListAdapter.onItemClick).invoke(item, flag);
            }
        }
    }

    public ItemClickListener(LanguageListAdapter.LanguageViewHolder holder, LanguageListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


}
