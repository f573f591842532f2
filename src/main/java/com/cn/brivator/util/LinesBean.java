/*
 * Plain holder for one stroke: its colour, its width and the points it passes through. Nothing is
 * checked, and the point list is kept as the same reference it was given.
 */
package com.cn.brivator.util;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 一笔画线的记录：颜色、宽度和经过的点
 */
public class LinesBean {
	private int color;
	private int width;
	private ArrayList<PointF> pointFs;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public ArrayList<PointF> getPointFs() {
		return pointFs;
	}

	public void setPointFs(ArrayList<PointF> pointFs) {
		this.pointFs = pointFs;
	}
}
