/*
 * Builds and shows a two-button AlertDialog. The constructor fixes the activity, the cancel rule
 * and the click callback. The chained setters supply the title, message and button labels.
 * showDialog reads those fields when it runs, so it must come after the setters.
 */
package com.evvalio.unlock.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogManager {
	private final Activity activity;
	private final boolean mustClickButton;
	private final setOnButtonClick onButtonClick;
	private String title, message, firstButton, secondButton;

	public interface setOnButtonClick {
		void onButtonClick(AlertDialog dialog, int whatClick, ShowShare share);
	}

	/**
	 * @param mustClickButton true keeps the dialog up until one of its buttons is clicked
	 */
	public DialogManager(Activity activity, boolean mustClickButton, setOnButtonClick onButtonClick) {
		this.activity = activity;
		this.mustClickButton = mustClickButton;
		this.onButtonClick = onButtonClick;
	}

	public DialogManager setToastRes(String title, String message) {
		this.title = title;
		this.message = message;
		return this;
	}

	public DialogManager setButtonRes(String firstButton, String secondButton) {
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		return this;
	}

	/**
	 * The first button reports whatClick 1, the second 2.
	 */
	public void showDialog() {
		// With mustClickButton true, setCancelable(false) ignores back presses and outside
		// touches, so the dialog closes only through a button.
		final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setCancelable(!mustClickButton).create();
		// The share argument is null on both buttons; the lambda passes the outer dialog rather
		// than d.
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, firstButton, (d, which) -> onButtonClick.onButtonClick(dialog, 1, null));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, secondButton, (d, which) -> onButtonClick.onButtonClick(dialog, 2, null));
		dialog.show();
	}
}
