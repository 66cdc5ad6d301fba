/*
 * Host activity for image browsing. onCreate passes the intent's "bundle" extra as arguments to a
 * new ImageBrowseFragment and adds it to the frame only on first creation. onAttachFragment keeps
 * any attached PicBrowseFragment, and back presses go to its onBack; with none kept, back finishes
 * the activity.
 */
package com.eldero.android.base.pictureBrowse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;

public class PicBrowseWrapActivity extends FragmentActivity {
	private PicBrowseFragment fragment;
	String url = "";
	String imageUrl = "";
	ArrayList imageList = new ArrayList();
	int position = 0;
	String title = "";
	String description = "";
	String source = "";

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		try {
			// A fragment that is not a PicBrowseFragment fails this cast; the exception is
			// swallowed and the field keeps its earlier value.
			this.fragment = ((PicBrowseFragment) fragment);
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		if (this.fragment != null) {
			System.out.println("======onBackPressed=======");
			this.fragment.onBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidemenu_frame_center);

		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		if (intent != null) {
			// If the intent has no "bundle" extra, this is null and the fragment gets no
			// arguments.
			bundle = intent.getBundleExtra("bundle");
		}

		Fragment f = new ImageBrowseFragment();
		f.setArguments(bundle);

		// R.id.main_fram in slidemenu_frame_center is the container that holds the fragment. A
		// recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_fram, f).commit();
		}
	}
}
