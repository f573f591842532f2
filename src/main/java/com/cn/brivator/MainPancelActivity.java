/*
 * Start screen with two buttons: one opens GridView_Display, the other opens the SurfaceDispaly
 * drawing screen only when external storage is mounted and otherwise shows a toast. It also
 * exposes IMAGES_FILTER, a shared file filter.
 */
package com.cn.brivator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;

public class MainPancelActivity extends Activity {
	private Button button_pic;
	private Button button_draw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		button_pic  = (Button)findViewById(R.id.button_pic);
		button_draw = (Button)findViewById(R.id.button_draw);
		
		button_pic.setOnClickListener(new ButtonPicOncLickListener());
		button_draw.setOnClickListener(new ButtonDrawOncLickListener());
	}
	
	class ButtonPicOncLickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(  MainPancelActivity.this, GridView_Display.class);
	        startActivity(intent); 
		}
		
	}
	class ButtonDrawOncLickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// Only the exact MEDIA_MOUNTED state passes; any other state, such as read-only or
			// removed, shows the toast instead of starting the drawing screen.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				Intent intent = new Intent();
				intent.setClass(  MainPancelActivity.this, SurfaceDispaly.class);
			    startActivity(intent);
			}else{
				Toast.makeText(MainPancelActivity.this, "请插入SDcard！", Toast.LENGTH_LONG).show();
			}
			
		}
		
	}
	/**
	 * Accepts every directory, so a caller walking a folder tree can descend, plus files whose
	 * names end in lowercase .jpg, .png, .bmp or .gif; "photo.PNG" is rejected because the match
	 * is case-sensitive.
	 */
	public static final FileFilter IMAGES_FILTER = new FileFilter(){
		@Override
		public boolean accept(File file) {
			return file.isDirectory() || file.getName().matches("^.*?\\.(jpg|png|bmp|gif)$");
		}
		
	};
}
