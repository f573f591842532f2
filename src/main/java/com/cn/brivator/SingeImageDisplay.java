/*
 * Shows one saved image, chosen by the Constants.PATH extra, and lets a horizontal fling step
 * through the list returned by SaveOperator.getFiles. onCreate loads the bitmap, then getIndex
 * finds that path's position in the list. The shared index and files fields are used by both the
 * fling handler and the edit menu. Choosing edit hands the current file's path to SurfaceDispaly
 * and finishes this activity, and a progress dialog is shown around each load.
 */
package com.cn.brivator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.cn.brivator.util.Constants;
import com.cn.brivator.util.SaveOperator;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SingeImageDisplay extends Activity {
	
	private ImageView imageView;
	private ProgressDialog dialog;
	
	private Bitmap bitmap = null;
	private String path;
	private List<File> files = null;
	private int index = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.singe_image);
		dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
		path = getIntent().getStringExtra(Constants.PATH);
		
		imageView = (ImageView)findViewById(R.id.singe_image_c);
		
		// A failed load is only printed; bitmap stays null and the view is given null, so no image
		// is shown.
		try{
			if((path != null) && (path != "")){
				bitmap = SaveOperator.getImageBitmap(path);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		imageView.setImageBitmap(bitmap);
		imageView.setOnTouchListener(new ImageViewOnTouchListener());
		
		// getIndex also fills files, which the menu and fling handlers index into.
		index = getIndex();
        if(dialog != null){   
            dialog.cancel();   
            dialog = null;   
        }
	}
	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		getMenuInflater().inflate(R.menu.singeimage_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case R.id.edit:
				Intent intent = new Intent();
				// Reads files.get(index) rather than path, so after flings the edit screen opens
				// the image currently shown.
				intent.putExtra(Constants.PATH, files.get(index).getPath());
				intent.setClass(  SingeImageDisplay.this, SurfaceDispaly.class);
		        startActivity(intent);
		        if(bitmap != null){
	            	bitmap.recycle();
	            	System.gc();
	            }
		        finish();
				break;
		}
		return true;
	}
	/**
	 * Linear search on full path strings; when nothing matches, the result stays 0 and the first
	 * file counts as current.
	 */
	private int getIndex() {
		int index = 0;
		files = SaveOperator.getFiles();
		for (int i = 0; i < files.size(); i++) {
			if (files.get(i).getPath().equals(path)) {
				index = i;
				break;
			}
		}
		return index;
	}
	class ImageViewOnTouchListener implements OnTouchListener{
		
		private GestureDetector detector = new GestureDetector(new SingeImageFlingEvent());

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every event goes to the detector, and returning true consumes the touch so the
			// detector receives the whole gesture from down to up, which it needs to report a
			// fling.
			detector.onTouchEvent(event);
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
			}
			return true;
		}
	}
	class SingeImageFlingEvent extends SimpleOnGestureListener{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Horizontal speed past 80 pixels per second picks the direction: a leftward fling
			// (negative) moves to the next file, a rightward one to the previous; slower flings
			// such as -50 or 60 do nothing.
			if (velocityX < -80) {
				try {
					// Keeps index within 0 to files.size()-1; at the last file a toast is shown
					// instead of moving.
					if (index < files.size() - 1) {
						index++;
						dialog = ProgressDialog.show(SingeImageDisplay.this, "", "Loading. Please wait...", true);
						if(bitmap != null){
			            	bitmap.recycle();
			            	System.gc();
			            }
						imageView.setImageBitmap(SaveOperator.getImageBitmap(files.get(index).getPath()));
						if(dialog != null){   
				            dialog.cancel();   
				            dialog = null;   
				        }
					} else {
						Toast.makeText(SingeImageDisplay.this, "已经是最后一张了", Toast.LENGTH_SHORT).show();
					}
				} catch (IOException  e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else if (velocityX > 80) {
				try {
					// Mirror of the forward check: at index 0 only the toast appears.
					if (index > 0) {
						index--;
						dialog = ProgressDialog.show(SingeImageDisplay.this, "", "Loading. Please wait...", true);
						if(bitmap != null){
			            	bitmap.recycle();
			            	System.gc();
			            }
						imageView.setImageBitmap(SaveOperator.getImageBitmap(files.get(index).getPath()));
						if(dialog != null){   
				            dialog.cancel();   
				            dialog = null;   
				        }
					} else {
						Toast.makeText(SingeImageDisplay.this, "已经是第一张了", Toast.LENGTH_SHORT).show();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			// Reports the fling as handled whatever its velocity.
			return true;
		}
	
	}
}
