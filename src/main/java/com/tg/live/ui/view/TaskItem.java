/*
 * Compound view for one task row: an icon, type, info and coin labels, and an action button.
 * Values come first from XML attributes and later from setters. The constructor reads the
 * attributes before inflating, because initViews applies the stored values to the inflated views.
 * Button clicks reach TaskActionListener only after setButtonEnable(true), and the selected state
 * set by setActionSelect does not gate clicks. The setters only overwrite the views' current
 * content.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.DensityUtil;

/**
 * 任务条目
 */

public class TaskItem extends RelativeLayout {

    private PhotoView icon;
    private TextView typeText;
    private TextView infoText;
    private TextView coinText;
    private Button actionButton;
    private View divideView;

    private Drawable iconDrawable;
    private String typeValue;
    private String infoValue;
    private String coinValue;
    private String actionValue;

    /**
     * False by default, so clicks are ignored until setButtonEnable(true) is called.
     */
    private boolean buttonEnabled;

    private TaskActionListener actionListener;

    public TaskItem(Context context) {
        this(context, null);
    }

    public TaskItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaskItem);
        // Attributes are read by their index in the TaskItem styleable array, so these indices
        // must match its declaration order; missing attributes come back null.
        typeValue = typedArray.getString(4);
        infoValue = typedArray.getString(3);
        coinValue = typedArray.getString(1);
        actionValue = typedArray.getString(0);
        iconDrawable = typedArray.getDrawable(2);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the row layout's views become children of this RelativeLayout
        // and are looked up from it.
        View view = inflater.inflate(R.layout.view_task_item , this, true);
        icon = (PhotoView) view.findViewById(R.id.task_icon);
        typeText = (TextView) view.findViewById(R.id.task_type);
        infoText = (TextView) view.findViewById(R.id.task_info);
        coinText = (TextView) view.findViewById(R.id.task_coin);
        actionButton = (Button) view.findViewById(R.id.task_btn);
        divideView = view.findViewById(R.id.divide_view);

        icon.setImageDrawable(iconDrawable);
        typeText.setText(typeValue);
        infoText.setText(infoValue);
        coinText.setText(coinValue);
        actionButton.setText(actionValue);
        // Rows start unselected, whether or not the button is enabled.
        actionButton.setSelected(false);
        actionButton.setOnClickListener(view1 -> onActionClick(view1));
    }

    private void onActionClick(View view) {
        // A disabled row drops the click, and a null listener also makes it a no-op.
        if(!buttonEnabled) return;
        if(null != actionListener)
            actionListener.doAction();
    }

    public void setActionSelect(boolean isSelect){
        actionButton.setSelected(isSelect);
    }

    public void setButtonEnable(boolean enable){
        this.buttonEnabled = enable;
    }

    public void setOnAction(TaskActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setTaskType(int typeRes) {
        typeText.setText(getResources().getString(typeRes));
    }

    public void setTaskType(String typeValue) {
        typeText.setText(typeValue);
    }

    public void setTaskInfo(int infoRes){
        infoText.setText(getResources().getString(infoRes));
    }

    public void setTaskInfo(String infoValue){
        infoText.setText(infoValue);
    }

    /**
     * The int is passed to getString, so it must be a string resource id, as in the other int
     * overloads.
     */
    public void setTaskCoin(int coinValue){
        coinText.setText( getResources().getString(coinValue));
    }

    public void setTaskCoin(String coinValue){
        coinText.setText(coinValue);
    }

    public void setTaskAction(int actionRes){
        actionButton.setText( getResources().getString(actionRes));
    }

    public void setTaskAction(String actionValue){
        actionButton.setText(actionValue);
    }

    public void setIcon(String icon){
        // Null or empty strings leave the current icon in place; otherwise the image is loaded
        // scaled to a 48dp square, converted to pixels.
        if(TextUtils.isEmpty(icon)) return;
        this.icon.setImageResized(icon, DensityUtil.dip2px(48.0F), DensityUtil.dip2px(48.0F));
    }

    public void setIcon(Drawable icon){
        this.icon.setImageDrawable(icon);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setDivideViewVisibility(int visibility){
        divideView.setVisibility(visibility);
    }

    public interface TaskActionListener{
        void doAction();
    }
}
