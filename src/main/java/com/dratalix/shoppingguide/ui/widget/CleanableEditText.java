/*
 * Shows a clear mark in the right compound-drawable slot only while the field has the focus and
 * holds text. Text edits (through the watcher) and focus changes both call updateClearMark, which
 * reads and rewrites that slot. The touch handler then uses the slot itself as the state: a
 * release over the right padding counts as a tap on the mark only while the slot is filled.
 */
package com.dratalix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app871190.R;

/**
 * A text field with a clear mark at its right end while it holds text and has the focus; a tap
 * on the mark empties it.
 */
public class CleanableEditText extends AppCompatEditText {
    private final Drawable clearMark;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = ContextCompat.getDrawable(context, R.drawable.shape_edit_clear);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // mark gets its intrinsic size here, once.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearMark();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    private void updateClearMark() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text fires the watcher, which hides the mark. Returning true keeps this
            // release out of the normal touch handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
