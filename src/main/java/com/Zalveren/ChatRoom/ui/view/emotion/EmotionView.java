/*
 * Emotion picker panel built from the emotion_view layout: an AdjustViewPager of GridView pages
 * plus a row of dot indicators. Column and row counts come from XML attributes, with defaults of 4
 * and 3. setAdapter splits the emotion list into pages of columns × rows, each shown by a GridView
 * with an EmotionAdapter, and rebuilds the dots. EmotionPageChangeListener moves the highlighted
 * dot through setCurDot, and EmotionItemClickListener forwards taps to the listener given to
 * setOnFaceClickListener.
 */
package com.Zalveren.ChatRoom.ui.view.emotion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class part of the Emotion Mechanism
 */
public class EmotionView extends LinearLayout {
    private ImageView[] dots;
    private AdjustViewPager pager;
    private LinearLayout dotLayout;
    private int rows, columns;
    private int currentPage, pageCount = 1;

    /**
     * Read on every item tap, so it may be set before or after setAdapter.
     */
    OnFaceClickListener faceClickListener;

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, which hands rows to the pager as its line
        // count.
        readAttributes(context, attrs);
        initView();
    }


    public EmotionView(Context context) {
        this(context, null);
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.emotion_view, this);
        pager = (AdjustViewPager) findViewById(R.id.emotionViewPager);
        pager.setLine(rows);

        dotLayout = (LinearLayout) findViewById(R.id.emotionDotsLayout);
    }

    /**
     * attributes are columns, rows
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EmotionView);
        columns = array.getInt(R.styleable.EmotionView_emotion_columns, 4);
        rows = array.getInt(R.styleable.EmotionView_emotion_rows, 3);
        array.recycle();
    }

    public android.support.v4.view.PagerAdapter getAdapter() {
        return pager.getAdapter();
    }

    public void setAdapter(List<Emotion> emotionList) {
        ArrayList<GridView> pagers = createPages(emotionList);
        pager.setAdapter(new EmotionPagerAdapter(this, pagers));
        pager.setOnPageChangeListener(new EmotionPageChangeListener(this));
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        faceClickListener = listener;
    }

    final void setCurDot(int position) {
        // Ignores positions outside the page range and the page already highlighted. With a single
        // page the only valid position equals currentPage, so the empty dots slots are never
        // touched.
        if (position < 0 || position > pageCount - 1 || currentPage == position) {
            return;
        }
        dots[position].setBackgroundResource(R.drawable.page_indicator_focused);
        dots[currentPage].setBackgroundResource(R.drawable.page_indicator);

        currentPage = position;
    }


    private ArrayList<GridView> createPages(List<Emotion> emotions) {
        ArrayList<GridView> pagers = new ArrayList<GridView>();
        int pageSize = columns * rows;
        // An empty or null list yields no pages and leaves pageCount, currentPage and the dots
        // unchanged.
        if (emotions == null || (emotions.size() == 0)) {
            return pagers;
        }
        // Ceiling division: 25 emotions at the default 4 × 3 = 12 per page gives 25 / 12 = 2, plus
        // 1 for the remainder, so 3 pages.
        pageCount = emotions.size() % pageSize == 0 ? emotions.size() / pageSize : (emotions.size() / pageSize + 1);
        // Every page but the last holds exactly pageSize items. In that example, pages 0 and 1
        // take indices 0–11 and 12–23, and the last page takes only index 24.
        for (int j = 0; j < pageCount - 1; j++) {
            GridView gridview = createGridView();
            List<Emotion> list = emotions.subList(j * pageSize, (j + 1) * pageSize);
            gridview.setAdapter(new EmotionAdapter(getContext(), list));
            pagers.add(gridview);
        }
        GridView gridview = createGridView();
        EmotionAdapter EmotionAdapter = new EmotionAdapter(getContext(), emotions.subList(pageSize * (pageCount - 1), emotions.size()));
        gridview.setAdapter(EmotionAdapter);
        pagers.add(gridview);

        EmotionAdapter.notifyDataSetChanged();

        currentPage = 0;
        // clean the dots
        if (this.dots != null && this.dots.length != 0) {
            this.dots = null;
            dotLayout.removeAllViews();
        }
        this.dots = new ImageView[pageCount];
        // Indicators are created only when there is more than one page; otherwise dots keeps
        // pageCount empty slots and no views are added.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(3, 0, 3, 0);
                imageView.setBackgroundResource(R.drawable.page_indicator);
                dotLayout.addView(imageView, layoutParams);
                this.dots[i] = imageView;
            }
            // The first dot starts highlighted, matching currentPage reset to 0.
            this.dots[0].setBackgroundResource(R.drawable.page_indicator_focused);
            this.dots[currentPage].setEnabled(false);
        }

        return pagers;
    }


    private GridView createGridView() {
        GridView gridView = new GridView(getContext());
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gridView.setNumColumns(columns);
        gridView.setOnItemClickListener(new EmotionItemClickListener(this));

        return gridView;
    }


}
