/*
 * A GridView that, in edit mode, handles touches itself to drag items. ACTION_DOWN picks the item
 * under the finger, each move onto another cell calls the adapter's reorderItems and follows the
 * item to its new slot, and any other action drops it. Outside edit mode, touches go to GridView
 * as usual. The adapter must be a BaseDynamicGridAdapter, because both setEditMode and dragging
 * cast it.
 */
package com.eldero.android.product.view.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 可拖动排序的网格：编辑状态下按住一项拖到另一项的位置即交换顺序
 */
public class DynamicGridView extends GridView {

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }

    private boolean editMode;
    private int dragPosition = INVALID_POSITION;
    private OnEditModeChangeListener onEditModeChangeListener;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        this.onEditModeChangeListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void startEditMode() {
        setEditMode(true);
    }

    public void stopEditMode() {
        setEditMode(false);
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        // Switching mode cancels any drag in progress and asks the adapter to redraw its cells.
        dragPosition = INVALID_POSITION;
        ((BaseDynamicGridAdapter) getAdapter()).notifyDataSetChanged();
        if (onEditModeChangeListener != null) {
            onEditModeChangeListener.onEditModeChanged(edit);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!editMode) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position;
                // Stops a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
                    ((BaseDynamicGridAdapter) getAdapter()).reorderItems(dragPosition, position);
                    // Following the item keeps the next move relative to its new slot: dragging
                    // from 0 across 1 to 2 gives moves 0→1 and then 1→2.
                    dragPosition = position;
                }
                break;
            // UP, CANCEL and every other action end the drag.
            default:
                dragPosition = INVALID_POSITION;
                break;
        }
        // Consumes every touch in edit mode, so clicks and scrolling are off while editing.
        return true;
    }
}
