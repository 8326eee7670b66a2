package com.britevel.shilaishiwang;

import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** What a user does with a carousel, and what an icon's tint shows. */
final class TestViews {
    /** Swipes the banner on until the page of realPosition shows, then taps it; returns that page. */
    static View clickBannerItem(Banner banner, int realPosition) {
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        BannerAdapter adapter = banner.getAdapter();
        for (int swipes = 0; swipes <= adapter.getRealCount(); swipes++) {
            View page = pages.getLayoutManager().findViewByPosition(banner.getCurrentItem());
            if (adapter.getRealPosition(banner.getCurrentItem()) == realPosition) {
                page.performClick();
                return page;
            }
            banner.setCurrentItem(banner.getCurrentItem() + 1, false);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no page for " + realPosition);
    }

    /** The colour an ImageView's bitmap is tinted with. */
    static int tint(ImageView view) throws ReflectiveOperationException {
        Field stateField = BitmapDrawable.class.getDeclaredField("mBitmapState");
        stateField.setAccessible(true);
        Object state = stateField.get(view.getDrawable());
        Field tintField = state.getClass().getDeclaredField("mTint");
        tintField.setAccessible(true);
        return ((ColorStateList) tintField.get(state)).getDefaultColor();
    }
}
