/*
 * Forwards a tap on a language row to the adapter's onItemClick callback, passing the string of
 * the row the holder shows at the moment of the tap.
 */
package app.keyboard.theme;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageItemClickListener implements View.OnClickListener {
    // Member variables
    public final LanguageKeyboardAdapter adapter;
    public final LanguageKeyboardAdapter.LanguageKeyboardViewHolder holder;

    public LanguageItemClickListener(LanguageKeyboardAdapter adapter, LanguageKeyboardAdapter.LanguageKeyboardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        LanguageKeyboardAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        LanguageKeyboardAdapter.LanguageKeyboardViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // The position is read on each click rather than stored at bind time, so it follows moved
        // rows. A holder with no position (-1) would make items.get throw.
        int position = holder.getAdapterPosition();
        String item = (String)adapter.items.get(position);
        ((Function1)adapter.onItemClick).invoke(item);
    }

}
