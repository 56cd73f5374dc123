/*
 * Builds a settings row from custom XML attributes. The constructor reads every attribute into
 * fields first, and only then inflates the row layout into this view and fills in the background,
 * icon, name, tip and the optional arrow. It can then append a trailing view picked by an integer
 * tail type. Later calls can change the tip or swap in a different tail view. The tail setters
 * change the tail only when it is of the matching widget type.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ViewIds;
import com.tg.live.util.DensityUtil;

public class SettingItem extends RelativeLayout {

    private Drawable icon;
    private String name;
    private int nameColor;
    private String tip;
    private int tipColor;
    /**
     * Stays -1 when the attribute is absent, which means no tail is built; 0, 1 and 2 pick a text,
     * image or switch tail.
     */
    private int tailType;
    /**
     * When true, the tail is also anchored to the end of the name, not only to the left of the
     * arrow.
     */
    private boolean showMore, tailBesideName;
    private TextView tipView;
    private ImageView moreView;
    /**
     * Holds the current tail and stays null until addTailView or setTailView assigns one.
     */
    private View tailView;
    /**
     * A value of 0 leaves the view's own background untouched.
     */
    private int backgroundResId;


    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        // Must run before initView, because initView reads every field that is set here.
        loadAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search the children just added.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true);

        if (backgroundResId != 0)
            setBackgroundResource(backgroundResId);
        // Sets a minimum height of 50dp, converted to pixels.
        setMinimumHeight(DensityUtil.dp2px(50));

        TextView nameView = itemView.findViewById(R.id.item_name);
        nameView.setText(name);
        nameView.setTextColor(nameColor);
        // These params are changed in place below and applied again after the icon check.
        LayoutParams params = (LayoutParams) nameView.getLayoutParams();

        ImageView iconView = itemView.findViewById(R.id.item_icon);
        // With an icon, the name sits 5dp after it; without one, the name starts at the standard
        // side margin and the icon is removed from layout.
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(VISIBLE);
            params.leftMargin = DensityUtil.dp2px(5);
        }
        else{
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.left_right_margin);
            iconView.setVisibility(GONE);
        }
        nameView.setLayoutParams(params);

        tipView = itemView.findViewById(R.id.item_tip);
        moreView = itemView.findViewById(R.id.iv_more);
        // INVISIBLE keeps the arrow's space, so a tail placed to its left keeps the same place
        // whether or not the arrow shows.
        moreView.setVisibility(showMore ? View.VISIBLE : View.INVISIBLE);
        // tipView must already be assigned, because setTip writes to it straight away.
        setTip(tip);
        addTailView(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.Styleables.SettingItem);
        backgroundResId = typedArray.getResourceId(R.styleable.SettingItem_si0_background, 0);
        icon = typedArray.getDrawable(R.styleable.SettingItem_si1_icon);
        name = typedArray.getString(R.styleable.SettingItem_si2_name);
        // Missing colour attributes fall back to the grey app colours.
        nameColor = typedArray.getColor(R.styleable.SettingItem_si4_nameColor, getResources().getColor(R.color.grey_33));
        tip = typedArray.getString(R.styleable.SettingItem_si3_tip);
        tipColor = typedArray.getColor(R.styleable.SettingItem_si6_tipColor, getResources().getColor(R.color.grey_b3));
        tailType = typedArray.getInt(R.styleable.SettingItem_si7_tailType, -1);
        showMore = typedArray.getBoolean(R.styleable.SettingItem_si8_showMore, false);
        tailBesideName = typedArray.getBoolean(R.styleable.SettingItem_si5_tailBesideName, false);
        // The TypedArray is recycled only after every value has been copied into fields.
        typedArray.recycle();
    }

    /**
     * 根据tailType添加尾部View(0:TextView, 1:ImageView, 2:Switch)
     * @param context context
     */

    private void addTailView(Context context) {
        // The default of -1 skips the tail; only the values 0, 1 and 2 create a widget here.
        if (tailType >= 0) {
            View tailView=null;
            if (tailType == 0) {
                TextView textView = new TextView(context);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                // A cap of 16 ems, together with END ellipsizing, cuts long values down to a
                // single line that ends in an ellipsis.
                textView.setMaxEms(16);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.grey_99));
                tailView=textView;
            } else if (tailType == 1) {
                ImageView tailView1 = new ImageView(context);
                tailView1.setMinimumHeight(DensityUtil.dp2px(20));
                tailView1.setMinimumWidth(DensityUtil.dp2px(20));
                tailView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tailView=tailView1;
            } else if (tailType == 2)
                tailView=new Switch(context);
            // This local variable shadows the field; setTailView is what stores the view in the
            // field.
            setTailView(tailView);
        }
    }

    /**
     * 设置tip内容
     *
     * @param tip tip
     */
    public void setTip(String tip) {
        this.tip = tip;
        if (tip != null) {
            tipView.setText(tip);
            tipView.setTextColor(tipColor);
            tipView.setVisibility(VISIBLE);
        } else
            tipView.setVisibility(GONE);
    }

    /**
     * 设置尾部View的内容(仅支持TextView)
     *
     * @param value value
     */
    public void setTailValue(String value) {
        // Switch extends TextView, so a type 2 tail also passes this check and has its label text
        // set.
        if (tailView != null && tailView instanceof TextView) {
            ((TextView) tailView).setText(value);
        }
    }

    /**
     * Returns null when there is no tail or when the tail is not a TextView.
     */
    public String getTailValue(){
        if (tailView != null && tailView instanceof TextView) {
            return ((TextView)tailView).getText().toString();
        }
        return null;
    }

    public void setTailColor(int color) {
        if (tailView != null && tailView instanceof TextView) {
            ((TextView) tailView).setTextColor(color);
        }
    }

    public void setTailImage(int resId) {
        // Only an ImageView tail, such as type 1, takes the image; any other tail is left as it
        // is.
        if (tailView != null && tailView instanceof ImageView) {
            ((ImageView) tailView).setImageResource(resId);
        }
    }

    public View getTailView() {
        return tailView;
    }

    /**
     * 添加尾部View(不限种类)
     *
     * @param tailView view
     */
    public void setTailView(View tailView) {
        this.tailView = tailView;
        LayoutParams params;
        // Existing params are reused and cast, so a preset view must carry RelativeLayout params.
        if (tailView.getLayoutParams() == null)
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            params = (LayoutParams) tailView.getLayoutParams();

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the tail left of the arrow, centred vertically, with the standard side margin on
        // its right.
        params.addRule(RelativeLayout.LEFT_OF, R.id.iv_more);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.left_right_margin);
        // With tailBesideName, the tail also starts after the name, which keeps the two from
        // overlapping.
        if (tailBesideName) {
            params.addRule(RelativeLayout.END_OF, R.id.item_name);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.left_right_margin);
        }
        tailView.setLayoutParams(params);
        addView(tailView, params);
    }


}
