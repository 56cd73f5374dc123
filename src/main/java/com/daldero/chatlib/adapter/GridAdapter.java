package com.daldero.chatlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    Context context = null;
    int m_nColor = 0;
    int m_nWidth = 0;
    int m_nHeight = 0;
    List resIDs = null;

    public GridAdapter(Context context, List resIDs) {
        this.context = context;
        this.resIDs = resIDs;
    }

    public int getCount() {
        return this.resIDs.size();
    }

    public Object getItem(int position) {
        return this.resIDs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imView;
        if (convertView == null) {
            imView = new ImageView(this.context);
            imView.setAdjustViewBounds(false);
            imView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imView.setPadding(2, 2, 0, 2);
            imView.setBackgroundColor(this.m_nColor);
            if (this.m_nWidth != 0 && this.m_nHeight != 0) {
                imView.setLayoutParams(new ViewGroup.LayoutParams(this.m_nWidth, this.m_nHeight));
            }
        } else {
            imView = (ImageView) convertView;
        }
        try {
            imView.setImageResource(((Integer) this.resIDs.get(position)).intValue());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }
        return imView;
    }

    public void setBackColor(int color) {
        this.m_nColor = color;
    }

    public void setImageSize(int width, int height) {
        this.m_nWidth = width;
        this.m_nHeight = height;
    }
}
