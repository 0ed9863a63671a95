package com.MineRio.softInput;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Text input screen: an input row of a text field and a button at the bottom, over a DrawingView
 * that paints below the row. The button returns the typed text in the "text" extra.
 */
public class KeyboardActivity extends Activity {
	// Set by the game before it starts the activity.
	public static boolean fullScreen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The row's views sit in the same parent as the DrawingView, so their tops are in its
		// coordinates.
		RelativeLayout root = new RelativeLayout(this);
		final DrawingView drawingView = new DrawingView(this);
		root.addView(drawingView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		final EditText editText = new EditText(this);
		Button button = new Button(this);
		// The edit text's LEFT_OF rule needs the button's id, so the id is set before either view
		// is placed.
		button.setId(View.generateViewId());
		button.setText(android.R.string.ok);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Children go in as drawing view, button, edit text; KeyboardActivityTest reads them back
		// by that index.
		root.addView(button, buttonParams);
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		editParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The field takes the width left of the button, so the row's right edge is the field's
		// right edge.
		editParams.addRule(RelativeLayout.LEFT_OF, button.getId());
		root.addView(editText, editParams);

		// DrawingView reads these two views' edges to place what it paints, so it must get them
		// before its first draw.
		drawingView.SetEditText(editText);
		drawingView.SetButton(button);
		// DrawingView tracks the row's edges, so it is redrawn whenever the row is laid out anew.
		editText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
									   int oldLeft, int oldTop, int oldRight, int oldBottom) {
				drawingView.invalidate();
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent result = new Intent();
				// The text is read at the press; an empty field returns "".
				result.putExtra("text", editText.getText().toString());
				setResult(RESULT_OK, result);
				finish();
			}
		});
		setContentView(root);
	}
}
