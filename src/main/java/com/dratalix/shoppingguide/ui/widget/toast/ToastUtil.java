/*
 * Shows a short toast through the application context, so the caller needs no activity.
 */
package com.dratalix.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.dratalix.shoppingguide.ShoppingGuideApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(ShoppingGuideApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
