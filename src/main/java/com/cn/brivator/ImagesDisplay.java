/*
 * Fills a Gallery with the image files returned by SaveOperator.getFiles, building the reflected
 * images before the adapter is attached; a null or empty list gets a toast and the gallery is left
 * without an adapter.
 */
package com.cn.brivator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.Toast;

import com.cn.brivator.util.ImageAdapter;
import com.cn.brivator.util.SaveOperator;

import java.io.File;
import java.util.List;

public class ImagesDisplay extends Activity {

	private Gallery gallery = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_display);
		List<File> files = SaveOperator.getFiles();
		gallery = (Gallery)findViewById(R.id.gallery);
		
		if(files !=null && files.size()!=0){
			ImageAdapter adapter = new ImageAdapter(this, files);
			adapter.createReflectedImages();
			gallery.setAdapter(adapter);
		}else{
			Toast.makeText(this, "没有保存过图片！", Toast.LENGTH_LONG).show();
		}
		
	}
}
