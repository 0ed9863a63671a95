/*
 * Robolectric tests of KeyboardActivity, run with native graphics so that drawing produces real
 * pixels. setUp picks the views by child index and lays them out at a fixed 480×800. frame draws
 * only the DrawingView into a fresh bitmap, and assertPaintedFrom checks the white area's corners.
 * Together they check that white starts at the input row's top, that fullScreen leaves every pixel
 * 0, and that the first frame after the row moves down is blank. A last test checks the text that
 * the button returns.
 */
package com.MineRio.softInput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardActivityTest {
    private KeyboardActivity activity;
    private ViewGroup root;
    private DrawingView drawingView;
    private EditText editText;
    private Button button;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
        // The content view's first child is the RelativeLayout that onCreate passed to
        // setContentView.
        root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        drawingView = (DrawingView) root.getChildAt(0);
        button = (Button) root.getChildAt(1);
        // The indexes follow the order in which onCreate adds the views: the DrawingView, then the
        // button, then the text field.
        editText = (EditText) root.getChildAt(2);
        layOut(0);
    }

    @After
    public void tearDown() {
        KeyboardActivity.fullScreen = false;
    }

    /** Lays the screen out with the input row raised by bottomPadding, as a keyboard would. */
    private void layOut(int bottomPadding) {
        // The row is aligned to the parent's bottom, which respects padding, so a bottomPadding of
        // 200 lifts it by 200 px.
        root.setPadding(0, 0, 0, bottomPadding);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private Bitmap frame() {
        // A new ARGB_8888 bitmap is all zero pixels, so a pixel value of 0 means nothing was drawn
        // there.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        drawingView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private boolean blank(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Together the four checks bound the white area to x from 0 to right - 1 and y from top to
     * 799: both corners are white, and the pixel just above the top and the one just right of the
     * edge are 0.
     */
    private void assertPaintedFrom(Bitmap bitmap, int top, int right) {
        assertEquals(Color.WHITE, bitmap.getPixel(0, top));
        assertEquals(Color.WHITE, bitmap.getPixel(right - 1, 799));
        assertEquals(0, bitmap.getPixel(0, top - 1));
        assertEquals(0, bitmap.getPixel(right, top));
    }

    @Test
    public void paintsWhiteFromTheInputRowDown() {
        // The first frame is drawn and thrown away, and the assertion uses the second, since a
        // frame right after a layout can be blank, as aRowMovingDownSkipsOneFrame shows.
        frame();
        int top = Math.min(editText.getTop(), button.getTop());
        // The top must be below 0, and the field must end before x = 480 because the button sits
        // to its right.
        assertTrue(top > 0 && editText.getRight() < 480);
        assertPaintedFrom(frame(), top, editText.getRight());
    }

    @Test
    public void fullScreenPaintsNothingVisible() {
        KeyboardActivity.fullScreen = true;
        frame();
        assertTrue(blank(frame()));
    }

    @Test
    public void aRowMovingDownSkipsOneFrame() {
        layOut(200);
        frame();
        int raisedTop = Math.min(editText.getTop(), button.getTop());
        assertPaintedFrom(frame(), raisedTop, editText.getRight());

        // Removing the padding moves the row down, so its top grows past raisedTop.
        layOut(0);
        int top = Math.min(editText.getTop(), button.getTop());
        assertTrue(top > raisedTop);
        // The first frame after the move is fully blank, and the next one paints from the new top.
        assertTrue(blank(frame()));
        assertPaintedFrom(frame(), top, editText.getRight());
    }

    @Test
    public void buttonReturnsTheTypedText() {
        editText.setText("hello");
        // performClick runs the listener at once, so the result and finishing state can be checked
        // right after.
        button.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hello", shadowOf(activity).getResultIntent().getStringExtra("text"));
    }
}
