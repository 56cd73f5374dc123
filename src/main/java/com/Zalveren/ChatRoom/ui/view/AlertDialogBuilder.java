/*
 * Collects a dialog's title, message, optional custom view and up to three button labels with
 * their click listeners through chainable setters. create() then inflates R.layout.alertdialog
 * into a CustomDialog and fills it in, hiding any unset message or button with View.GONE. Button
 * clicks go through PositiveButtonListener, NeutralButtonListener and NegativeButtonListener,
 * which read this builder's listener fields at click time and then dismiss the dialog. Texts and
 * the custom view must be set before create() to appear, and show() is create() followed by
 * showing the dialog.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class AlertDialogBuilder {
	private Context context;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private String neutralText;
	private View customView;

	/**
	 * Package-private so the button listener classes can read them; since they are read at click
	 * time, replacing one after create() changes which callback a built dialog's button calls, but
	 * not its label.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener neutralListener;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	public AlertDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public AlertDialogBuilder setMessage(int message) {
		// Resource overloads resolve the id at once through Context.getText and toString, so the
		// stored text is a plain String fixed at call time.
		this.message = context.getText(message).toString();
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public AlertDialogBuilder setTitle(int title) {
		this.title = context.getText(title).toString();
		return this;
	}

	public AlertDialogBuilder setCustomView(View v) {
		customView = v;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(int text,
			DialogInterface.OnClickListener listener) {
		this.positiveText = context.getText(text).toString();
		this.positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setNeutralButton(String text,
			DialogInterface.OnClickListener listener) {
		this.neutralText = text;
		this.neutralListener = listener;
		return this;
	}

	public AlertDialogBuilder setNeutralButton(int text,
			DialogInterface.OnClickListener listener) {
		this.neutralText = context.getText(text).toString();
		this.neutralListener = listener;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(int text,
			DialogInterface.OnClickListener listener) {
		this.negativeText = context.getText(text).toString();
		this.negativeListener = listener;
		return this;
	}

	public CustomDialog create() {
		final CustomDialog dialog = new CustomDialog(context, R.style.AlertDailogTheme);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.alertdialog, null);
		dialog.addContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		((TextView) v.findViewById(R.id.alertTitle)).setText(title);
		// Counts visible buttons; it matters only for the pre-Honeycomb spacer layout below.
		int count = 0;

		// set message
		if (message != null) {
			((TextView) v.findViewById(R.id.alertText)).setText(message);
		} else {
			v.findViewById(R.id.alertText).setVisibility(View.GONE);
		}

		// set positive
		if (positiveText != null) {
			((Button) v.findViewById(R.id.alertButton3)).setText(positiveText);
			// Positive maps to alertButton3, neutral to alertButton2 and negative to alertButton1;
			// each click handler keeps this builder and the dialog so it can reach both.
			v.findViewById(R.id.alertButton3).setOnClickListener(
					new PositiveButtonListener(this, dialog));
			count++;
		} else {
			v.findViewById(R.id.alertButton3).setVisibility(View.GONE);
		}

		// set neutral
		if (neutralText != null) {
			((Button) v.findViewById(R.id.alertButton2)).setText(neutralText);
			v.findViewById(R.id.alertButton2).setOnClickListener(
					new NeutralButtonListener(this, dialog));
			count++;
		} else {
			v.findViewById(R.id.alertButton2).setVisibility(View.GONE);
		}

		// set negative
		if (negativeText != null) {
			((Button) v.findViewById(R.id.alertButton1)).setText(negativeText);
			v.findViewById(R.id.alertButton1).setOnClickListener(
					new NegativeButtonListener(this, dialog));
			count++;
		} else {
			v.findViewById(R.id.alertButton1).setVisibility(View.GONE);
		}

		// The custom view is appended to alertBody at full width and wrapped height, whether or
		// not a message is shown.
		if (customView != null) {
			((LinearLayout) v.findViewById(R.id.alertBody))
					.addView(customView,
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// On releases before Honeycomb, spacer views are inserted between the visible buttons in
		// alertButtonContainer.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			LinearLayout layout = (LinearLayout) v
					.findViewById(R.id.alertButtonContainer);

			if (count == 2) {
				// if the negative button is hidden, add spacer to end
				if (v.findViewById(R.id.alertButton1).getVisibility() == View.GONE) {
					layout.addView(createSpacer(), 2);
				}
				// add spacer in center position
				else {
					layout.addView(createSpacer(), 1);
				}
			}

			// After the first insert at index 1 every later child shifts by one, so index 3 puts
			// the second spacer between the original second and third children.
			if (count == 3) {
				// add two spacers, one in first and then one in third position
				layout.addView(createSpacer(), 1);
				layout.addView(createSpacer(), 3);
			}
		}

		// The configured view becomes the dialog's content, and the dialog is returned without
		// being shown.
		dialog.setContentView(v);
		return dialog;
	}

	public CustomDialog show() {
		CustomDialog dialog = create();
		dialog.show();
		return dialog;
	}

	/**
	 * The spacer is 1 pixel wide, 0 high and has no weight, so it adds one fixed pixel of
	 * separation.
	 */
	private View createSpacer() {
		View spacer = new View(context);
		LinearLayout.LayoutParams spacerLayout = new LinearLayout.LayoutParams(
				1, 0);
		spacerLayout.weight = 0;
		spacer.setLayoutParams(spacerLayout);
		return spacer;
	}

}
