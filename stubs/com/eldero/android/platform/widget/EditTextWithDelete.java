package com.eldero.android.platform.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Stand-in for the maker's platform library (not to be had): an input with a clear mark at its
 * right end while it holds text; a touch on the mark empties it.
 */
public class EditTextWithDelete extends EditText {
    private final Drawable delete;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        delete = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        delete.setBounds(0, 0, delete.getIntrinsicWidth(), delete.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                showDelete();
            }
        });
    }

    private void showDelete() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? delete : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
