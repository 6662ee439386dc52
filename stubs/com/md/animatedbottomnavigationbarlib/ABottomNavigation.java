// Stand-in for the animated bottom navigation bar library's ABottomNavigation, written for
// this project. Holds only the members the app calls: a horizontal bar of icon-and-title
// items, one of which is shown as selected.
package com.md.animatedbottomnavigationbarlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ABottomNavigation extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF3F51B5;
    private static final int UNSELECTED_COLOR = Color.GRAY;

    private final List<Item> items = new ArrayList<>();
    private Integer selectedId;
    private Function1<Model, Unit> clickListener;

    public ABottomNavigation(Context context) {
        this(context, null);
    }

    public ABottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ABottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void add(Model model) {
        Context context = getContext();

        ImageView icon = new ImageView(context);
        icon.setImageResource(model.icon);
        int iconSize = dp(24);

        TextView title = new TextView(context);
        title.setText(model.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);

        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(0, dp(6), 0, dp(6));
        itemView.setContentDescription(model.title);
        itemView.addView(icon, new LayoutParams(iconSize, iconSize));
        itemView.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(view -> {
            show(model.id, true);
            if (clickListener != null) {
                clickListener.invoke(model);
            }
        });
        addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        Item item = new Item(model, itemView, icon, title);
        items.add(item);
        applyState(item);
    }

    /** Marks the item with this id as selected; works for items added later too. */
    public void show(int id, boolean animate) {
        selectedId = id;
        for (Item item : items) {
            applyState(item);
        }
    }

    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        this.clickListener = listener;
    }

    private void applyState(Item item) {
        boolean selected = selectedId != null && selectedId == item.model.id;
        int color = selected ? SELECTED_COLOR : UNSELECTED_COLOR;
        item.view.setSelected(selected);
        item.icon.setColorFilter(color);
        item.title.setTextColor(color);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static final class Model {
        public final int id;
        public final int icon;
        public final String title;

        public Model(int id, int icon, String title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

    private static final class Item {
        final Model model;
        final View view;
        final ImageView icon;
        final TextView title;

        Item(Model model, View view, ImageView icon, TextView title) {
            this.model = model;
            this.view = view;
            this.icon = icon;
            this.title = title;
        }
    }
}
