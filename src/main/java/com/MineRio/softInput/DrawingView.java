/*
 * Paints a white rectangle under an EditText and Button pair, from the left edge to the EditText's
 * right edge and from the higher of their tops downward. lastTop and lastRight carry bounds
 * between frames, and KeyboardActivity.fullScreen switches to a separate draw.
 */
package com.MineRio.softInput;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class DrawingView extends View {

	int lastTop = 0;
	int lastRight = 0;

	EditText editText;
	public void SetEditText(EditText editText) {
		this.editText = editText;
	}
	Button button;
	public void SetButton(Button button) {
		this.button = button;
	}

	public DrawingView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		
		int top = 88888;
		int right = 88888;
		
		if(editText != null) {
			// Whenever editText is set, button must be set too. The smaller top value is the one
			// higher on screen.
			top = editText.getTop() < button.getTop()? editText.getTop(): button.getTop();		
			right = editText.getRight();
		}
		
		if(KeyboardActivity.fullScreen) {
			canvas.drawRect(0, 10, 10, 10, p);
		}
		else {
			if(lastTop != top ||lastRight != right) {
				lastRight = right;
				// If the top moved down since the last frame, this frame only records it and draws
				// nothing.
				if(lastTop < top) {
					lastTop = top;
					return;
				}
				else
				{
					lastTop = top;
				}
				
			}
			canvas.drawRect(0, top,right, 9999, p);
		}
	}
}
