/*
 * Lets the user choose feature tags for certified item 7 of the EditAuthenticationDataFragment set
 * as target fragment. Every tag from ConfigManager is shown as a checkable label in a flex layout,
 * and those parsed from the item's current topic start checked. Checking and unchecking a label
 * update selectedTags, and OK is enabled only while something is selected. On OK the tags are
 * sorted by id and joined back into the topic, the target row is refreshed, and the screen goes
 * back.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zalveren.ChatRoom.R;
import com.google.android.flexbox.FlexboxLayout;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.CertifiedData;
import com.tg.live.entity.FeatureTag;
import com.tg.live.manager.ConfigManager;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ListUtils;
import com.tg.live.ui.view.LabelTextView;

import java.util.ArrayList;
import java.util.Collections;

public class ImageLabelFragment extends BaseFragment {
    private Activity activity;
    @BindView(R.id.flex)
    FlexboxLayout mFlex;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Starts with the tags parsed from the topic; selectTag can drop an entry when a new tag is
     * checked.
     */
    private ArrayList<FeatureTag> selectedTags = new ArrayList<>();
    /**
     * Static, so shared by all instances; set in onViewCreated before initTags reads it.
     */
    private static int marginLeft;
    private static int marginTop;
    private CertifiedData certifiedData;

    /**
     * Builds one label per configured tag in SparseArray order, each with a left and top margin. A
     * label starts checked when its tag's id equals the id of an entry in selectedTags, so
     * preselection matches by id rather than by object.
     */
    private void initTags() {
        SparseArray<FeatureTag> map = ConfigManager.getInstance().getFeatureTags();
        for (int i = 0; i < map.size(); i++) {
            final FeatureTag tag = map.valueAt(i);
            final LabelTextView ltv = new LabelTextView(getActivity(), tag, false);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(marginLeft, marginTop, 0, 0);
            ltv.setLayoutParams(lp);
            mFlex.addView(ltv);
            if (ListUtils.isNotEmpty(selectedTags)) {//回显
                for (FeatureTag selected : selectedTags) {
                    if (tag.getId() == selected.getId()) {
                        ltv.setChecked(true);
                        break;
                    }
                }
            }
            // OK is enabled or disabled again after every check change.
            ltv.setOnCheckedChangeListener((view, isChecked) -> {
                if (isChecked) selectTag(tag);
                else selectedTags.remove(tag);
                mBtnOk.setEnabled(selectedTags.size() > 0);
            });
        }
        mBtnOk.setEnabled(selectedTags.size() > 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_tags, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Converts the margins from dp to pixels before initTags lays out the labels.
        marginLeft = ScreenUtil.dp2px(8f);
        marginTop = ScreenUtil.dp2px(15f);
        // The target fragment is cast to EditAuthenticationDataFragment, and item 7 is the one
        // whose topic holds the tags.
        EditAuthenticationDataFragment fragment = (EditAuthenticationDataFragment) getTargetFragment();
        if (fragment != null) {
            certifiedData = fragment.getCertifiedData(7);
        }
        ArrayList<FeatureTag> list = ConfigManager.getInstance().parseTags(certifiedData.getTopic());
        selectedTags.addAll(list);
        initTags();
    }

    @OnClick(R.id.btn_ok)
    public void submit() {
        // Sorting by ascending id gives the joined topic a fixed order whatever the tap order; for
        // example, ids 5 and then 2 are saved as 2, 5.
        Collections.sort(selectedTags, (r1,r2) -> r1.getId() - r2.getId());
        certifiedData.setTopic(ConfigManager.getInstance().joinTags(selectedTags));
        EditAuthenticationDataFragment fragment = (EditAuthenticationDataFragment) getTargetFragment();
        if (fragment != null) {
            // Redraws row 7 and rechecks the target's submit button before going back.
            fragment.notifyCertifiedItemChanged(7);
        }
        getActivity().onBackPressed();
    }

    /**
     * When two or more tags are already selected, the label whose tag id equals the first entry's
     * id is unchecked and index 0 is removed before the new tag is appended. For example, with A
     * and B selected, checking C unchecks A's label and removes index 0, and then C is added.
     */
    private void selectTag(final FeatureTag tag) {
        if (selectedTags.size() > 1) {
            for (int i = 0; i <= mFlex.getChildCount(); i++) {
                LabelTextView titleTextView = (LabelTextView) mFlex.getChildAt(i);

                if (selectedTags.get(0).getId() == titleTextView.getTagId()) {
                    titleTextView.setChecked(false);
                    break;
                }

            }
            selectedTags.remove(0);
        }
        selectedTags.add(tag);

    }
}
