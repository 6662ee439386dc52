/*
 * Shows language names in rows inflated from itemlangkeyboard, each with one TextView label. Every
 * view holder installs a single LanguageItemClickListener when it is created. On a tap, that
 * listener looks up the row's string in items and passes it to onItemClick.
 */
package app.keyboard.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageKeyboardAdapter extends RecyclerView.Adapter<LanguageKeyboardAdapter.LanguageKeyboardViewHolder> {
    /**
     * This is the caller's list object itself, not a copy, so the caller's later changes show only
     * after RecyclerView is notified of them.
     */
    public final List<String> items;
    public final Function1<String, Unit> onItemClick;

    /**
     * The callback is stored as a Function1<String, Unit>, so LanguageSelectedCallback must
     * implement that interface for this to compile.
     */
    public LanguageKeyboardAdapter(ArrayList items, CustomKeyboardService.LanguageSelectedCallback onItemClick) {
        super();
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public LanguageKeyboardViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter((ViewGroup)parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlangkeyboard, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LanguageKeyboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder (LanguageKeyboardViewHolder holder, int position) {
        String item = (String)this.items.get(position);
        // This throws if the list holds null at this position.
        Intrinsics.checkNotNullParameter(item, "item");
        holder.label.setText((CharSequence)item);
    }

    @Override
    public int getItemCount () {
        return this.items.size();
    }

    public final class LanguageKeyboardViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public LanguageKeyboardViewHolder(View itemView) {
            super(itemView);
            View labelView = itemView.findViewById(R.id.languageTextView);
            Intrinsics.checkNotNullExpressionValue(labelView, "itemView.findViewById(R.id.languageTextView)");
            this.label = (TextView)labelView;
            // The listener is made once per holder, not on every bind, and keeps both this adapter
            // and this holder.
            itemView.setOnClickListener((View.OnClickListener)(new LanguageItemClickListener(LanguageKeyboardAdapter.this, this)));
        }
    }
}
