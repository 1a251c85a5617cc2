/*
 * Checks DetailPagerIndicator on three bare views. After onPageSelected, the dot for that page
 * must be wide with the selected shape, and every other dot narrow with the normal shape.
 */
package com.dratalix.shoppingguide.page.detail;

import android.view.View;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.dratalix.shoppingguide.util.common.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailPagerIndicatorTest {

    @Test
    public void theSelectedPageDotIsWideAndMarked() {
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // These views start with no layout params, and the assertions read
            // getLayoutParams().width, so the indicator must set them itself.
            dots.add(new View(RuntimeEnvironment.getApplication()));
        }
        DetailPagerIndicator indicator = new DetailPagerIndicator(dots);
        // Pages repeat round the dots: page 4 of 3 dots marks dot 1.
        indicator.onPageSelected(4);
        for (int i = 0; i < 3; i++) {
            boolean selected = i == 1;
            // Compared through DensityUtil.dp2px, so the check holds at any density: 15 dp for the
            // selected dot and 5 dp for the others.
            assertEquals(DensityUtil.dp2px(selected ? 15 : 5), dots.get(i).getLayoutParams().width);
            // getCreatedFromResId gives the drawable resource that the background was loaded from.
            assertEquals(selected ? R.drawable.shape_view_pager_dot_selected : R.drawable.shape_view_pager_dot_normal,
                    shadowOf(dots.get(i).getBackground()).getCreatedFromResId());
        }
    }
}
