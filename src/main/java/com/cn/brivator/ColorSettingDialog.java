/*
 * Shows a grid of color swatches from Constants.COLORS; tapping one writes that color into a
 * static field of SurfaceDispaly and closes the screen. The intent's Constants.KEY extra decides
 * which field is set. A background pick sets SurfaceDispaly.bgColor and raises
 * SurfaceDispaly.isRefresh, while any other value sets the paint color. onCreate resolves this
 * once into isBgColor, which every click listener reads.
 */
package com.cn.brivator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.brivator.util.Constants;

public class ColorSettingDialog extends Activity {
	
	private int[] colors = Constants.COLORS;
	private int width;
	private TextView title;
	private boolean isBgColor = false;
	private GridView gridview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_color_activity);
		
		width = getWindowManager().getDefaultDisplay().getWidth();
		
		title = (TextView)findViewById(R.id.color_title);
		// isBGColor sets the title text, so it must run after title has been looked up.
		isBgColor = isBGColor();
		gridview = (GridView) findViewById(R.id.grid_color);
		
        // Columns take a sixth of the display width while each swatch is an eighth, so a 480-pixel
        // display gives 80-pixel columns holding 60-pixel squares.
        gridview.setColumnWidth(width/6);
        gridview.setAdapter(new ColorsAdapter(this));
	}
	
	/**
	 * Compares the KEY extra with Constants.BGCOLOR. A match titles the screen with the
	 * background-color string and returns true; any other value uses the paint-color title and
	 * returns false.
	 */
	private boolean isBGColor(){
		boolean isBgColor = false;
		if(getIntent().getStringExtra(Constants.KEY).equals(Constants.BGCOLOR)){
			isBgColor = true;
			title.setText(getString(R.string.bgcolor));
		}else{
			isBgColor = false;
			title.setText(getString(R.string.paintcolor));
		}
		return isBgColor;
	}
	  /**
	   * Each listener keeps the grid position of its swatch so a tap maps back to
	   * colors[position].
	   */
	  class ColorViewOnClickListener implements OnClickListener{
		    private int position;
		    
		    public ColorViewOnClickListener(int position){
		    	this.position = position;
		    }
			@Override
			public void onClick(View v) {
				if(isBgColor){
					SurfaceDispaly.bgColor = colors[position];
					SurfaceDispaly.isRefresh = true;
				}else{
					SurfaceDispaly.paintColor = colors[position];
				}
				finish();
			}
			  
	  }
	  
	  public class ColorsAdapter extends BaseAdapter {
	        private Context mContext;

	        public ColorsAdapter(Context c) {
	            mContext = c;
	        }
	        public int getCount() {
	            return colors.length;
	        }
	        public Object getItem(int position) {
	            return null;
	        }
	        public long getItemId(int position) {
	            return 0;
	        }
	        /**
	         * Reuses a view handed back by the grid when there is one. The color and listener are
	         * set on every call because a reused view still carries the values of its previous
	         * position.
	         */
	        public View getView(int position, View convertView, ViewGroup parent) {
	            ImageView imageView;
	            if (convertView == null) {
	                imageView = new ImageView(mContext);
	                imageView.setLayoutParams(new GridView.LayoutParams(width/8, width/8));
	                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            } else {
	                imageView = (ImageView) convertView;
	            }
	            imageView.setBackgroundColor(colors[position]);
	            imageView.setOnClickListener(new ColorViewOnClickListener(position));
	            return imageView;
	        }
	    }

}
