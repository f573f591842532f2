/*
 * Keeps bitmaps as files in the pencil folder on external storage: one method writes a JPEG, one
 * decodes a file, one deletes a file, and one lists the folder's images through
 * MainPancelActivity's filter.
 */
package com.cn.brivator.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.cn.brivator.MainPancelActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SaveOperator {
	public static void saveImagesInfo(Bitmap bitmap, String imagename)
			throws IOException {
		
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/pencil", imagename);
		// mkdirs also makes a directory at the image's own path; the delete below removes that
		// empty directory, or an older file of the same name, before the stream writes.
		f.mkdirs();
		if (f.exists()) {
			f.delete();
		}
		String imagePath = f.getPath();
		FileOutputStream fos = new FileOutputStream(imagePath);
		
		// 把位图输出到指定的文件中
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
		fos.close();
		// The bitmap is recycled here, so callers must not draw it after saving.
		bitmap.recycle();
		System.gc();
	}

	/**
	 * 读取图片文件为位图
	 * 
	 * @throws ClassNotFoundException
	 */
	public static Bitmap getImageBitmap(String filename) throws IOException,
			ClassNotFoundException {
		Bitmap bitmap = null;
		File f = new File(filename);
		f.getParentFile().mkdirs();
		// Returns null when the file is missing or cannot be decoded.
		if (f.exists()) {
			bitmap = BitmapFactory.decodeFile(f.getPath());
		} else {
			System.out.println("not found file!");
		}
		return bitmap;
	}

	/**
	 * 删除图片
	 * 
	 * @param filename
	 * @throws IOException
	 */
	public static void deleteImageBitmap(String filename) throws IOException {
		File f = new File(filename);
		f.mkdirs();
		if (f.exists()) {
			f.delete();
		}
	}

	/**
	 * 获取图片的所有文件
	 * 
	 * @return 所有的文件
	 */
	public static List<File> getFiles(){

		File folder = new File(Constants.DIR);        //找到保存文件的夹
		folder.mkdirs();
		
		if (folder.exists()) {
			final List<File> imageFiles = new ArrayList<File>();
			File[] sdImageScanFiles = folder         //列出文件夹中的图片文件
					.listFiles(MainPancelActivity.IMAGES_FILTER);
			// listFiles gives null on an I/O error, and the list then stays empty.
			if (sdImageScanFiles != null) {
				for (File f : sdImageScanFiles) {
					imageFiles.add(f);
				}
			}
			return imageFiles;           //返回一类“图片集合”
		}
		// Null comes back only when the folder cannot be made.
		return null;
	}
}
