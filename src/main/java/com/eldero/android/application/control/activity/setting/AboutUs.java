/*
 * About screen with a back button and a tappable check-version text, both routed through the one
 * onClick. Checking first shows a "please wait" progress dialog, then passes that dialog to the
 * shared VersionChecker tagged "about".
 */
package com.eldero.android.application.control.activity.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.version.VersionChecker;
import com.eldero.android.zgtz.jmportal.activity.R;

public class AboutUs extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView checkVersionView;

	private void initViews() {
		backButton = (Button) findViewById(R.id.back);
		checkVersionView = (TextView) findViewById(R.id.checkvison);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		checkVersionView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			// Runs after finish so the closing uses activity_out as the exit animation, with no
			// enter animation.
			overridePendingTransition(0, R.anim.activity_out);
			break;

		case R.id.checkvison:
			ProgressDialog progressDialog = new ProgressDialog(AboutUs.this);
			progressDialog.setMessage("请稍候...");
			progressDialog.show();
			VersionChecker.getInstance().check("about", this,progressDialog);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_aboutus);
		initViews();
		// Listeners are bound after initViews, since bindListeners uses the views it looks up.
		bindListeners();
	}
}
