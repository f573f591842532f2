/*
 * Shows every saved picture in a grid and opens the tapped one on its own screen. onCreate reads
 * the file list from SaveOperator once and keeps it in files. The adapter draws the cells from
 * that list, and the click listener indexes back into it, so a cell's position picks the file that
 * cell shows. When the list is null or empty, no adapter or listener is set and a toast says
 * nothing has been saved. The menu's one item switches to ImagesDisplay.
 */
package com.cn.brivator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.cn.brivator.util.Constants;
import com.cn.brivator.util.ImageAdapter;
import com.cn.brivator.util.SaveOperator;

import java.io.File;
import java.util.List;

public class GridView_Display extends Activity {

	private GridView gridView = null;
	private List<File> files = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_view);
		files = SaveOperator.getFiles();
		gridView = (GridView)findViewById(R.id.grid_view);
		
		if(files !=null && files.size()!=0){
			gridView.setAdapter(new ImageAdapter(this, files));
			gridView.setOnItemClickListener(new GridItemOnClickListener());
		}else{
			Toast.makeText(this, "没有保存过图片！", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		getMenuInflater().inflate(R.menu.grid_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case R.id.gallery_display:
				Intent intent = new Intent();
				intent.setClass(  GridView_Display.this, ImagesDisplay.class);
		        startActivity(intent);
				break;
		}
		// Returns true for every item, so unknown items are also reported as handled.
		return true;
	}
	class GridItemOnClickListener implements OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 打开点中的那张图片
			Intent intent = new Intent();
			intent.putExtra(Constants.PATH, files.get(position).getPath());
			intent.setClass(  GridView_Display.this, SingeImageDisplay.class);
	        startActivity(intent);
		}
	}
}
