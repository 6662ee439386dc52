/*
 * Backs a picker grid with a list of drawable resource ids: getCount and getItem read the list
 * directly, and getView reuses the cell view and sets its image from the id at that position.
 */
package app.keyboard.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.List;

/**
 * The key images of the theme editor's picker grid; a position is an index of the list.
 */
public final class KeyBackgroundAdapter extends BaseAdapter {
    public final Context context;
    public final List<Integer> images;

    public KeyBackgroundAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not a view or a drawable.
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view keeps its layout and only its image is replaced; parent is passed with
        // attachToRoot false so the layout params apply without adding the view to the parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_key_background, parent, false);
        ((ImageView) view.findViewById(R.id.keyBackgroundImage)).setImageResource(images.get(position));
        return view;
    }
}
