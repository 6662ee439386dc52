// Stand-in for the drawer-behavior library's Advance3DDrawerLayout, written for this project.
// Holds only the members the app calls: per-gravity settings that scale, move, turn and
// raise the main content while a drawer slides.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

public class Advance3DDrawerLayout extends DrawerLayout {

    private final Map<Integer, Settings> settingsByGravity = new HashMap<>();

    public Advance3DDrawerLayout(Context context) {
        this(context, null);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                applySlide(drawerView, slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        settingsFor(gravity).scale = scale;
    }

    public void setViewElevation(int gravity, float elevation) {
        settingsFor(gravity).elevation = elevation;
    }

    /** Sets how far, in degrees, the content turns around its Y axis when the drawer is open. */
    public void setViewRotation(int gravity, float degrees) {
        settingsFor(gravity).rotation = degrees;
    }

    public void setViewScrimColor(int gravity, int color) {
        settingsFor(gravity).scrimColor = color;
        setScrimColor(color);
    }

    public void setDrawerElevation(int gravity, float elevation) {
        settingsFor(gravity).drawerElevation = elevation;
    }

    private Settings settingsFor(int gravity) {
        return settingsByGravity.computeIfAbsent(absoluteGravity(gravity), key -> new Settings());
    }

    /** Turns START/END into LEFT/RIGHT for the current layout direction. */
    private int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void applySlide(View drawerView, float offset) {
        ViewGroup.LayoutParams params = drawerView.getLayoutParams();
        if (!(params instanceof LayoutParams)) {
            return;
        }
        int gravity = absoluteGravity(((LayoutParams) params).gravity);
        Settings settings = settingsByGravity.get(gravity);
        View content = findContentView();
        if (settings == null || content == null) {
            return;
        }
        float direction = gravity == Gravity.RIGHT ? -1f : 1f;
        float scale = 1f - (1f - settings.scale) * offset;
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX(direction * drawerView.getWidth() * offset);
        content.setRotationY(direction * settings.rotation * offset);
        content.setElevation(settings.elevation * offset);
        drawerView.setElevation(settings.drawerElevation);
        setScrimColor(settings.scrimColor);
    }

    /** The content is the child that is not a drawer, i.e. has no layout gravity. */
    private View findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams
                    && ((LayoutParams) params).gravity == Gravity.NO_GRAVITY) {
                return child;
            }
        }
        return null;
    }

    private static final class Settings {
        float scale = 1f;
        float elevation = 0f;
        float rotation = 0f;
        int scrimColor = Color.TRANSPARENT;
        float drawerElevation = 0f;
    }
}
