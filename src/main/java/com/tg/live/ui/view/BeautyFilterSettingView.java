/*
 * Builds the beauty settings panel: a category strip chooses which horizontal list of beauty
 * items, the portrait filter grid or the sticker grid is shown, and one shared slider edits
 * whichever beauty item is selected. Saved settings are read in the constructor before any view
 * exists, so loadSettings fills beautyValues, filterProgress and filterName, and initBeautyLists
 * then copies them into the item lists and sliders. Changes go out only through the BeautyCallback
 * given to setSenceBeautyCallBack, and the slider and filter dispatch helpers do nothing until it
 * is set. selectedCategory and the selectedItems map together pick the BeautyItem the slider
 * writes to and, through mapEffectType, the effect type number it sends. Stickers not yet on disk
 * are downloaded with RxHttp and applied when the download completes, if they are still the
 * selected row.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.ResultCallback;
import com.tg.live.entity.BeautyStickerItem;
import com.tg.live.entity.event.AnchorBeautyType;
import com.tg.live.listener.BeautyCallback;
import com.tg.live.ui.IndicatorSeekBar;
import com.tg.live.ui.adapter.BeautyAdapter;
import com.tg.live.ui.adapter.BeautyStickerAdapter;
import com.tg.live.ui.adapter.CategoryAdapter;
import com.tg.live.ui.adapter.FilterAdapter;
import com.tg.live.util.BeautyFileUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sensetime.senseme.com.effects.helper.EffectUtils;
import sensetime.senseme.com.effects.utils.EffectLog;
import sensetime.senseme.com.effects.utils.FilterLoader;
import sensetime.senseme.com.effects.view.BeautyItem;
import sensetime.senseme.com.effects.view.FilterCategory;
import sensetime.senseme.com.effects.view.FilterItem;
import sensetime.senseme.com.effects.view.StickerState;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.RxHttp;

public class BeautyFilterSettingView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "BeautyFilterSettingView";
    private Context context;

    private RecyclerView beautyOptionsList;
    private CategoryAdapter categoryAdapter;
    /**
     * Holds a category number, not a display position: 0 base, 1 professional, 2 micro, 3 makeup,
     * 4 filters, 5 adjust, 6 stickers. The category click handler converts the strip position into
     * this number before storing it.
     */
    private int selectedCategory = 0;

    private IndicatorSeekBar itemSeekBar;

    private RecyclerView baseBeautyList; // 基础美颜列表
    private BeautyAdapter baseBeautyAdapter;
    private BeautyAdapter professionalBeautyAdapter;
    private BeautyAdapter microBeautyAdapter;
    private BeautyAdapter adjustBeautyAdapter;
    /**
     * beautyAdapters and beautyItemsByCategory use the same string keys ("baseBeauty",
     * "professionalBeauty", "microBeauty", "adjustBeauty"), and categoryKeys maps category numbers
     * 0, 1, 2 and 5 to those keys.
     */
    private HashMap<String, BeautyAdapter> beautyAdapters = new HashMap<>();
    private HashMap<String, ArrayList<BeautyItem>> beautyItemsByCategory = new HashMap<>();
    private HashMap<Integer, String> categoryKeys = new HashMap<>();
    /**
     * initBeautyLists fills this for keys 0, 1, 2 and 5 only. A get for any other category returns
     * null, and unboxing that to int throws. The item slider is hidden for categories 3, 4 and 6,
     * so the user cannot drag it there.
     */
    private HashMap<Integer, Integer> selectedItems = new HashMap<>();//记录每个分类中选中的item

    /**
     * Indexed by category number, so list position equals the number used in selectedCategory.
     * Only entries 0, 1, 4 and 5 go into the displayed strip.
     */
    private ArrayList<FilterCategory> categories;//美颜、滤镜、美妆分类数据

    private RecyclerView stickerList; // 美妆列表
    private BeautyStickerAdapter stickerAdapter;
    private ArrayList<BeautyStickerItem> stickers;
    private RelativeLayout beautyAndFilterOptions;

    private RecyclerView filterIconsList; // 人像、风景滤镜
    private SeekBar filterStrengthSeekBar;
    private TextView filterStrengthText;
    private RelativeLayout filterIconsLayout;
    private RelativeLayout filterStrengthLayout;
    private LinearLayout filterGroupsLayout;
    private LinearLayout portraitGroupLayout;
    private TextView filterGroupLabel;
    private ImageView filterGroupIcon;
    private HashMap<String, FilterAdapter> filterAdapters = new HashMap<>();
    private HashMap<String, ArrayList<FilterItem>> filterItems = new HashMap<>();
    /**
     * -1 means no filter group chosen and 0 means the portrait group. showPortraitFilters reads it
     * to decide whether the strength slider appears.
     */
    private int selectedGroup = -1;
    /**
     * Position in the portrait filter list of the applied filter. It is -1 when none is applied or
     * when the "no filter" entry at position 0 was tapped.
     */
    private int selectedPortraitIndex = -1;

    /**
     * Starts at 4, the type mapEffectType gives base item 0. That item is the one selected when
     * the panel first opens.
     */
    private int effectType = 4;

    private ViewGroup baseOptionsGroup;

    /**
     * Only the micro list reads this array, from slots 10–25 and 28. Every one of those slots is
     * 0f, so micro items always start at 0.
     */
    private float[] defaultBeautyValues = {0.36f, 0.74f, 0.02f, 0.13f, 0.11f, 0.1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    /**
     * Filled by loadSettings through toBeautyIndex. Slots 0–3 feed the base items, 4–8 the
     * professional items and 9–11 the adjust items. With no saved settings every slot stays 0.
     */
    private float[] beautyValues = new float[12];
    /**
     * Filter strength as 0–100, the saved filter value times 100.
     */
    private int filterProgress;
    /**
     * When null or empty, the portrait filter restore looks for the name "babypink" instead.
     */
    private String filterName;
    private String stickerPath;

    private BeautyCallback beautyCallback;

    public BeautyFilterSettingView(Context context) {
        this(context, null);
    }

    public BeautyFilterSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyFilterSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Settings are loaded before initViews because initBeautyLists copies beautyValues and
        // filterProgress into the item lists and sliders as it builds them.
        AnchorBeautyType anchorBeautyType = (AnchorBeautyType) SpUtil.getObject(getContext(), "beauty_params");
        loadSettings(anchorBeautyType);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, so the findViewById calls below find the layout's
        // children.
        inflater.inflate(R.layout.view_beauty_setting, this);


        this.baseOptionsGroup = (ViewGroup) findViewById(R.id.ll_base_beauty_options);
        // Passing null still marks the group clickable, which is what lets it consume taps.
        this.baseOptionsGroup.setOnClickListener(null);//拦截主屏幕点击事件
        // The order of these calls matters. initBeautyLists creates filterAdapters,
        // categoryAdapter and filterStrengthLayout, and bindListeners and resetPortraitGroup use
        // all of them.
        initBeautyLists();
        bindListeners();
        resetPortraitGroup();
        restorePortraitFilter();
        // Runs the same name match as restorePortraitFilter just above, so it ends on the same
        // selectedPortraitIndex and selection.
        if (filterItems.get("filter_portrait").size() > 0) {
            for (int i = 0; i < filterItems.get("filter_portrait").size(); i++) {
                String name = filterItems.get("filter_portrait").get(i).name;
                if (name.equals(TextUtils.isEmpty(filterName) ? "babypink" : filterName)) {
                    selectedPortraitIndex = i;
                }
            }
            if (selectedPortraitIndex > 0) {
                selectedGroup = 0;
                filterAdapters.get("filter_portrait").setSelectedPosition(selectedPortraitIndex);
                FilterItem filterItem = filterItems.get("filter_portrait").get(selectedPortraitIndex);
                // During construction no callback has been set yet, so this dispatch sends
                // nothing.
                dispatchFilter(filterItem.name, filterItem.path);
                ((ImageView) this.findViewById(R.id.iv_filter_group_portrait)).setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_selected));
                ((TextView) this.findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#c460e1"));
                filterAdapters.get("filter_portrait").notifyDataSetChanged();
            }
        }
    }


    private void initBeautyLists() {

        this.itemSeekBar = (IndicatorSeekBar) this.findViewById(R.id.beauty_item_seekbar);
        itemSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser guard keeps the setProgress calls made on item or category switches
                // from dispatching values or rewriting items.
                if (fromUser) {
                    // For the micro items picked by isSliderAdjustable, the slider position is
                    // first converted with progressToValue. The indicator, the dispatched value
                    // and the stored item value all use the converted number.
                    if (isSliderAdjustable()) {
                        itemSeekBar.updateIndicator(EffectUtils.progressToValue(progress));
                        EffectLog.e("abc ---", effectType + "==" + EffectUtils.progressToValue(progress) / 100f);
                        // Item values are kept as whole numbers and sent divided by 100, so a
                        // stored 36 is sent as 0.36f.
                        dispatchBeautyValue(effectType, EffectUtils.progressToValue(progress) / 100f);
                        // Writing the value back into the item is what lets the slider return to
                        // this value when the user switches away and back.
                        beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItems.get(selectedCategory)).setValue(EffectUtils.progressToValue(progress));
                    } else {
                        // Every other item uses the slider position directly. Base item 0 dragged
                        // to 36 gives updateIndicator(36), dispatchBeautyValue(4, 0.36f) and an
                        // item value of 36.
                        itemSeekBar.updateIndicator(progress);
                        EffectLog.e("abc ===", effectType + "==" + progress / 100f);
                        dispatchBeautyValue(effectType, progress / 100f);
                        beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItems.get(selectedCategory)).setValue(progress);
                    }
                    // Redraws only the edited row, so its displayed value follows the slider.
                    beautyAdapters.get(categoryKeys.get(selectedCategory)).notifyItemChanged(selectedItems.get(selectedCategory));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 初始化基础美颜
        this.baseBeautyList = (RecyclerView) this.findViewById(R.id.rv_beauty_base);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.baseBeautyList.setLayoutManager(layoutManager);
        this.baseBeautyList.addItemDecoration(new ListSpaceDecoration(EffectUtils.dpToPx(this.context, 15)));

        // 美妆列表
        this.stickerList = (RecyclerView) this.findViewById(R.id.rv_beauty_sticker);
        // Each item decodes its unselected and selected bitmaps from resources when the list is
        // built.
        ArrayList<BeautyItem> baseBeautyFilters = new ArrayList<>();
        baseBeautyFilters.add(new BeautyItem("美白", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_whiten_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_whiten_selected)));
        baseBeautyFilters.add(new BeautyItem("红润", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_redden_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_redden_selected)));
        baseBeautyFilters.add(new BeautyItem("磨皮", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_smooth_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_smooth_selected)));
        baseBeautyFilters.add(new BeautyItem("去高光", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_dehighlight_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_dehighlight_selected)));
        // The cast truncates toward zero after scaling to 0–100. A saved 0.36 becomes 36.
        baseBeautyFilters.get(0).setValue((int) (beautyValues[0] * 100));
        baseBeautyFilters.get(1).setValue((int) (beautyValues[1] * 100));
        baseBeautyFilters.get(2).setValue((int) (beautyValues[2] * 100));
        baseBeautyFilters.get(3).setValue((int) (beautyValues[3] * 100));
        // The slider starts on base item 0 because selectedCategory and that category's selected
        // item both start at 0.
        itemSeekBar.getSeekBar().setProgress((int) (beautyValues[0] * 100));//初始化进度条
        itemSeekBar.updateIndicator((int) (beautyValues[0] * 100));//初始化进度显示
        beautyItemsByCategory.put("baseBeauty", baseBeautyFilters);
        baseBeautyAdapter = new BeautyAdapter(this.context, baseBeautyFilters);
        beautyAdapters.put("baseBeauty", baseBeautyAdapter);
        categoryKeys.put(0, "baseBeauty");
        // Only the base adapter is attached here. The other lists are attached when their category
        // is tapped.
        baseBeautyList.setAdapter(baseBeautyAdapter);


        // 美形
        ArrayList<BeautyItem> professionalBeautyFilters = new ArrayList<>();
        professionalBeautyFilters.add(new BeautyItem("瘦脸", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_shrink_face_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_shrink_face_selected)));
        professionalBeautyFilters.add(new BeautyItem("大眼", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_enlargeeye_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_enlargeeye_selected)));
        professionalBeautyFilters.add(new BeautyItem("小脸", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_small_face_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_small_face_selected)));
        professionalBeautyFilters.add(new BeautyItem("窄脸", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_narrow_face_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_narrow_face_selected)));
        professionalBeautyFilters.add(new BeautyItem("圆眼", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_round_eye_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_round_eye_selected)));
        // Professional items read saved slots 4–8 in order.
        professionalBeautyFilters.get(0).setValue((int) (beautyValues[4] * 100));
        professionalBeautyFilters.get(1).setValue((int) (beautyValues[5] * 100));
        professionalBeautyFilters.get(2).setValue((int) (beautyValues[6] * 100));
        professionalBeautyFilters.get(3).setValue((int) (beautyValues[7] * 100));
        professionalBeautyFilters.get(4).setValue((int) (beautyValues[8] * 100));
        beautyItemsByCategory.put("professionalBeauty", professionalBeautyFilters);
        professionalBeautyAdapter = new BeautyAdapter(this.context, professionalBeautyFilters);
        beautyAdapters.put("professionalBeauty", professionalBeautyAdapter);
        categoryKeys.put(1, "professionalBeauty");


        // 微整形
        ArrayList<BeautyItem> microBeautyFilters = new ArrayList<>();
        microBeautyFilters.add(new BeautyItem("瘦脸型", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_thin_face_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_thin_face_selected)));
        microBeautyFilters.add(new BeautyItem("下巴", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_chin_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_chin_selected)));
        microBeautyFilters.add(new BeautyItem("额头", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_forehead_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_forehead_selected)));
        microBeautyFilters.add(new BeautyItem("苹果肌", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_apple_musle_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_apple_musle_selected)));
        microBeautyFilters.add(new BeautyItem("瘦鼻翼", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_thin_nose_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_thin_nose_selected)));
        microBeautyFilters.add(new BeautyItem("长鼻", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_long_nose_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_long_nose_selected)));
        microBeautyFilters.add(new BeautyItem("侧脸隆鼻", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_profile_rhinoplasty_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_profile_rhinoplasty_selected)));
        microBeautyFilters.add(new BeautyItem("嘴型", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_mouth_type_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_mouth_type_selected)));
        microBeautyFilters.add(new BeautyItem("缩人中", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_philtrum_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_philtrum_selected)));
        microBeautyFilters.add(new BeautyItem("眼距", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_eye_distance_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_eye_distance_selected)));
        microBeautyFilters.add(new BeautyItem("眼睛角度", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_eye_angle_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_eye_angle_selected)));
        microBeautyFilters.add(new BeautyItem("开眼角", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_open_canthus_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_open_canthus_selected)));
        microBeautyFilters.add(new BeautyItem("亮眼", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_bright_eye_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_bright_eye_selected)));
        microBeautyFilters.add(new BeautyItem("祛黑眼圈", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_remove_dark_circles_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_remove_dark_circles_selected)));
        microBeautyFilters.add(new BeautyItem("祛法令纹", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_remove_nasolabial_folds_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_remove_nasolabial_folds_selected)));
        microBeautyFilters.add(new BeautyItem("白牙", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_white_teeth_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_white_teeth_selected)));
        microBeautyFilters.add(new BeautyItem("瘦颧骨", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_thin_cheekbone_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_thin_cheekbone_selected)));
        // Items 0–15 read defaultBeautyValues slots 10–25 and item 16 reads slot 28. beautyValues
        // is not read here, so saved settings never seed the micro items.
        for (int i = 0; i < 16; i++) {
            microBeautyFilters.get(i).setValue((int) (defaultBeautyValues[i + 10] * 100));
        }
        microBeautyFilters.get(16).setValue((int) (defaultBeautyValues[28] * 100));

        beautyItemsByCategory.put("microBeauty", microBeautyFilters);
        microBeautyAdapter = new BeautyAdapter(this.context, microBeautyFilters);
        beautyAdapters.put("microBeauty", microBeautyAdapter);
        categoryKeys.put(2, "microBeauty");


        //  自定义调整
        ArrayList<BeautyItem> beautyAdjustItems = new ArrayList<>();
        beautyAdjustItems.add(new BeautyItem("对比度", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_contrast_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_contrast_selected)));
        beautyAdjustItems.add(new BeautyItem("饱和度", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_saturation_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_saturation_selected)));
        beautyAdjustItems.add(new BeautyItem("锐化", BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_sharp_unselected), BitmapFactory.decodeResource(this.context.getResources(), R.drawable.beauty_sharp_selected)));
        // Adjust items read saved slots 9–11.
        beautyAdjustItems.get(0).setValue((int) (beautyValues[9] * 100));
        beautyAdjustItems.get(1).setValue((int) (beautyValues[10] * 100));
        beautyAdjustItems.get(2).setValue((int) (beautyValues[11] * 100));

        beautyItemsByCategory.put("adjustBeauty", beautyAdjustItems);
        adjustBeautyAdapter = new BeautyAdapter(this.context, beautyAdjustItems);
        beautyAdapters.put("adjustBeauty", adjustBeautyAdapter);
        // Registered as category 5 so the key matches its position in the categories list, which
        // is also the number the click handler produces for it.
        categoryKeys.put(5, "adjustBeauty");


        // Each slider category starts with its first item selected. These four keys are the only
        // ones selectedItems holds.
        selectedItems.put(0, 0);
        selectedItems.put(1, 0);
        selectedItems.put(2, 0);
        selectedItems.put(5, 0);


        // 滤镜图标列表
        this.filterIconsList = (RecyclerView) this.findViewById(R.id.rv_filter_icons);
        this.filterIconsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        this.filterIconsList.addItemDecoration(new StaggeredSpaceDecoration(0));

        //总的美颜及滤镜布局
        beautyAndFilterOptions = (RelativeLayout) this.findViewById(R.id.rv_beauty_and_filter_options);

        //贴纸数据列表
        stickers = BeautyFileUtils.getStickerList();
        beautyOptionsList = (RecyclerView) this.findViewById(R.id.rv_beauty_options);
        beautyOptionsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        beautyOptionsList.addItemDecoration(new StaggeredSpaceDecoration(0));
        // Entries are added by position so list index equals category number, 0 through 5.
        categories = new ArrayList<>();
        categories.add(0, new FilterCategory("基础美颜"));
        categories.add(1, new FilterCategory("美形"));
        categories.add(2, new FilterCategory("微整形"));
        categories.add(3, new FilterCategory("美妆"));
        categories.add(4, new FilterCategory("滤镜"));
        categories.add(5, new FilterCategory("调整"));
        // The strip shows four categories. Display positions 0, 1, 2 and 3 are categories 0, 1, 4
        // and 5, the same mapping the category click handler applies.
        ArrayList<FilterCategory> displayCategories = new ArrayList<>();
        displayCategories.add(categories.get(0));
        displayCategories.add(categories.get(1));
        displayCategories.add(categories.get(4));
        displayCategories.add(categories.get(5));
        categoryAdapter = new CategoryAdapter(displayCategories, this.context);
        beautyOptionsList.setAdapter(categoryAdapter);


        // Each filter group is loaded by name, and each gets its own FilterAdapter below, stored
        // under the same name.
        ArrayList<FilterItem> portraitFilters = FilterLoader.loadFilters(this.context, "filter_portrait");
        filterItems.put("filter_portrait", portraitFilters);
        ArrayList<FilterItem> sceneryFilters = FilterLoader.loadFilters(this.context, "filter_scenery");
        filterItems.put("filter_scenery", sceneryFilters);
        ArrayList<FilterItem> stillLifeFilters = FilterLoader.loadFilters(this.context, "filter_still_life");
        filterItems.put("filter_still_life", stillLifeFilters);
        ArrayList<FilterItem> foodFilters = FilterLoader.loadFilters(this.context, "filter_food");
        filterItems.put("filter_food", foodFilters);

        filterAdapters.put("filter_portrait", new FilterAdapter(filterItems.get("filter_portrait"), this.context));
        filterAdapters.put("filter_scenery", new FilterAdapter(filterItems.get("filter_scenery"), this.context));
        filterAdapters.put("filter_still_life", new FilterAdapter(filterItems.get("filter_still_life"), this.context));
        filterAdapters.put("filter_food", new FilterAdapter(filterItems.get("filter_food"), this.context));

        this.filterIconsLayout = (RelativeLayout) this.findViewById(R.id.rl_filter_icons);
        this.filterGroupsLayout = (LinearLayout) this.findViewById(R.id.ll_filter_groups);
        this.portraitGroupLayout = (LinearLayout) this.findViewById(R.id.ll_filter_group_portrait);
        this.portraitGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPortraitFilters();
            }
        });
        this.filterGroupIcon = (ImageView) this.findViewById(R.id.iv_filter_group);
        // Tapping the group icon leaves the icon grid and returns to the group chooser, hiding the
        // strength slider as well.
        this.filterGroupIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filterGroupsLayout.setVisibility(View.VISIBLE);
                filterIconsLayout.setVisibility(View.INVISIBLE);
                filterStrengthLayout.setVisibility(View.INVISIBLE);
            }
        });

        this.filterGroupLabel = (TextView) this.findViewById(R.id.tv_filter_group);
        this.filterStrengthText = (TextView) findViewById(R.id.tv_filter_strength);
        this.filterStrengthLayout = (RelativeLayout) findViewById(R.id.rv_filter_strength);
        this.filterStrengthSeekBar = this.findViewById(R.id.sb_filter_strength);

        //初始化滤镜进度条
        this.filterStrengthSeekBar.setProgress(filterProgress);
        this.filterStrengthText.setText(String.valueOf(filterProgress));
        this.filterStrengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Acts only while the filter category is current. It does not check fromUser, so
                // programmatic progress changes in that category also dispatch.
                if (selectedCategory == 4) {
                    // Progress is sent as a fraction, so 65 becomes 0.65f.
                    setFilterStrength(progress / 100.0f);
                    filterStrengthText.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The portrait adapter is attached at start so a restored selection is visible when the
        // grid opens.
        this.filterIconsList.setAdapter(filterAdapters.get("filter_portrait"));
    }

    /**
     * Swaps the group chooser for the portrait icon grid. The strength slider is shown only when
     * the portrait group holds a real selection, not the position 0 "no filter" entry.
     */
    private void showPortraitFilters() {
        this.filterGroupsLayout.setVisibility(View.INVISIBLE);
        this.filterIconsLayout.setVisibility(View.VISIBLE);
        if (this.selectedGroup == 0 && this.selectedPortraitIndex != -1) {
            this.filterStrengthLayout.setVisibility(View.VISIBLE);
        }
        // A fresh layout manager is set on each call before the portrait adapter is reattached.
        this.filterIconsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        this.filterIconsList.setAdapter(filterAdapters.get("filter_portrait"));
    }


    /**
     * The parameter shadows the field. this.categories gets the sticker category at slot 6, and
     * the passed list gets the same entry appended.
     */
    private void addStickerCategory(ArrayList<FilterCategory> categories) {
        if (stickers != null && stickers.size() > 0) {
            // add at index 6 needs exactly six entries already in the field list, as
            // initBeautyLists leaves it. A shorter list throws IndexOutOfBoundsException.
            this.categories.add(6, new FilterCategory("美颜贴纸"));
            // Stickers are laid out in a six-column grid.
            stickerList.setLayoutManager(new GridLayoutManager(context, 6));
            stickerAdapter = new BeautyStickerAdapter(stickers, getContext());
            stickerAdapter.setOnItemClickListener(view -> onStickerClick(view));
            categories.add(this.categories.get(6));
        }

    }

    private void onStickerClick(View view) {
        // The row's tag carries its adapter position as a string.
        int tag = Integer.parseInt(view.getTag().toString());
        BeautyStickerItem beautyStickerItem = stickerAdapter.getItem(tag);
        // A sticker already downloading is ignored apart from the toast.
        if (beautyStickerItem != null && beautyStickerItem.state == StickerState.LOADING_STATE) {
            ToastUtils.showText("正在下载，请稍后点击!");
            return;
        }
        // Selecting first matters for the NORMAL case. The row stays selected while downloading,
        // and downloadSticker checks getSelectedPosition to decide whether to apply the sticker
        // when the download finishes.
        stickerAdapter.select(tag);
        if (beautyStickerItem.state == StickerState.DONE_STATE) {
            stickerAdapter.deselect(tag);
            // 代表已经下载了，设置贴纸
            beautyCallback.setSticker(beautyStickerItem.path);
        } else if (beautyStickerItem.state == StickerState.NORMAL_STATE) {
            // 代表需要下载，设置为下载状态并通知，通知更新UI
            beautyStickerItem.state = StickerState.LOADING_STATE;
            stickerAdapter.notifyItemChanged(tag);
            downloadSticker(beautyStickerItem, tag);
        }
    }

    private void downloadSticker(BeautyStickerItem beautyStickerItem, int position) {
        if (beautyStickerItem == null) {
            ToastUtils.showText("下载失败");
            return;
        }
        // The target file goes under the "newEngine" sticker folder, named from the download URL.
        String path = BeautyFileUtils.buildStickerPath("newEngine", beautyStickerItem.getNameByUrl());
        // The download runs on the IO scheduler and results are observed on the Android main
        // thread, so the adapter updates below run on the UI thread.
        RxHttp.get(beautyStickerItem.fileurl).asDownload(path).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Progress<String>>() {
            @Override
            public void onResult(Progress<String> result) {
                // Only when result.isCompleted() is true is the item marked DONE, with result.getResult() as its
                // path.
                if (result.isCompleted()) {
                    beautyStickerItem.path = result.getResult();
                    beautyStickerItem.state = StickerState.DONE_STATE;
                    if (stickerAdapter != null) {
                        // The sticker is applied only if its row is still the selected one. If the
                        // user picked another row meanwhile, the finished row is just redrawn in
                        // its done state.
                        if (stickerAdapter.getSelectedPosition() == position) {
                            stickerAdapter.deselect(position);
                            // 代表已经下载了，设置贴纸
                            beautyCallback.setSticker(beautyStickerItem.path);
                        } else {
                            stickerAdapter.notifyItemChanged(position);
                        }
                    }
                    Log.e(TAG, "onNext: " + result.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The partial file is removed and the item goes back to NORMAL, so the next tap
                // starts a new download.
                BeautyFileUtils.deleteFileOnExit(path);
                beautyStickerItem.state = StickerState.NORMAL_STATE;
                stickerAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 判断当前选中的微整形项是否需要换算进度
     */
    private boolean isSliderAdjustable() {
        // Reads the selected position for the current category. This is only valid for categories
        // 0, 1, 2 and 5, the keys selectedItems holds.
        int selectedItem = selectedItems.get(selectedCategory);
        // Combined with the category check, this is true only in category 2 for items 1, 2, 5, 7,
        // 8, 9 and 10. Those items go through the progress-to-value conversion.
        boolean result = selectedItem != 0 && selectedItem != 4 && selectedItem != 6 && selectedItem != 11 && selectedItem != 12 && selectedItem != 13 && selectedItem != 14 && selectedItem != 15 && selectedItem != 3 && selectedItem != 16;
        return result && 2 == selectedCategory;
    }

    /**
     * 判断所有美颜项中是否有不为0的值
     */
    private boolean hasNonZeroBeauty() {
        // Stops at the first non-zero item value across all four lists. It returns false when
        // every value is 0.
        Iterator<Map.Entry<String, ArrayList<BeautyItem>>> iterator = beautyItemsByCategory.entrySet().iterator();
        while (iterator.hasNext()) {
            ArrayList<BeautyItem> value = iterator.next().getValue();
            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).getValue() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the item options and the item slider. When the filter category is current it instead
     * opens on the filter group chooser, with the icons and strength slider hidden, even if a
     * filter was chosen earlier.
     */
    public void showPanel() {
        this.baseOptionsGroup.setVisibility(View.VISIBLE);
        this.itemSeekBar.setVisibility(View.VISIBLE);
        if (this.selectedCategory == 4) {
            this.baseOptionsGroup.setVisibility(View.INVISIBLE);
            this.filterGroupsLayout.setVisibility(View.VISIBLE);
            this.filterIconsLayout.setVisibility(View.INVISIBLE);
            this.filterStrengthLayout.setVisibility(View.INVISIBLE);
            this.itemSeekBar.setVisibility(View.INVISIBLE);
        }

        beautyAndFilterOptions.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void bindListeners() {

        filterAdapters.get("filter_portrait").setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The portrait group is cleared before each selection, so only the new choice ends
                // up highlighted.
                resetPortraitGroup();
                int index = Integer.parseInt(v.getTag().toString());
                filterAdapters.get("filter_portrait").setSelectedPosition(index);
                selectedGroup = 0;
                // Cleared here so that tapping position 0 leaves no recorded selection, and
                // showPortraitFilters then keeps the strength slider hidden.
                selectedPortraitIndex = -1;
                // Position 0 sends an empty name and path, which is how "no filter" is dispatched.
                if (index == 0) {
                    String effectName = "";
                    String effectPath = "";
                    dispatchFilter(effectName, effectPath);
                } else {
                    FilterItem item = filterItems.get("filter_portrait").get(index);
                    dispatchFilter(item.name, item.path);
                    // Recording the position lets showPortraitFilters show the strength slider
                    // when the grid is reopened.
                    selectedPortraitIndex = index;
                    filterStrengthLayout.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.iv_filter_group_portrait)).setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_selected));
                    ((TextView) findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#c460e1"));
                }
                filterAdapters.get("filter_portrait").notifyDataSetChanged();
            }
        });

        this.categoryAdapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.parseInt(v.getTag().toString());
                categoryAdapter.setSelectedPosition(index);
                // 将显示位置映射为分类编号
                if (index == 2) {
                    index = 4;
                } else if (index == 3) {
                    index = 5;
                } else if (index == 4) {
                    index = 6;
                }
                selectedCategory = index;

                filterGroupsLayout.setVisibility(View.INVISIBLE);
                baseOptionsGroup.setVisibility(View.VISIBLE);

                // Makeup, filters and stickers have no item slider. For the other categories,
                // effectType is refreshed and the slider is moved to the stored value of that
                // category's selected item.
                if (selectedCategory == 3 || selectedCategory == 4 || selectedCategory == 6) {
                    itemSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    mapEffectType(selectedCategory, selectedItems.get(selectedCategory));
                    itemSeekBar.setVisibility(View.VISIBLE);
                    // In category 2, every item except 0 and 3 is converted with valueToProgress
                    // here. In the other categories the value is used as the progress directly.
                    if (selectedCategory == 2 && selectedItems.get(selectedCategory) != 0 && selectedItems.get(selectedCategory) != 3) {
                        itemSeekBar.getSeekBar().setProgress(EffectUtils.valueToProgress(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItems.get(index)).getValue()));
                    } else {
                        itemSeekBar.getSeekBar().setProgress(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItems.get(index)).getValue());//初始化进度条
                    }
                    // The indicator shows the stored item value, not the converted slider
                    // position.
                    itemSeekBar.updateIndicator(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(selectedItems.get(index)).getValue());//初始化进度显示

                }
                // The filter and sticker views are hidden first and then re-shown only for the
                // categories that use them below.
                filterIconsLayout.setVisibility(View.INVISIBLE);
                filterStrengthLayout.setVisibility(View.INVISIBLE);
                baseBeautyList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                if (index == 0) {
                    baseBeautyList.setAdapter(beautyAdapters.get("baseBeauty"));
                } else if (index == 1) {
                    baseBeautyList.setAdapter(beautyAdapters.get("professionalBeauty"));
                } else if (index == 2) {
                    baseBeautyList.setAdapter(beautyAdapters.get("microBeauty"));

                } else if (index == 3) {
                    baseOptionsGroup.setVisibility(View.INVISIBLE);
                } else if (index == 4) {
                    showPortraitFilters();
                    baseOptionsGroup.setVisibility(View.INVISIBLE);
                } else if (index == 5) {
                    baseBeautyList.setAdapter(beautyAdapters.get("adjustBeauty"));
                } else if (index == 6 && stickerAdapter != null) {
                    baseBeautyList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.VISIBLE);
                    if (stickerList.getAdapter() == null) {
                        stickerList.setAdapter(stickerAdapter);
                    }
                }

                // Redraws the strip so the highlight moves to the tapped category.
                categoryAdapter.notifyDataSetChanged();
            }
        });

        // Each of the four beauty adapters gets its own listener that captures it. The listener
        // uses selectedCategory at click time, which matches the adapter because baseBeautyList
        // shows only the current category's adapter.
        for (Map.Entry<String, BeautyAdapter> entry : this.beautyAdapters.entrySet()) {
            BeautyAdapter adapter = entry.getValue();
            adapter.setOnItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = Integer.parseInt(v.getTag().toString());

                    adapter.setSelectedPosition(index);
                    // Storing the position routes later slider drags and category switches to this
                    // item.
                    selectedItems.put(selectedCategory, index);
                    if (isSliderAdjustable()) {
                        // setProgress reaches the slider listener with fromUser false, so moving
                        // the slider here dispatches nothing until the user drags it.
                        itemSeekBar.getSeekBar().setProgress(EffectUtils.valueToProgress(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(index).getValue()));
                    } else {
                        itemSeekBar.getSeekBar().setProgress(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(index).getValue());//初始化进度条
                    }
                    itemSeekBar.updateIndicator(beautyItemsByCategory.get(categoryKeys.get(selectedCategory)).get(index).getValue());//初始化进度显示


                    mapEffectType(selectedCategory, index);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Puts the portrait group back to its unselected look: unselected icon, white label, no
     * highlighted row and the strength slider hidden. It runs before every new portrait selection
     * and before a restore.
     */
    private void resetPortraitGroup() {
        ((ImageView) this.findViewById(R.id.iv_filter_group_portrait)).setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_unselected));
        ((TextView) this.findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#ffffff"));
        // -1 leaves no row highlighted in the portrait grid.
        filterAdapters.get("filter_portrait").setSelectedPosition(-1);
        filterAdapters.get("filter_portrait").notifyDataSetChanged();
        filterStrengthLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns a category number and item position into the effect type number sent with
     * setBeautyValue. A category or position with no case leaves effectType unchanged. For
     * example, category 1 position 1 sets 5.
     */
    private void mapEffectType(int selectedCategory, int index) {
        switch (selectedCategory) {
            case 0:
                switch (index) {
                    case 0:
                        effectType = 4;
                        break;
                    case 1:
                        effectType = 1;
                        break;
                    case 2:
                        effectType = 3;
                        break;
                    case 3:
                        effectType = 10;
                        break;
                }
                break;
            case 1:
                switch (index) {
                    case 0:
                        effectType = 6;
                        break;
                    case 1:
                        effectType = 5;
                        break;
                    case 2:
                        effectType = 7;
                        break;
                    case 3:
                        effectType = 11;
                        break;
                    case 4:
                        effectType = 12;
                        break;
                }
                break;
            case 2:
                switch (index) {
                    case 0:
                        effectType = 16;
                        break;
                    case 1:
                        effectType = 12;
                        break;
                    case 2:
                        effectType = 15;
                        break;
                    case 3:
                        effectType = 25;
                        break;
                    case 4:
                        effectType = 10;
                        break;
                    case 5:
                        effectType = 11;
                        break;
                    case 6:
                        effectType = 20;
                        break;
                    case 7:
                        effectType = 13;
                        break;
                    case 8:
                        effectType = 14;
                        break;
                    case 9:
                        effectType = 17;
                        break;
                    case 10:
                        effectType = 18;
                        break;
                    case 11:
                        effectType = 19;
                        break;
                    case 12:
                        effectType = 21;
                        break;
                    case 13:
                        effectType = 22;
                        break;
                    case 14:
                        effectType = 23;
                        break;
                    case 15:
                        effectType = 24;
                        break;
                    case 16:
                        effectType = 27;
                        break;
                }
                break;
            // Category 5 is the adjust list, whose three positions map to 8, 9 and 14.
            case 5:
                switch (index) {
                    case 0:
                        effectType = 8;
                        break;
                    case 1:
                        effectType = 9;
                        break;
                    case 2:
                        effectType = 14;
                        break;
                }
                break;
        }
    }


    //滤镜恢复
    public void restorePortraitFilter() {
        // Works out the saved portrait filter from filterName and applies it, highlighting the
        // group and row. It is public so it can be rerun after construction.
        resetPortraitGroup();
        if (filterItems.get("filter_portrait").size() > 0) {
            // The loop does not stop at a match, so the last matching name wins.
            // selectedPortraitIndex is not cleared first, so with no match it keeps its earlier
            // value.
            for (int i = 0; i < filterItems.get("filter_portrait").size(); i++) {
                String name = filterItems.get("filter_portrait").get(i).name;
                Log.i("XYZ", "name=" + name);
                // A null or empty saved name falls back to matching "babypink".
                if (name.equals(TextUtils.isEmpty(filterName) ? "babypink" : filterName)) {
                    selectedPortraitIndex = i;
                }
            }
            // The > 0 test excludes both -1 (nothing found) and position 0, the "no filter" entry.
            if (selectedPortraitIndex > 0) {
                selectedGroup = 0;
                filterAdapters.get("filter_portrait").setSelectedPosition(selectedPortraitIndex);
                FilterItem filterItem = filterItems.get("filter_portrait").get(selectedPortraitIndex);
                // This reaches only a callback that is already set. To actually send the restored
                // filter, this method has to run after setSenceBeautyCallBack.
                dispatchFilter(filterItem.name, filterItem.path);
                ((ImageView) this.findViewById(R.id.iv_filter_group_portrait)).setImageDrawable(getResources().getDrawable(R.drawable.icon_portrait_selected));
                ((TextView) this.findViewById(R.id.tv_filter_group_portrait)).setTextColor(Color.parseColor("#c460e1"));
                filterAdapters.get("filter_portrait").notifyDataSetChanged();
            }
        }
    }


    /**
     * Each dispatch helper below checks this field for null, so value, strength and filter changes
     * are dropped until it is set.
     */
    public void setSenceBeautyCallBack(BeautyCallback beautyCallback) {
        this.beautyCallback = beautyCallback;
    }

    /**
     * 设置美颜
     */
    private void dispatchBeautyValue(int type, float value) {
        if (beautyCallback != null) {
            beautyCallback.setBeautyValue(type, value);
        }
    }

    /**
     * 设置滤镜强度
     */
    private void setFilterStrength(float value) {
        if (beautyCallback != null) {
            beautyCallback.setFilterStrength(value);
        }
    }

    /**
     * 设置滤镜
     */
    private void dispatchFilter(String name, String path) {
        if (beautyCallback != null) {
            beautyCallback.setFilter(name, path);
        }
    }


    private void loadSettings(AnchorBeautyType anchorBeautyType) {
        // With no saved object, beautyValues stays all 0, filterProgress stays 0 and filterName
        // stays null, which makes the filter restore fall back to "babypink".
        if (anchorBeautyType == null) {
            return;
        }

        HashMap<Integer, Float> beautyMap = anchorBeautyType.getBeautyArray();

        // Each key is an effect type, and toBeautyIndex picks its slot. A key of 6 with value 0.2
        // sets beautyValues[4], so professional item 0 starts at 20. A key with no case in
        // toBeautyIndex lands in slot 0.
        for (int i : beautyMap.keySet()) {
            beautyValues[toBeautyIndex(i)] = beautyMap.get(i);
        }

        // The saved strength fraction is scaled to slider units, so 0.65 becomes 65.
        filterProgress = ((int) (100 * anchorBeautyType.getFilterValue()));
        filterName = anchorBeautyType.getFilterName();
        stickerPath = anchorBeautyType.getStickerPath();
    }

    /**
     * Inverse of mapEffectType for categories 0, 1 and 5. Type 6 gives slot 4, which is
     * professional item 0, and type 14 gives slot 11, which is adjust item 2. Type 4, base item 0,
     * has no case and relies on the default 0. Every result is 0–11, inside beautyValues.
     */
    private int toBeautyIndex(int effectType) {
        int index = 0;
        switch (effectType) {
            case 1:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
            case 5:
                index = 5;
                break;
            case 6:
                index = 4;
                break;
            case 7:
                index = 6;
                break;
            case 8:
                index = 9;
                break;
            case 9:
                index = 10;
                break;
            case 10:
                index = 3;
                break;
            case 11:
                index = 7;
                break;
            case 12:
                index = 8;
                break;
            case 14:
                index = 11;
                break;
        }
        return index;
    }

}
