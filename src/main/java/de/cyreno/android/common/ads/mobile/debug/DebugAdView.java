/*
 * Colored placeholder view that shows its instance number and how often it has been attached to a
 * window. It logs each attach and detach so that view recycling and reattachment can be followed.
 */
package de.cyreno.android.common.ads.mobile.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugAdView extends LinearLayout {

	static private int instanceCounter = 0;
	private TextView attachText;
	private int attachCount = 0;
	/**
	 * Taken from the shared static counter at construction, so the first view gets 0, the next 1,
	 * and so on.
	 */
	private int id = instanceCounter++;

	@SuppressLint("SetTextI18n")
	public DebugAdView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// Uses a random hue from 0 to 360 with saturation and value at 0.75, which makes
		// neighbouring instances easy to tell apart.
		setBackgroundColor(Color.HSVToColor(new float[]{(float) (Math.random() * 360), 0.75f, 0.75f}));

		TextView instance = new TextView(context);
		instance.setText("ID: " + String.valueOf(id));
		instance.setGravity(Gravity.CENTER);
		addView(instance);

		attachText = new TextView(context);
		attachText.setGravity(Gravity.CENTER);
		addView(attachText);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The increment comes first, so the first attach shows 1. Detaching never resets the
		// count.
		attachText.setText("Attach count: " + String.valueOf(++attachCount));

		Log.d("DebugAdView", "onAttachedToWindow() called for instance " + id + ". " + attachCount + " times");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d("DebugAdView", "onDetachedFromWindow() called for instance " + id);
	}
}
