/*
 * The fragment parses eight comma-separated values from SpUtil in onCreate into plain fields.
 * onViewCreated pushes each value into its control, and those controls report back through
 * onClick, the blur-level lambdas, the filter adapter callback and onProgressChanged, which update
 * the fields and call the matching BeautyHost setter. onDismiss joins the fields in the same order
 * and stores them under the same key. The five top tabs switch which of five panels is visible.
 * The controls are seeded from the fields, so onCreate has to run before onViewCreated.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zalveren.ChatRoom.R;
import com.tg.agora.faceunity.BeautyHost;
import com.tg.agora.faceunity.view.FilterAdapter;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.SpUtil;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Bottom-aligned dialog that edits eight beauty settings. It forwards every change to a BeautyHost
 * and keeps the values in SpUtil between showings.
 */
public class SkinBeautyDFNew extends BaseDialogFragment
        implements DiscreteSeekBar.OnProgressChangeListener {
    @BindViews({R.id.blur_level0, R.id.blur_level1, R.id.blur_level2, R.id.blur_level3,
            R.id.blur_level4, R.id.blur_level5, R.id.blur_level6})
    View[] mBlurLevelViews;
    @BindView(R.id.effect_recycle_view)
    RecyclerView mEffectRecyclerView;
    @BindView(R.id.ll_blur)
    View mLlBlur;
    @BindView(R.id.cl_white)
    View mClWhite;
    @BindView(R.id.cl_red)
    View mClRuddy;
    @BindView(R.id.lin_face_shape)
    View mLlFaceShapeSelect;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.tv_blur)
    TextView mTvBlur;
    @BindView(R.id.tv_skin_white)
    TextView mTvSkinWhite;
    @BindView(R.id.tv_ruddy)
    TextView mTvRuddy;
    @BindView(R.id.tv_beauty_face_shape)
    TextView mTvFaceShape;
    @BindView(R.id.seek_bar_white)
    DiscreteSeekBar mWhiteSeekBar;
    @BindView(R.id.seek_bar_red)
    DiscreteSeekBar mRuddySeekBar;
    @BindView(R.id.seek_bar_cheek_thin)
    DiscreteSeekBar mCheekThinSeekBar;
    @BindView(R.id.seek_bar_big_eye)
    DiscreteSeekBar mBigEyeSeekBar;
    @BindView(R.id.seek_bar_face_shape)
    DiscreteSeekBar mFaceShapeSeekBar;
    @BindViews(value = {R.id.tv_face_goddess, R.id.tv_face_online_hot, R.id.tv_face_natura, R.id.tv_face_default})
    TextView[] mTvFaceShapeArray;

    /**
     * Stays null when no fragment is tagged "VideoCallFragment" or when that fragment does not
     * implement BeautyHost.
     */
    private BeautyHost beautyHost;


    /**
     * These eight fields mirror the persisted string field for field and are what onDismiss writes
     * back.
     */
    private String filterName;
    private int blurLevel;
    private int whiteLevel;
    private int ruddyLevel;
    private int faceShapeIndex;
    private int faceShapeLevel;
    private int bigEyeLevel;
    private int cheekThinLevel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is found by fragment tag in the activity's support fragment manager, not passed
        // in through arguments.
        Fragment beautyHostFragment = getActivity().getSupportFragmentManager().findFragmentByTag("VideoCallFragment");
        if (beautyHostFragment instanceof BeautyHost) {
            beautyHost = (BeautyHost) beautyHostFragment;
        }

        // filter,blur,white,ruddy,faceShapeIndex,faceShape,bigEye,cheekThin
        String param = SpUtil.get("beauty_params_new", "origin,6,50,50,3,50,50,50");
        // With the default string, the parts give filter "origin", blur 6, white 50, ruddy 50,
        // face-shape index 3 (the default tab), face shape 50, big eye 50 and cheek thin 50. A
        // stored string with fewer than eight parts throws on indexing, and a non-numeric part
        // throws NumberFormatException.
        String[] params = param.split(",");

        filterName = params[0];
        blurLevel = Integer.valueOf(params[1]);
        whiteLevel = Integer.valueOf(params[2]);
        ruddyLevel = Integer.valueOf(params[3]);
        faceShapeIndex = Integer.valueOf(params[4]);
        faceShapeLevel = Integer.valueOf(params[5]);
        bigEyeLevel = Integer.valueOf(params[6]);
        cheekThinLevel = Integer.valueOf(params[7]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_beauty_df_new, container, false);
        // Binding goes through SkinBeautyDFNew_ViewBinding, which fills every @BindView field and
        // wires the @OnClick views to onClick.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The field order must match the parse order in onCreate, or values load into the wrong
        // settings on the next showing.
        String save = filterName + "," + blurLevel + "," + whiteLevel + "," + ruddyLevel + "," +
                faceShapeIndex + "," + faceShapeLevel + "," + bigEyeLevel + "," + cheekThinLevel;
        SpUtil.put("beauty_params_new", save);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // With a zero dim amount the video behind the dialog keeps full brightness.
        attributes.dimAmount = 0.0f;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 215 dp is converted to pixels. At density 2.0 that is 430 px, at density 3.0 it is 645
        // px.
        attributes.height = (int) (215 * getResources().getDisplayMetrics().density);

        window.setAttributes(attributes);
    }

    /**
     * The first five ids are top tabs that switch the visible panel. The last four pick a
     * face-shape preset and forward its index to the host.
     */
    @OnClick({R.id.tv_filter, R.id.tv_blur, R.id.tv_skin_white, R.id.tv_ruddy, R.id.tv_beauty_face_shape,
            R.id.tv_face_goddess, R.id.tv_face_online_hot, R.id.tv_face_natura, R.id.tv_face_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
                highlightTab(mTvFilter);
                showPanel(mEffectRecyclerView);
                break;
            case R.id.tv_blur:
                highlightTab(mTvBlur);
                showPanel(mLlBlur);
                break;
            case R.id.tv_skin_white:
                highlightTab(mTvSkinWhite);
                showPanel(mClWhite);
                break;
            case R.id.tv_ruddy:
                highlightTab(mTvRuddy);
                showPanel(mClRuddy);
                break;
            case R.id.tv_beauty_face_shape:
                highlightTab(mTvFaceShape);
                showPanel(mLlFaceShapeSelect);
                break;

            case R.id.tv_face_goddess:
                selectFaceShapeTab(mTvFaceShapeArray[0]);
                setFaceShapeIndex(0);
                break;

            case R.id.tv_face_online_hot:
                selectFaceShapeTab(mTvFaceShapeArray[1]);
                setFaceShapeIndex(1);
                break;

            case R.id.tv_face_natura:
                selectFaceShapeTab(mTvFaceShapeArray[2]);
                setFaceShapeIndex(2);
                break;

            case R.id.tv_face_default:
                selectFaceShapeTab(mTvFaceShapeArray[3]);
                setFaceShapeIndex(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter preselects the saved filter, and each later selection goes through
        // setFilterName, so the field and the host change together.
        final FilterAdapter filterAdapter = new FilterAdapter();
        filterAdapter.setSelectedFilter(filterName);
        filterAdapter.setOnFilterSelected(this::setFilterName);
        mEffectRecyclerView.setAdapter(filterAdapter);

        // Only the tab colour is set here and showPanel is not called, so the layout decides which
        // panel is visible at first.
        highlightTab(mTvFilter);
        for (int i = 0; i < mBlurLevelViews.length; i++) {
            // The lambda needs an effectively final copy of the loop index to capture as its blur
            // level.
            final int level = i;
            mBlurLevelViews[i].setOnClickListener(v -> {
                selectBlurLevelView(v);
                setBlurLevel(level);
            });
        }
        // The listeners are attached before the setProgress calls below, so any progress callback
        // those calls raise reaches onProgressChanged with fromUser false.
        mWhiteSeekBar.setOnProgressChangeListener(this);
        mRuddySeekBar.setOnProgressChangeListener(this);
        mFaceShapeSeekBar.setOnProgressChangeListener(this);
        mCheekThinSeekBar.setOnProgressChangeListener(this);
        mBigEyeSeekBar.setOnProgressChangeListener(this);

        setFilterName(filterName);
        mBlurLevelViews[blurLevel].performClick();
        mWhiteSeekBar.setProgress(whiteLevel);
        mRuddySeekBar.setProgress(ruddyLevel);
        // The click goes through the bound listener into onClick, which highlights the tab and
        // calls setFaceShapeIndex with the saved index.
        mTvFaceShapeArray[faceShapeIndex].performClick();
        mFaceShapeSeekBar.setProgress(faceShapeLevel);
        mCheekThinSeekBar.setProgress(cheekThinLevel);
        mBigEyeSeekBar.setProgress(bigEyeLevel);
    }

    /**
     * Every tab is cleared first, so exactly one face-shape tab ends up selected even when the
     * same one is clicked twice.
     */
    private void selectFaceShapeTab(TextView tv) {
        for (TextView temp : mTvFaceShapeArray) {
            temp.setSelected(false);
        }

        tv.setSelected(true);
    }

    private void selectBlurLevelView(View blurLevelView) {
        for (View child : mBlurLevelViews) {
            child.setSelected(false);
        }
        blurLevelView.setSelected(true);
    }

    /**
     * All five panels are hidden before the chosen one is shown, so at most one panel is visible.
     */
    private void showPanel(View view) {
        mEffectRecyclerView.setVisibility(View.GONE);
        mLlBlur.setVisibility(View.GONE);
        mClWhite.setVisibility(View.GONE);
        mClRuddy.setVisibility(View.GONE);
        mLlFaceShapeSelect.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Every tab goes back to white and only the chosen tab gets the accent colour.
     */
    private void highlightTab(TextView tv) {
        mTvFilter.setTextColor(Color.WHITE);
        mTvBlur.setTextColor(Color.WHITE);
        mTvSkinWhite.setTextColor(Color.WHITE);
        mTvRuddy.setTextColor(Color.WHITE);
        mTvFaceShape.setTextColor(Color.WHITE);
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
    }


    protected void setFilterName(String filterName) {
        this.filterName = filterName;
        beautyHost.setFilterName(filterName);
    }

    protected void setFaceShapeIndex(int index) {
        faceShapeIndex = index;
        beautyHost.setFaceShapeIndex(index);
    }

    protected void setBlurLevel(int level) {
        this.blurLevel = level;
        beautyHost.setBlurLevel(level);
    }

    /**
     * Here and in the four setters below, the second argument comes from onProgressChanged, which
     * always passes 100.
     */
    protected void setWhiteBeauty(int level, int sharp) {
        beautyHost.setWhiteBeauty(level, sharp);
    }

    protected void setRuddyBeauty(int level, int sharp) {
        beautyHost.setRuddyBeauty(level, sharp);
    }

    protected void setFaceShape(int level, int sharp) {
        beautyHost.setFaceShape(level, sharp);
    }

    protected void setCheekThin(int level, int sharp) {
        beautyHost.setCheekThin(level, sharp);
    }

    protected void setBigEye(int level, int sharp) {
        beautyHost.setBigEye(level, sharp);
    }

    /**
     * Every change is forwarded to the host, but a field is overwritten only when the user moved
     * the bar. Programmatic restores already hold the field's value. For example, dragging the
     * white bar to 70 sets whiteLevel to 70 and calls setWhiteBeauty(70, 100), and onDismiss then
     * saves 70.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar_white:
                if (fromUser) {
                    whiteLevel = value;
                }
                setWhiteBeauty(value, 100);
                break;
            case R.id.seek_bar_red:
                if (fromUser) {
                    ruddyLevel = value;
                }
                setRuddyBeauty(value, 100);
                break;
            case R.id.seek_bar_cheek_thin:
                if (fromUser) {
                    cheekThinLevel = value;
                }
                setCheekThin(value, 100);
                break;
            case R.id.seek_bar_big_eye:
                if (fromUser) {
                    bigEyeLevel = value;
                }
                setBigEye(value, 100);
                break;
            case R.id.seek_bar_face_shape:
                if (fromUser) {
                    faceShapeLevel = value;
                }
                setFaceShape(value, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Touch start and stop need no handling, because every value change already arrives through
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
