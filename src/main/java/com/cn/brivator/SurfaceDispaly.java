/*
 * Runs a touch drawing panel on a SurfaceView, optionally over a bitmap loaded from the file path
 * passed in the launching intent. Every touch event and surface callback calls drawGraph, which
 * repaints the whole canvas: the background, then the scaled edit bitmap, then each finished
 * stroke in lines, then the stroke in progress. The pencil and eraser buttons only toggle
 * isPencil, and the spinner sets line_size. An eraser stroke is stored like any other stroke, in
 * the background colour and 4 pixels wider. Saving renders the same layers into an off-screen
 * bitmap and passes it to SaveOperator.
 */
package com.cn.brivator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.brivator.util.Constants;
import com.cn.brivator.util.LinesBean;
import com.cn.brivator.util.SaveOperator;

import java.io.IOException;
import java.util.ArrayList;

public class SurfaceDispaly extends Activity 
{
	/**
	 * Start at 300x400 and are replaced by the view's size in surfaceCreated; they set both the
	 * image scaling and the size of the saved bitmap.
	 */
	public static int width=300;
	public static int height=400;
	public static int bgColor=Color.WHITE;
	public static int paintColor=Color.BLACK;
	/**
	 * When onResume finds this true, it redraws once with the current static colours and then
	 * clears it.
	 */
	public static boolean isRefresh=false;
	private SurfaceView sv;
	private SurfaceHolder sh;
	private Button pencil;
	private Button eraser;
	private Button clear;
	private boolean isPencil=true;
	/**
	 * Finished strokes in drawing order; later strokes paint over earlier ones, which is how
	 * eraser strokes hide ink.
	 */
	private ArrayList<LinesBean> lines=new ArrayList<LinesBean>();

	private Spinner spinner_size;
	private int line_size=3;
	private ArrayList<String> paintSizes=null;
	private Bitmap editBitmap;
	private String path;
	/**
	 * Set only when the intent's image loaded; saving then reuses that file's name instead of a
	 * new timestamp name.
	 */
	private boolean isEdit=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.surface_diapaly);
		initControl();
		initEditBitmap();	
	}
	private void initEditBitmap() {
		path=getIntent().getStringExtra(Constants.PATH);
		if(path==null||path=="")
		{
			editBitmap=null;
		}
		else
		{
			try {
				// If loading throws, editBitmap stays null and isEdit stays false, so the panel
				// acts as a new blank drawing.
				editBitmap=SaveOperator.getImageBitmap(path);
				isEdit=true;
			} catch (Exception e) {
				editBitmap=null;
				e.printStackTrace();
			}
		}
	}
	
	private void initControl()
	{
		pencil=(Button) findViewById(R.id.pencil);
		eraser=(Button) findViewById(R.id.eraser);
		paintSizes=new ArrayList<String>();
		// The upper bound is exclusive, so PAINT_SIZE_MAX itself is never offered; each size is
		// stored as text and parsed back on selection.
		for(int i=Constants.PAINT_SIZE_MIN;i<Constants.PAINT_SIZE_MAX;i+=Constants.PAINT_SIZE_SPACE)
		{
			paintSizes.add(i+"");
		}
		spinner_size=(Spinner) findViewById(R.id.line_size);
		spinner_size.setAdapter(new SpinnerSizeAdapter(this, paintSizes));
		spinner_size.setOnItemSelectedListener(new LineSizeOnItemSelectListener());
		pencil.setOnClickListener(new PencilOnClickListener());
		eraser.setOnClickListener(new EraserOnClickListener());
		sv=(SurfaceView) findViewById(R.id.surface);
		sh=sv.getHolder();
		// Drawing waits for these callbacks, because the holder has no canvas to lock before the
		// surface exists.
		sh.addCallback(new PanelCallBack());
		sv.setOnTouchListener(new PanelOnTouchListener());
		clear=(Button) findViewById(R.id.clear);
		clear.setOnClickListener(new ClearOnClickListener());
	}

	private void drawGraph(ArrayList<LinesBean> lines,ArrayList<PointF> pointFs,Bitmap bitmap)
	{
		// Locks on the holder so that two redraws can't interleave lockCanvas and
		// unlockCanvasAndPost; every call repaints all layers from scratch.
		synchronized (sh) {
			Canvas canvas=sh.lockCanvas();
			canvas.drawColor(bgColor);
			Paint paint=new Paint();
			paint.setStyle(Style.STROKE);
			paint.setAntiAlias(true);		
			drawEditBitmap(bitmap, canvas, paint);
			if(lines!=null&&lines.size()!=0)
			{
				for(int i=0;i<lines.size();i++)
				{
					drawMyLine(lines.get(i), canvas, paint);
				}
			}
			// Surface callbacks, clear and onResume pass null here, so only committed strokes are
			// shown.
			if(pointFs!=null&&pointFs.size()!=0)
			{
				drawCurrentLines(pointFs, canvas, paint);
			}
			sh.unlockCanvasAndPost(canvas);
		}
	}

	// scales the bitmap to fit the panel and centres it
	private void drawEditBitmap(Bitmap bitmap, Canvas canvas, Paint paint) {
		if(bitmap!=null)
		{
			Matrix matrix=new Matrix();
			float scale=0;
			float width_new=0;
			float height_new=0;
			float width_p=0;
			float height_p=0;
			// Uses the smaller of the two ratios so the whole image fits; e.g. a 300x400 panel and
			// a 600x400 bitmap give ratios 0.5 and 1.0, so scale is 0.5, the image becomes
			// 300x200, and height_p is (400-200)/2 = 100.
			scale=(float) (width*1.0/(bitmap.getWidth()*1.0)<height*1.0/(bitmap.getHeight()*1.0)?width*1.0/(bitmap.getWidth()*1.0):height*1.0/(bitmap.getHeight()*1.0));	
			width_new=bitmap.getWidth()*scale;
			height_new=bitmap.getHeight()*scale;
			matrix.postScale(scale, scale);
			if(width_new<width)
				width_p=(width-width_new)/2;
			if(height_new<height)
				height_p=(height-height_new)/2;
			matrix.postTranslate(width_p, height_p);
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}
	
	private void drawMyLine(LinesBean lb,Canvas canvas,Paint paint) {

		paint.setStrokeWidth(lb.getWidth());
		paint.setColor(lb.getColor());
		ArrayList<PointF> pointFs=lb.getPointFs();
		// A tap without movement leaves one point, which a path can't show, so it is drawn as a
		// dot; an empty list is never stored because ACTION_DOWN always adds the first point.
		if(pointFs.size()!=1)
		{
			Path path=new Path();
			path.moveTo(pointFs.get(0).x, pointFs.get(0).y);
			for(int i=1;i<pointFs.size();i++)
			{
				path.lineTo(pointFs.get(i).x, pointFs.get(i).y);
			}
			canvas.drawPath(path, paint);
			path.close();
			path.reset();
		}
		else
		{
			canvas.drawPoint(pointFs.get(0).x, pointFs.get(0).y, paint);
		}
	}
	private void drawCurrentLines(ArrayList<PointF> pointFs,Canvas canvas,Paint paint)
	{
		// The stroke in progress uses the live tool settings; they are only frozen into a
		// LinesBean on ACTION_UP.
		if(isPencil)
		{
			paint.setStrokeWidth(line_size);
			paint.setColor(paintColor);
		}
		else
		{
			// the eraser paints with the background colour and a wider stroke
			paint.setStrokeWidth(line_size+4);
			paint.setColor(bgColor);
			// Forces the eraser colour fully opaque so it covers ink underneath.
			paint.setAlpha(255);
		}
		if(pointFs.size()!=1)
		{
			Path path=new Path();
			path.moveTo(pointFs.get(0).x, pointFs.get(0).y);
			for(int i=1;i<pointFs.size();i++)
			{
				path.lineTo(pointFs.get(i).x, pointFs.get(i).y);
			}
			canvas.drawPath(path, paint);
			path.close();
			path.reset();
		}
		else
		{
			canvas.drawPoint(pointFs.get(0).x, pointFs.get(0).y, paint);
		}
	}
	
	class PencilOnClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {
			if(!isPencil)
			{
				isPencil=true;
			}
		}
	}
	
	class EraserOnClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			if(isPencil)
			{
				isPencil=false;
			}
		}
		
	}
	
	class PanelCallBack implements Callback
	{

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			drawGraph(lines, null, editBitmap);
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Records the panel size used by drawEditBitmap and getImageBitmap.
			width=sv.getWidth();
			height=sv.getHeight();
			drawGraph(lines, null, editBitmap);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			
		}
		
		
	}
	
	class PanelOnTouchListener implements OnTouchListener
	{
		ArrayList<PointF> pointFs=null;
		LinesBean linesBean=null;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					
					// Each press starts a fresh point list, so stored strokes never share a list
					// with the next stroke; ACTION_MOVE assumes this list already exists.
					pointFs=new ArrayList<PointF>();
					linesBean=new LinesBean();
					PointF pointF_start=new PointF(event.getX(),event.getY());
					pointFs.add(pointF_start);
					drawGraph(lines, pointFs, editBitmap);
					break;
				case MotionEvent.ACTION_MOVE:
					PointF pointF=new PointF(event.getX(),event.getY());
					pointFs.add(pointF);
					drawGraph(lines, pointFs, editBitmap);
					break;
				case MotionEvent.ACTION_UP:
					// Colour and width are taken at lift time, so changing the tool mid-stroke
					// affects how that stroke is saved.
					if(isPencil)
					{

						linesBean.setColor(paintColor);
						linesBean.setPointFs(pointFs);					
						linesBean.setWidth(line_size);
					}
					else
					{						
						linesBean.setColor(bgColor);
						linesBean.setPointFs(pointFs);
						linesBean.setWidth(line_size+4);
					}
					lines.add(linesBean);
					drawGraph(lines, pointFs, editBitmap);
					break;
			}
			
			return true;
		}
		
	}
	
	class ClearOnClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			// Strokes are dropped and the image recycled; the redraw with nulls shows only the
			// background, but isEdit keeps its value, so a later save still uses the original file
			// name.
			lines=null;
			lines=new ArrayList<LinesBean>();
			if(editBitmap!=null)
			{
				editBitmap.recycle();
				System.gc();
				editBitmap=null;
			}
			drawGraph(null, null, null);
		}
				
	}

	class LineSizeOnItemSelectListener implements OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> adapter, View view, int position,
				long id) {
			String size=(String) spinner_size.getSelectedItem();
			size.trim();
			// Sizes come from integers written as text, so they parse back to the same number, for
			// example "3" gives 3.
			line_size=Integer.parseInt(size);	
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	
	}
	
	private  class SpinnerSizeAdapter extends ArrayAdapter<String>
	{

		public SpinnerSizeAdapter(Context ctx, ArrayList<String> txtArry) {
			// Uses the platform's standard spinner layouts; getDropDownView relies on the
			// drop-down layout being a CheckedTextView.
			super(ctx, android.R.layout.simple_spinner_item, txtArry);
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			final TextView tv = (TextView)super.getView(pos, cnvtView, prnt);
			tv.setTypeface(Typeface.MONOSPACE);
			tv.setText(getItem(pos));
			return tv;
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			final CheckedTextView tv = (CheckedTextView)super.getDropDownView(position, cnvtView, prnt);
			tv.setTypeface(Typeface.MONOSPACE);
			tv.setText(getItem(position));
			return tv;
		
		}
		
		
		
	}
	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.surface_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.bgcolor:
			intent=new Intent();
			intent.putExtra(Constants.KEY, Constants.BGCOLOR);
			intent.setClass(SurfaceDispaly.this, ColorSettingDialog.class);
			startActivity(intent);
			break;
		case R.id.save:
			// When editing, the new image is saved under the last path segment; for example
			// "/a/b/pic.jpg" gives "pic.jpg".
			if(isEdit)
			{
				try {
					String[] strings=path.split("/");
					String name=strings[strings.length-1];
					SaveOperator.saveImagesInfo(getImageBitmap(lines,editBitmap), name);
				} catch (IOException e) {
					Toast.makeText(this, "pic is fail!", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else
			{
				saveImageAndName();
			}
			break;
		case R.id.paintcolor:
			intent=new Intent();
			intent.putExtra(Constants.KEY, Constants.PAINTCOLOR);
			intent.setClass(SurfaceDispaly.this, ColorSettingDialog.class);
			startActivity(intent);
			break;
		}
		return true;
	}
	
	private void saveImageAndName()
	{
		// Names a new drawing by the current time in milliseconds plus ".jpg".
		String imagename=System.currentTimeMillis()+".jpg";
		try {
			SaveOperator.saveImagesInfo(getImageBitmap(lines,null), imagename);
		} catch (IOException e) {
			Toast.makeText(this, "pic is fail!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	private Bitmap getImageBitmap(ArrayList<LinesBean> lines,Bitmap editBitmap)
	{
		// The saved image has the panel's last known size, with the same layer order as drawGraph
		// but no stroke in progress.
		Bitmap bitmap=Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(bitmap);
		canvas.drawColor(bgColor);
		Paint paint_bitmap=new Paint();
		paint_bitmap.setStyle(Style.STROKE);
		paint_bitmap.setAntiAlias(true);
		drawEditBitmap(editBitmap, canvas, paint_bitmap);
		if(lines!=null&&lines.size()!=0)
		{
			for(int i=0;i<lines.size();i++)
			{
				drawMyLine(lines.get(i), canvas, paint_bitmap);
			}
		}
		else
		{
			// With no strokes, only a background-coloured dot is drawn at the origin, which leaves
			// the image unchanged.
			paint_bitmap.setColor(bgColor);
			canvas.drawPoint(0, 0, paint_bitmap);
		}
		return bitmap;
	}
	
	@Override
	public void finish() {
		super.finish();
		// Frees the loaded image's pixels when the activity closes.
		if(editBitmap!=null)
		{		
			editBitmap.recycle();
			System.gc();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Picks up colour changes made while another activity was in front.
		if(isRefresh)
		{
			drawGraph(lines, null, editBitmap);
			isRefresh=false;
		}
	}
}
