/*
 * Checks browsing saved pictures. Each test begins with a red 1.jpg, a blue 2.jpg and the list
 * SaveOperator returns for them. The tests follow the grid's taps and menu, the gallery's
 * reflected items and its empty case, swiping through single pictures up to both ends, and handing
 * the shown picture to the drawing panel. Expected colours come from decoding the saved files,
 * because JPEG does not keep the written colours exactly.
 */
package com.cn.brivator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.cn.brivator.util.Constants;
import com.cn.brivator.util.SaveOperator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PicturesTest extends AppTest {
	private List<File> files;

	@Before
	public void saveTwoPictures() throws Exception {
		savePicture(Color.RED, "1.jpg");
		savePicture(Color.BLUE, "2.jpg");
		// The tests index this list as first and second, relying only on the app reading the
		// folder in the same order.
		files = SaveOperator.getFiles();
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static SingeImageDisplay openPicture(File file) {
		Intent intent = new Intent().putExtra(Constants.PATH, file.getPath());
		return Robolectric.buildActivity(SingeImageDisplay.class, intent).setup().get();
	}

	@Test
	public void browseFromTheMainScreen() {
		MainPancelActivity main = Robolectric.buildActivity(MainPancelActivity.class).setup().get();
		main.findViewById(R.id.button_pic).performClick();
		Intent browse = shadowOf(main).getNextStartedActivity();
		GridView_Display grid = Robolectric.buildActivity(GridView_Display.class, browse).setup().get();
		GridView cells = (GridView) grid.findViewById(R.id.grid_view);
		assertEquals(2, cells.getChildCount());

		// Position 1 and id 1 agree because ImageAdapter's id is the position.
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		Intent open = shadowOf(grid).getNextStartedActivity();
		assertEquals(SingeImageDisplay.class.getName(), open.getComponent().getClassName());
		assertEquals(files.get(1).getPath(), open.getStringExtra(Constants.PATH));

		shadowOf(grid).clickMenuItem(R.id.gallery_display);
		assertEquals(ImagesDisplay.class.getName(),
				shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void galleryShowsReflectedPictures() {
		ImagesDisplay display = Robolectric.buildActivity(ImagesDisplay.class).setup().get();
		Gallery gallery = (Gallery) display.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		Bitmap picture = decode(files.get(1));
		Bitmap item = shown((ImageView) gallery.getAdapter().getView(1, null, gallery));
		assertEquals(picture.getWidth(), item.getWidth());
		// The width stays the same while the height grows by the gap and the reflection below.
		assertTrue(item.getHeight() > picture.getHeight());
		// (50, 50) lies in the top part, which is copied unchanged from the picture, so the pixel
		// matches exactly.
		assertEquals(picture.getPixel(50, 50), item.getPixel(50, 50));
	}

	@Test
	public void galleryWithNothingSavedSaysSo() {
		for (File f : files) {
			f.delete();
		}
		ImagesDisplay display = Robolectric.buildActivity(ImagesDisplay.class).setup().get();
		assertEquals("没有保存过图片！", ShadowToast.getTextOfLatestToast());
		// With no files, no adapter is set at all, rather than an empty one.
		assertNull(((Gallery) display.findViewById(R.id.gallery)).getAdapter());
	}

	@Test
	public void flingsMoveBetweenPicturesUpToBothEnds() {
		SingeImageDisplay single = openPicture(files.get(0));
		ImageView image = (ImageView) single.findViewById(R.id.singe_image_c);
		int first = decode(files.get(0)).getPixel(50, 50);
		int second = decode(files.get(1)).getPixel(50, 50);
		assertEquals(first, shown(image).getPixel(50, 50));

		// Swiping left, x from 250 to 50 at one height over 40 ms, shows the next picture; swiping
		// right shows the previous one.
		touch(image, 250, 200, 150, 200, 50, 200);
		assertEquals(second, shown(image).getPixel(50, 50));
		touch(image, 250, 200, 150, 200, 50, 200);
		// At the last picture, a further swipe only toasts and keeps the picture.
		assertEquals("已经是最后一张了", ShadowToast.getTextOfLatestToast());
		assertEquals(second, shown(image).getPixel(50, 50));

		touch(image, 50, 200, 150, 200, 250, 200);
		assertEquals(first, shown(image).getPixel(50, 50));
		touch(image, 50, 200, 150, 200, 250, 200);
		assertEquals("已经是第一张了", ShadowToast.getTextOfLatestToast());
		assertEquals(first, shown(image).getPixel(50, 50));
	}

	@Test
	public void editOpensTheCurrentPictureOnThePanel() {
		SingeImageDisplay single = openPicture(files.get(0));
		// Moves to the second picture first, so the edit must carry the picture now shown, not the
		// one the screen was opened with.
		touch(single.findViewById(R.id.singe_image_c), 250, 200, 150, 200, 50, 200);
		shadowOf(single).clickMenuItem(R.id.edit);
		Intent edit = shadowOf(single).getNextStartedActivity();
		assertEquals(files.get(1).getPath(), edit.getStringExtra(Constants.PATH));
		assertTrue(single.isFinishing());

		SurfaceDispaly panel = Robolectric.buildActivity(SurfaceDispaly.class, edit).setup().get();
		Bitmap frame = frame(panel);
		// The panel is built from the edit intent and should paint the passed picture's colour at
		// the middle of its frame.
		assertEquals(decode(files.get(1)).getPixel(50, 50), frame.getPixel(160, frame.getHeight() / 2));
	}
}
