/*
 * Checks, under Robolectric with native graphics, that ViewToPngUtil.convertViewToBitmap draws a
 * laid-out view into a bitmap of the view's size. It also checks that saveBitmap writes that
 * bitmap as a file under image/ on external storage and then sends a media-scanner broadcast for
 * it. A second case checks that an unlaid view gives null, and that saving null writes no file,
 * sends no broadcast and shows one toast.
 */
package com.dratalix.shoppingguide.page.detail;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.dratalix.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.dratalix.shoppingguide.page.detail.util.ViewToPngUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels, so comparing a pixel of the decoded file
 * with the drawn bitmap is a real check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewToPngUtilTest {

    @Test
    public void aPosterIsDrawnAndSavedUnderImageWithAMediaScan() {
        View poster = PosterFragmentsTest.show(PosterOneFragment.newInstance(PosterFragmentsTest.bean("5"), null, true));
        // Zero-sized UNSPECIFIED specs let the poster take its own preferred size. Without measure
        // and layout the view stays unlaid, and an unlaid view gives a null bitmap, as the second
        // test shows.
        poster.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        poster.layout(0, 0, poster.getMeasuredWidth(), poster.getMeasuredHeight());

        Bitmap bitmap = ViewToPngUtil.convertViewToBitmap(poster);
        assertEquals(poster.getWidth(), bitmap.getWidth());
        assertEquals(poster.getHeight(), bitmap.getHeight());

        Application app = RuntimeEnvironment.getApplication();
        ViewToPngUtil.saveBitmap(app, bitmap, 100, "poster.png");

        File file = new File(Environment.getExternalStorageDirectory(), "image/poster.png");
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertNotNull(saved);
        assertEquals(bitmap.getWidth(), saved.getWidth());
        // One pixel is compared as a spot check that the written file holds the drawn content, not
        // only an image of the right size.
        assertEquals(bitmap.getPixel(5, 5), saved.getPixel(5, 5));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is read, so any broadcasts sent earlier while the poster was
        // shown do not affect the check.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(file.getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void anUnlaidViewGivesNoBitmapAndNothingIsSaved() {
        View empty = new View(RuntimeEnvironment.getApplication());
        Bitmap bitmap = ViewToPngUtil.convertViewToBitmap(empty);
        assertNull(bitmap);
        ViewToPngUtil.saveBitmap(RuntimeEnvironment.getApplication(), bitmap, 100, "none.png");
        assertFalse(new File(Environment.getExternalStorageDirectory(), "image/none.png").exists());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // With no file written and no broadcast sent, the single shown toast is the only visible
        // sign that the null bitmap was refused.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
