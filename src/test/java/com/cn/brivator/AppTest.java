/*
 * Base for the Robolectric tests. Before each test it empties the picture folder, makes that
 * folder's parent the mounted external storage, and resets SurfaceDispaly's static colours and
 * refresh flag, since static fields outlive a single test. Its helpers save a one-colour picture
 * through SaveOperator, decode files, read the surface's last posted frame, replay a finger
 * gesture and compare colours loosely.
 */
package com.cn.brivator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cn.brivator.stubs.ShadowDeviceSurfaceView;
import com.cn.brivator.util.Constants;
import com.cn.brivator.util.SaveOperator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * What the tests share: an empty SD card that is in, the panel's colours as at start, and touches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void insertEmptySdCard() {
		// Constants.DIR is fixed when the class first loads, so that folder is every test's card.
		File pencil = new File(Constants.DIR);
		// listFiles gives null when the folder doesn't exist yet, hence the check.
		File[] old = pencil.listFiles();
		if (old != null) {
			for (File f : old) {
				f.delete();
			}
		}
		ShadowEnvironment.setExternalStorageDirectory(pencil.getParentFile().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SurfaceDispaly.bgColor = Color.WHITE;
		SurfaceDispaly.paintColor = Color.BLACK;
		SurfaceDispaly.isRefresh = false;
	}

	/** Saves a 100x100 picture of one colour through the app's own writer. */
	static File savePicture(int color, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		SaveOperator.saveImagesInfo(bitmap, name);
		return new File(Constants.DIR, name);
	}

	static Bitmap decode(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	static Bitmap frame(SurfaceDispaly panel) {
		ShadowDeviceSurfaceView surface = Shadow.extract(panel.findViewById(R.id.surface));
		return surface.getPostedFrame();
	}

	/** A finger going down at the first point, through the others, and up at the last. */
	static void touch(View view, float... xy) {
		long down = SystemClock.uptimeMillis();
		// Six numbers give DOWN at the first pair, MOVE at the second and UP at the third. With
		// only two numbers, the single event is DOWN and no UP follows.
		int last = xy.length - 2;
		for (int i = 0; i <= last; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Event times step 20 ms per point (i steps by 2), so a three-point swipe lasts 40 ms.
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, xy[i], xy[i + 1], 0));
		}
	}

	/** JPEG keeps colours only nearly. */
	static void assertNear(int expected, int actual) {
		// Alpha is ignored. For example, (250, 5, 3) against pure red gives 5 + 5 + 3 = 13, well
		// under 60.
		int d = Math.abs(Color.red(expected) - Color.red(actual))
				+ Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual));
		assertTrue(String.format("expected #%08x, was #%08x", expected, actual), d < 60);
	}
}
