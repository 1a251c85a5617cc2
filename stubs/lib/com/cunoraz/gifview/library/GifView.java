/*
 * Stand-in for GifView (com.cunoraz:gifview), which no registry here serves: the member the app
 * calls only. It shows the first frame of the GIF resource.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }
}
