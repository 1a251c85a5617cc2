/*
 * Stand-in for Skeleton's view screen (com.ethanhua:skeleton), which no registry here serves:
 * the members the app calls only. show() puts the placeholder layout in the place of the bound
 * view (same parent, index and layout params); with shimmer on, a band of the shimmer colour,
 * tilted by the angle, pulses over it for the given duration. hide() puts the view back.
 */
package com.ethanhua.skeleton;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final Builder builder;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        ViewGroup parent = (ViewGroup) builder.view.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        FrameLayout skeleton = new FrameLayout(builder.view.getContext());
        LayoutInflater.from(skeleton.getContext()).inflate(builder.layoutId, skeleton, true);
        if (builder.shimmer) {
            int color = ContextCompat.getColor(skeleton.getContext(), builder.colorId);
            GradientDrawable band = new GradientDrawable(builder.angle >= 23
                    ? GradientDrawable.Orientation.BL_TR : GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0, color, 0});
            skeleton.setForeground(band);
            // This stub only fades the whole placeholder between full and 40% opacity, and the
            // angle only picks a diagonal or horizontal band; the library sweeps a moving shimmer
            // across the placeholder.
            AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
            pulse.setDuration(builder.duration);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            skeleton.startAnimation(pulse);
        }
        int index = parent.indexOfChild(builder.view);
        parent.removeView(builder.view);
        parent.addView(skeleton, index, builder.view.getLayoutParams());
        skeletonView = skeleton;
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        skeletonView.clearAnimation();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeView(skeletonView);
            parent.addView(builder.view, index, skeletonView.getLayoutParams());
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutId;
        private boolean shimmer = true;
        private int duration = 1000;
        /**
         * Stays 0 unless color() is called, and getColor cannot resolve 0; the library's builder
         * starts from its own shimmer colour.
         */
        private int colorId;
        private int angle = 20;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int colorId) {
            this.colorId = colorId;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
