/*
 * Starts an ApiStubServer, points ApiClient at it, then builds the index activity and opens the
 * chosen bottom tab. The main looper is left running for four seconds so that replies and pictures
 * arrive. The decor view is then drawn into a bitmap and saved, and the server is stopped even if
 * a step fails.
 */
package com.dratalix.shoppingguide;

import android.graphics.Bitmap;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stub.ApiStubServer;

/**
 * The README's start: the stand-in server on this machine, then the app's launcher under
 * Robolectric; the screen is drawn to target/screen.png. -Dstart.tab=N opens bottom tab N.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        // Set before the activity is built, so anything reading this property during setup sees
        // this server's address.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Integer.getInteger falls back to TAB_HOME when start.tab is missing or not a number.
            activity.selectTab(Integer.getInteger("start.tab", IndexActivity.TAB_HOME));
            long until = System.currentTimeMillis() + 4000;
            // Used as a timed wait: the condition turns true only after four seconds, and each
            // pass idles the main looper so posted work keeps running. This stays under Await's
            // ten-second limit.
            Await.until(() -> System.currentTimeMillis() > until);
            View screen = activity.getWindow().getDecorView();
            // Takes the decor view's laid-out size; the qualifiers give 360 by 640 dp at xhdpi,
            // which is 720 by 1280 px.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            // The relative path resolves against the working directory; FileOutputStream throws if
            // the target directory is missing.
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }
}
