/*
 * Shows emoji strings in a RecyclerView, one row per list item inflated from emoji_1. A tap
 * optionally vibrates and plays a sound effect. It then records the emoji in a recent list kept as
 * a JSON array under "emoji" in the default SharedPreferences. Finally it commits the emoji to the
 * given InputConnection. Binding and tapping both index the same data list, by bind position and
 * by adapter position respectively.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Display order equals list order; this adapter reads the list but never changes it.
     */
    public final ArrayList<String> data;
    public final LayoutInflater inflater;
    public final InputConnection inputConnection;
    public final AudioManager audioManager;
    public final Vibrator vibrator;
    /**
     * Both feedback flags are fixed at construction, so changing a setting needs a new adapter.
     */
    public final boolean vibrateEnabled;
    public final boolean playSoundEnabled;

    public EmojiAdapter(Context context, ArrayList<String> data, InputConnection inputConnection, boolean playSoundEnabled, boolean vibrateEnabled, Vibrator vibrator, AudioManager audioManager) {
        Intrinsics.checkNotNullParameter(data, "mData");
        this.context = context;
        this.data = data;
        this.inputConnection = inputConnection;
        this.playSoundEnabled = playSoundEnabled;
        this.vibrateEnabled = vibrateEnabled;
        this.vibrator = vibrator;
        this.audioManager = audioManager;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = this.inflater;
        Intrinsics.checkNotNull(layoutInflater);
        View view = layoutInflater.inflate(R.layout.emoji_1, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "mInflater!!.inflate(R.la\u2026t.emoji_1, parent, false)");
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder viewHolder = (EmojiViewHolder)holder;
        // The bind position indexes data directly, so row n always shows data.get(n).
        CharSequence emoji = this.data.get(position);
        viewHolder.emojiText.setText(emoji);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView emojiText;

        // Stores the emoji once, moved to the end of the recent list.
        public final void saveEmoji(String emojiCharacter) throws JSONException {
            Context context = EmojiAdapter.this.context;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            JSONArray existingEmojis;
            // A stored value that is not valid JSON is logged and treated as absent. The history
            // is then replaced by a new array holding only this emoji.
            try {
                SharedPreferences storedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                existingEmojis = new JSONArray(storedPreferences.getString("emoji", "[]"));
            } catch (Exception e) {
                e.printStackTrace();
                existingEmojis = null;
            }

            JSONArray emojiArray;
            if (existingEmojis != null) {
                // The loop removes at most one match and breaks straight away, so the length read
                // before the loop stays valid. Example: ["a","b","c"] with "b" tapped becomes
                // ["a","c"], then ["a","c","b"] after the append.
                int len = existingEmojis.length();

                for (int index = 0; index < len; ++index) {
                    if (Intrinsics.areEqual(existingEmojis.getString(index), emojiCharacter)) {
                        existingEmojis.remove(index);
                        break;
                    }
                }

                emojiArray = existingEmojis;
            } else {
                emojiArray = new JSONArray();
            }

            // The array has no size cap; each distinct emoji tapped adds one entry.
            emojiArray.put(emojiCharacter);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("emoji", emojiArray.toString());
            editor.commit();
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");

            // Vibrates for 80 ms when enabled. The vibrator and audio manager are only
            // dereferenced when their flag is set.
            if (EmojiAdapter.this.vibrateEnabled) {
                Vibrator tapVibrator = EmojiAdapter.this.vibrator;
                Intrinsics.checkNotNull(tapVibrator);
                tapVibrator.vibrate(80L);
            }

            if (EmojiAdapter.this.playSoundEnabled) {
                AudioManager tapAudioManager = EmojiAdapter.this.audioManager;
                Intrinsics.checkNotNull(tapAudioManager);
                tapAudioManager.playSoundEffect(5, 1.0F);
            }

            // A JSONException while saving is only logged, so the emoji is still typed even if the
            // history update fails.
            try {
                ArrayList<String> emojis = EmojiAdapter.this.data;
                Intrinsics.checkNotNull(emojis);
                Object emoji = emojis.get(this.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(emoji, "mData!!.get(adapterPosition)");
                this.saveEmoji((String)emoji);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            InputConnection connection = EmojiAdapter.this.inputConnection;
            Intrinsics.checkNotNull(connection);
            ArrayList<String> emojis = EmojiAdapter.this.data;
            Intrinsics.checkNotNull(emojis);
            // The list is indexed by adapter position again for the text sent. newCursorPosition 1
            // leaves the cursor just after the inserted emoji.
            connection.commitText(emojis.get(this.getAdapterPosition()), 1);
        }

        public EmojiViewHolder(View itemView) {
            super(itemView);
            View emojiView = itemView.findViewById(R.id.emoji);
            Intrinsics.checkNotNullExpressionValue(emojiView, "itemView.findViewById(R.id.emoji)");
            this.emojiText = (TextView)emojiView;
            // The holder itself is the click listener, registered once when the row view is
            // created.
            itemView.setOnClickListener(this);
        }
    }
}
