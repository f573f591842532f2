/*
 * Checks the drawing panel through touches, menu items and the colour dialog. Results are read
 * from the surface's last posted frame or from the saved JPEG. Because the colours are static
 * fields of SurfaceDispaly, a test can set them before building the panel; AppTest restores white
 * and black before each test.
 */
package com.cn.brivator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.brivator.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SurfaceDispalyTest extends AppTest {

	private static SurfaceDispaly panelWithWidth11(Intent intent) {
		SurfaceDispaly panel = Robolectric.buildActivity(SurfaceDispaly.class, intent).setup().get();
		((Spinner) panel.findViewById(R.id.line_size)).setSelection(9);
		// Runs pending main-thread work, such as the spinner's selection callback, before any
		// drawing.
		shadowOf(Looper.getMainLooper()).idle();
		return panel;
	}

	@Test
	public void drawEraseAndClear() {
		SurfaceDispaly.paintColor = Color.BLUE;
		SurfaceDispaly panel = panelWithWidth11(new Intent());
		View surface = panel.findViewById(R.id.surface);

		touch(surface, 20, 100, 100, 100, 200, 100);
		Bitmap frame = frame(panel);
		// A width of 11 centred on y = 100 reaches about 94.5 to 105.5, so row 104 is inside the
		// stroke and row 110 is outside.
		assertEquals(Color.BLUE, frame.getPixel(60, 100));
		assertEquals(Color.BLUE, frame.getPixel(60, 104));
		assertEquals(Color.WHITE, frame.getPixel(60, 110));

		panel.findViewById(R.id.eraser).performClick();
		// Erasing a vertical stroke through (100, 100) paints background there, while the blue at
		// (60, 100) stays.
		touch(surface, 100, 50, 100, 100, 100, 150);
		assertEquals(Color.WHITE, frame(panel).getPixel(100, 100));
		assertEquals(Color.BLUE, frame(panel).getPixel(60, 100));

		panel.findViewById(R.id.clear).performClick();
		Bitmap cleared = frame(panel);
		int[] pixels = new int[cleared.getWidth() * cleared.getHeight()];
		cleared.getPixels(pixels, 0, cleared.getWidth(), 0, 0, cleared.getWidth(), cleared.getHeight());
		for (int pixel : pixels) {
			assertEquals(Color.WHITE, pixel);
		}
	}

	@Test
	public void coloursComeFromTheDialog() {
		// The controller is kept so the panel can be paused and resumed after the dialog.
		ActivityController<SurfaceDispaly> controller = Robolectric.buildActivity(SurfaceDispaly.class).setup();
		SurfaceDispaly panel = controller.get();

		ColorSettingDialog dialog = openColours(panel, R.id.bgcolor, "背景颜色");
		((GridView) dialog.findViewById(R.id.grid_color)).getChildAt(3).performClick();
		assertTrue(dialog.isFinishing());
		// The new background is checked only after a pause and resume, the cycle the panel goes
		// through when an activity over it closes.
		controller.pause().resume();
		assertEquals(Constants.COLORS[3], frame(panel).getPixel(5, 5));

		dialog = openColours(panel, R.id.paintcolor, "画笔颜色");
		((GridView) dialog.findViewById(R.id.grid_color)).getChildAt(0).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(Constants.COLORS[0], SurfaceDispaly.paintColor);
		// Picking a paint colour leaves the background choice alone.
		assertEquals(Constants.COLORS[3], SurfaceDispaly.bgColor);
	}

	private static ColorSettingDialog openColours(SurfaceDispaly panel, int item, String title) {
		shadowOf(panel).clickMenuItem(item);
		Intent intent = shadowOf(panel).getNextStartedActivity();
		ColorSettingDialog dialog = Robolectric.buildActivity(ColorSettingDialog.class, intent).setup().get();
		assertEquals(title, ((TextView) dialog.findViewById(R.id.color_title)).getText().toString());
		assertEquals(30, ((GridView) dialog.findViewById(R.id.grid_color)).getAdapter().getCount());
		return dialog;
	}

	@Test
	public void saveWritesTheDrawingAsJpeg() {
		SurfaceDispaly panel = panelWithWidth11(new Intent());
		touch(panel.findViewById(R.id.surface), 20, 100, 110, 100, 200, 100);
		shadowOf(panel).clickMenuItem(R.id.save);

		File[] saved = new File(Constants.DIR).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName(), saved[0].getName().matches("\\d+\\.jpg"));
		Bitmap picture = decode(saved[0]);
		assertEquals(frame(panel).getWidth(), picture.getWidth());
		// (100, 100) lies on the black stroke and (100, 130) is well clear of it, so JPEG slack
		// cannot blur one into the other.
		assertNear(Color.BLACK, picture.getPixel(100, 100));
		assertNear(Color.WHITE, picture.getPixel(100, 130));
	}

	@Test
	public void savingAnEditKeepsThePictureOnThePanel() throws Exception {
		File red = savePicture(Color.RED, "1.jpg");
		Intent edit = new Intent().putExtra(Constants.PATH, red.getPath());
		SurfaceDispaly panel = panelWithWidth11(edit);
		View surface = panel.findViewById(R.id.surface);
		int middle = frame(panel).getHeight() / 2;
		assertNear(Color.RED, frame(panel).getPixel(160, middle));

		touch(surface, 20, middle, 160, middle, 300, middle);
		shadowOf(panel).clickMenuItem(R.id.save);
		touch(surface, 20, middle + 40, 160, middle + 40, 300, middle + 40);
		shadowOf(panel).clickMenuItem(R.id.save);

		// Two saves of an edit leave only 1.jpg: the edited picture is overwritten rather than a
		// new file being added.
		assertArrayEquals(new String[] {"1.jpg"}, new File(Constants.DIR).list());
		Bitmap picture = decode(red);
		assertNear(Color.BLACK, picture.getPixel(90, middle));
		// The second save still holds the first stroke, so each save writes the whole current
		// drawing.
		assertNear(Color.BLACK, picture.getPixel(90, middle + 40));
		// Away from both strokes the picture stays red, and near the top edge the white background
		// around it was saved too.
		assertNear(Color.RED, picture.getPixel(160, middle + 80));
		assertNear(Color.WHITE, picture.getPixel(160, 5));
	}
}
