/*
 * Adapts a list of key labels to item_key_grid views. Each view shows the label over the key image
 * and text colour chosen in the editor.
 */
package keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.List;

/**
 * One row of the theme editor's preview keyboard: each key drawn with the chosen key image and text
 * colour from the "photo_keyboard" preferences (key_b1 and white when none is chosen).
 */
public final class KeyGridAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> keys;

    public KeyGridAdapter(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list passes one, so every field is set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_key_grid, parent, false);
        // Read on each getView, so a new choice shows as soon as the grid redraws.
        SharedPreferences prefs = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        int keyBg = prefs.getInt("custom_key_bg", 0);
        int textColor = prefs.getInt("custom_text_color", 0);
        ((ImageView) view.findViewById(R.id.keyImage)).setImageResource(keyBg != 0 ? keyBg : R.drawable.key_b1);
        TextView text = view.findViewById(R.id.keyText);
        text.setText(keys.get(position));
        // A chosen colour of 0, fully transparent, also counts as none and gives white.
        text.setTextColor(textColor != 0 ? textColor : Color.WHITE);
        return view;
    }
}
