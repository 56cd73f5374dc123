/*
 * Shows the anchor certification screen as one of two fragments in R.id.root, picked by the int
 * "type" extra that start puts on the Intent. onCreate reads that extra and calls
 * showCurrentFragment, which sets the title and swaps in the matching fragment, creating each
 * fragment at most once per activity instance.
 */
package com.tg.live.ui.module.anchorVerificationInfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.activity.ToolBarActivity;
import com.tg.live.ui.module.anchorVerificationInfo.fragment.CertifiedIngFragment;
import com.tg.live.ui.module.anchorVerificationInfo.fragment.StartCertifiedFragment;

/**
 * 主播认证
 */
public class CertifiedActivity extends ToolBarActivity {


    /**
     * Values for the "type" extra; TYPE_START picks the start fragment, and any other value that
     * reaches showCurrentFragment picks the reviewing fragment.
     */
    public static final int TYPE_ING = 2;
    public static final int TYPE_START = 1;



    private FragmentManager fragmentManager;
    private int type;

    private StartCertifiedFragment startFragment;
    private CertifiedIngFragment ingFragment;

    private void setTypeIng() {
        type = TYPE_ING;
    }


    private void showCurrentFragment() {
        if (type == TYPE_START) {
            setTitle(R.string.title_certified);
            if (startFragment == null) {
                startFragment = new StartCertifiedFragment();
            }
            // replace removes whatever sits in R.id.root first, and commitAllowingStateLoss lets
            // the commit run even after the activity state is saved, at the cost of the change
            // possibly being lost on restore.
            fragmentManager.beginTransaction().replace(R.id.root, startFragment, StartCertifiedFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            setTitle(R.string.reviewing);
            if (ingFragment == null) {
                ingFragment = new CertifiedIngFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.root, ingFragment, CertifiedIngFragment.class.getSimpleName()).commitAllowingStateLoss();

        }
    }



    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CertifiedActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified);
        fragmentManager = getSupportFragmentManager();

        // A missing extra gives 0; 0 or less shows no fragment and only sets type to TYPE_ING,
        // while for example 2 shows the reviewing fragment.
        type = getIntent().getIntExtra("type",0);
        if (type >0)
            showCurrentFragment();
        else
            setTypeIng();


    }

    @Override
    public String initTitle() {
        return null;
    }








}
