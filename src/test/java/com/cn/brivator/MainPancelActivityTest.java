/*
 * Checks the main screen: both buttons are visible with their labels, and the draw button opens
 * SurfaceDispaly only while external storage reads as mounted.
 */
package com.cn.brivator;

import android.os.Environment;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainPancelActivityTest extends AppTest {

	@Test
	public void startShowsBothButtons() {
		MainPancelActivity main = Robolectric.buildActivity(MainPancelActivity.class).setup().get();
		Button pic = (Button) main.findViewById(R.id.button_pic);
		Button draw = (Button) main.findViewById(R.id.button_draw);
		assertEquals(View.VISIBLE, pic.getVisibility());
		assertEquals(View.VISIBLE, draw.getVisibility());
		assertEquals("浏览图片", pic.getText().toString());
		assertEquals("开始画画", draw.getText().toString());
	}

	@Test
	public void drawButtonOpensThePanelOnlyWithTheSdCardIn() {
		MainPancelActivity main = Robolectric.buildActivity(MainPancelActivity.class).setup().get();
		main.findViewById(R.id.button_draw).performClick();
		assertEquals(SurfaceDispaly.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The same activity was started with the card in and now sees it unmounted, so the storage
		// state is read on each click rather than once at start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		main.findViewById(R.id.button_draw).performClick();
		assertEquals("请插入SDcard！", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity already removed the first intent above, so null means this click
		// started nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
