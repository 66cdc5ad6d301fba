/*
 * Dismisses the dialog and then finishes the home activity given to the constructor, so confirming
 * the exit prompt closes that screen.
 */
package com.eldero.android.product.application.control.activity;

import android.content.DialogInterface;

/**
 * 退出确认：关闭首页即离开应用
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
	private HomeSlideActivity activity;

	public ExitDialogListener(HomeSlideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
