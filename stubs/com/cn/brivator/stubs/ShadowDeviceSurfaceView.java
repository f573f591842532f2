package com.cn.brivator.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's surface under Robolectric, whose own SurfaceView holder gives no Canvas
 * and raises no callbacks. Like a device, this holder raises surfaceCreated and surfaceChanged once
 * the view has its size, hands lockCanvas() a Canvas over a Bitmap of that size, and keeps the frame
 * posted by unlockCanvasAndPost for whoever looks at the screen.
 */
@Implements(SurfaceView.class)
public class ShadowDeviceSurfaceView extends ShadowSurfaceView {
	private final DeviceHolder holder = new DeviceHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		realView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				holder.resize(right - left, bottom - top);
			}
		});
	}

	/** The last frame posted to the surface, or null before the first one. */
	public Bitmap getPostedFrame() {
		return holder.posted;
	}

	public static class DeviceHolder extends FakeSurfaceHolder {
		private Bitmap buffer;
		private Bitmap posted;

		void resize(int width, int height) {
			if (width == 0 || height == 0
					|| (buffer != null && buffer.getWidth() == width && buffer.getHeight() == height)) {
				return;
			}
			boolean created = buffer != null;
			buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// surfaceDestroyed is never raised here, whereas a device raises it when the surface
			// goes away.
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				if (!created) {
					callback.surfaceCreated(this);
				}
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		@Override
		public Canvas lockCanvas() {
			// Each lock returns the same buffer, so earlier drawing stays; a device surface
			// doesn't keep its content between a post and the next lock.
			return buffer == null ? null : new Canvas(buffer);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted = buffer.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
