package com.dratalix.shoppingguide;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the paused main looper until a result that arrives there (Rx on the main thread, Glide)
 * is in, or fails after ten seconds.
 */
public final class Await {

    public static void until(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static <T> T first(Flowable<T> flowable) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        flowable.subscribe(result::set, result::set);
        until(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
