package app.keyboard.theme;

public final class PagerAdapter extends f2.c_2 {
    @Override
    public final int c() {
        // Fixed at 5; nothing in this adapter ever changes the value.
        return 5;
    }

    public PagerAdapter(j1.z_2 fragmentManager, androidx.lifecycle.p_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }


}
