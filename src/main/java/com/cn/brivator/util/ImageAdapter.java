/*
 * Supplies one ImageView per saved file, in the list's order, for a grid or a gallery. Until
 * createReflectedImages has run, getView loads its picture through SaveOperator on every call.
 * Afterwards it shows the prebuilt copy with a fading mirror below, so reflections appear only in
 * views requested after that call. A picture that fails to load becomes null in both paths, which
 * leaves its ImageView empty.
 */
package com.cn.brivator.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader.TileMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

/**
 * 保存的图片的适配器：网格里显示原图，画廊里显示带倒影的图片
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<File> files;
	// 带倒影的图片，createReflectedImages之前为null
	private Bitmap[] reflectedImages = null;

	public ImageAdapter(Context c, List<File> files) {
		mContext = c;
		this.files = files;
	}

	/**
	 * 把每张图片做成下面带渐隐倒影的图片
	 */
	public void createReflectedImages() {
		final int reflectionGap = 4;
		reflectedImages = new Bitmap[files.size()];
		for (int i = 0; i < files.size(); i++) {
			Bitmap original = getPicture(i);
			if (original == null) {
				continue;
			}
			int width = original.getWidth();
			int height = original.getHeight();
			// 下半张图片上下翻转，作为倒影
			Matrix matrix = new Matrix();
			matrix.preScale(1, -1);
			// Takes the lower half flipped upside down: for a 100x100 picture, rows 50 to 99
			// become a 100x50 bitmap with row 99 on top.
			Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2,
					width, height / 2, matrix, false);
			// The height is picture, gap and half again: 100 + 4 + 50 = 154.
			Bitmap withReflection = Bitmap.createBitmap(width, height + reflectionGap
					+ height / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(withReflection);
			canvas.drawBitmap(original, 0, 0, null);
			canvas.drawBitmap(reflection, 0, height + reflectionGap, null);
			// 倒影从半透明渐变到全透明
			Paint paint = new Paint();
			paint.setShader(new LinearGradient(0, height, 0, withReflection.getHeight(),
					0x70ffffff, 0x00ffffff, TileMode.CLAMP));
			// DST_IN keeps what is already drawn and scales its alpha by the gradient. The
			// reflection therefore fades from alpha 0x70 to 0, and the picture above y = height is
			// untouched.
			paint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
			canvas.drawRect(0, height, width, withReflection.getHeight(), paint);
			original.recycle();
			reflection.recycle();
			reflectedImages[i] = withReflection;
		}
	}

	private Bitmap getPicture(int position) {
		try {
			return SaveOperator.getImageBitmap(files.get(position).getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getCount() {
		return files.size();
	}

	public Object getItem(int position) {
		return files.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setAdjustViewBounds(true);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageBitmap(reflectedImages != null ? reflectedImages[position]
				: getPicture(position));
		return imageView;
	}
}
