/*
 * Shows the about page from the layout named in the xUtils content-view annotation, and sends a
 * click on the back label to the normal back handling.
 */
package com.eldero.android.product.application.control.activity;

import android.view.View;

import com.eldero.android.R;
import com.eldero.android.product.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.product_aboutus)
public class AboutUs extends BaseActivity{

	@Event(R.id.backtv)
	private void backClick(View v){

		onBackPressed();

	}

}
