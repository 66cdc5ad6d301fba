/*
 * Closes the microblog content screen by finishing the activity this listener was built with.
 */
package com.eldero.android.base.microBlog.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private MicroBlogContent activity;

    BackClickListener(MicroBlogContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
