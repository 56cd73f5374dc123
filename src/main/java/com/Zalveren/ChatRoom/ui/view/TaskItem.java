/*
 * Builds one task row from an inflated layout holding an icon, three text fields, an action button
 * and a divider. Initial content comes from styled attributes. Setters replace the content later,
 * either from string resource ids or plain strings, and the icon from a drawable or an image URL.
 * Button clicks reach the registered listener only after the row has been enabled through
 * setButtonEnable. The button's selected look is controlled separately through setActionSelect.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.common.AppInitializer;
import com.Zalveren.ChatRoom.common.DensityUtil;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.facebook.drawee.view.SimpleDraweeView;

public class TaskItem extends RelativeLayout{

    private TextView typeView;
    private TextView infoView;
    private TextView coinView;
    private Button actionButton;
    private SimpleDraweeView icon;
    private View divider;

    private Drawable iconDrawable;
    private String typeText;
    private String infoText;
    private String coinText;
    private String actionText;

    private boolean buttonEnabled;

    private OnActionListener onAction;

    public TaskItem(Context context) {
        this(context, null);
    }

    public TaskItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取属性
        readAttributes(context, attrs);
        // 初始化控件
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The attribute indices are 0 icon, 1 type, 2 info, 3 coin and 4 action text. An unset
        // string attribute gives null, which TextView.setText shows as empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TaskItem);
        typeText = array.getString(1);
        infoText = array.getString(2);
        coinText = array.getString(3);
        actionText = array.getString(4);
        iconDrawable = array.getDrawable(0);
        array.recycle();
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true returns this layout itself, so each findViewById
        // searches its own children. The layout must define every id used below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_task_item, this, true);
        icon = (SimpleDraweeView) view.findViewById(R.id.task_icon);
        typeView = (TextView) view.findViewById(R.id.task_type);
        infoView = (TextView) view.findViewById(R.id.task_info);
        coinView = (TextView) view.findViewById(R.id.task_coin);
        actionButton = (Button) view.findViewById(R.id.task_btn);
        divider = view.findViewById(R.id.divide_view);

        icon.setImageDrawable(iconDrawable);
        typeView.setText(typeText);
        infoView.setText(infoText);
        coinView.setText(coinText);
        actionButton.setText(actionText);
        // The button starts unselected. Selection only changes its drawable state and does not
        // affect whether clicks are forwarded.
        actionButton.setSelected(false);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is dropped unless buttonEnabled is true and a listener is set.
                // buttonEnabled starts false, so a new row ignores clicks until
                // setButtonEnable(true) is called. The Button stays clickable either way, so press
                // feedback still shows.
                if(buttonEnabled && onAction != null) onAction.onActionClick();
            }
        });
    }

    /**
     * 设置状态选择器
     * @param isSelected 选择情况显示为true/false
     */
    public void setActionSelect(boolean isSelected){
        actionButton.setSelected(isSelected);
    }

    /**
     * 设置按钮是否可用
     * @param enabled 可用/不可用
     */
    public void setButtonEnable(boolean enabled){
        // This only sets the click gate. The Button's own enabled state and look are left
        // unchanged.
        this.buttonEnabled = enabled;
    }

    /**
     * 设置点击动作的监听事件
     * @param onAction 回调
     */
    public void setOnAction(OnActionListener onAction){
        this.onAction = onAction;
    }

    /**
     * 设置任务名称
     * @param type 任务名称
     */
    public void setTaskType(int type){
        // The int overloads take string resource ids and look up their text; they do not display
        // the number itself. A plain count passed here would be treated as a resource id.
        typeView.setText(getResources().getString(type));
    }
    public void setTaskType(String type){
        typeView.setText(type);
    }
    /**
     * 设置任务描述
     * @param info 任务描述
     */
    public void setTaskInfo(int info){
        infoView.setText(getResources().getString(info));
    }
    public void setTaskInfo(String info){
        infoView.setText(info);
    }
    /**
     * 设置任务金币描述
     * @param coin 任务金币描述
     */
    public void setTaskCoin(int coin){
        coinView.setText(getResources().getString(coin));
    }
    public void setTaskCoin(String coin){
        coinView.setText(coin);
    }
    /**
     * 设置任务动作名称
     * @param action 动作名称
     */
    public void setTaskAction(int action){
        actionButton.setText(getResources().getString(action));
    }

    public void setTaskAction(String action){
        actionButton.setText(action);
    }

    /**
     * 设置任务图标
     * @param icon 任务图标
     */
    public void setIcon(String icon) {
        // A null or empty URL is ignored and the current icon stays. Otherwise the image is
        // requested at 48 dp square, converted to pixels with UserStatus.getInstance() as the
        // context.
        if (!TextUtils.isEmpty(icon))
            AppInitializer.loadImage(icon, this.icon, DensityUtil.dpToPx(UserStatus.getInstance(), 48f), DensityUtil.dpToPx(UserStatus.getInstance(), 48f));
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setDivideViewVisibility(int visibility){
        divider.setVisibility(visibility);
    }

    public interface OnActionListener{
        void onActionClick();
    }
}
