/*
 * Plays a one-shot daily sign-in reward dialog: it looks up today's cash amount in the sign
 * manager's task, shows it, and runs several frame animations plus a timed series of updates on a
 * custom layout. A background thread posts eight layout updates through the main handler. When the
 * layout reports that its animation has ended, the dialog closes itself 1.5 seconds later. Tapping
 * the layout closes it at once, and every dismissal posts an EventPushTip on the event bus.
 */
package com.tg.live.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.manager.SignManager;
import com.tg.live.entity.SignData;
import com.tg.live.entity.event.EventPushTip;
import com.tg.live.ui.view.DayCashLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DayCashDialogFragment extends DialogFragment implements View.OnClickListener, DayCashLayout.DayCashListener {

    private DayCashLayout dayCashLayout;
    private AnimationDrawable animation;
    private ImageView ivCash, ivLight, ivCenterStar, ivLeftStar, ivRightStar;

    /**
     * Measured height of ivCash, filled by measureHeight and passed to each addSb call.
     */
    private int ivCashHeight;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; the worker
     * thread uses it to run layout work back on that thread.
     */
    private Handler handler = new Handler();
    private TextView tvCash;
    /**
     * Today's reward amount; it stays null if no list entry matches the current day.
     */
    private String cashText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_day_cash, container, false);
        // requestWindowFeature must come before the dialog's content is set, and the dialog
        // already exists by the time a DialogFragment reaches onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_box_dialog);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment has no activity, setup is skipped entirely and the inflated layout
        // stays unpopulated.
        if (getActivity() == null || getActivity().getApplication() == null) {
            return;
        }
        initView(view);
        refreshCash();
    }

    /**
     * Scans every entry without stopping at the first match, so if two entries share today's day,
     * the later one's amount wins. Both day strings are parsed as integers, so an entry day of
     * "03" matches a task day of "3", and a non-numeric value throws NumberFormatException.
     */
    private void refreshCash() {
        List<SignData> list = SignManager.getInstance().getSignTask().getList();
        int day = Integer.parseInt(SignManager.getInstance().getSignTask().getDay());
        for (SignData data : list) {
            if (Integer.parseInt(data.getDay()) == day) {
                cashText = data.getNum();
            }
        }
        tvCash.setText(getString(R.string.sign_cash, cashText));
    }

    private void initView(View view) {
        tvCash = view.findViewById(R.id.tv_cash);
        ivLight = view.findViewById(R.id.iv_light);
        ivCenterStar = view.findViewById(R.id.iv_centerStar);
        ivRightStar = view.findViewById(R.id.iv_rightStar);
        ivLeftStar = view.findViewById(R.id.iv_leftStar);
        ivCash = view.findViewById(R.id.iv_cash);
        dayCashLayout = view.findViewById(R.id.sb_layout);
        // The layout reports onDayAnimationEnd to this fragment and also sends its clicks here.
        dayCashLayout.setOnDayListener(this);
        dayCashLayout.setOnClickListener(this);

        startLightAnimation();
        startCenterStarAnimation();
        startLeftStarAnimation();
        startRightStarAnimation();
        startCashAnimationThread();
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Each start method swaps in a frame-animation drawable and casts the background, so the
     * resource must be an animation-list. The animation field ends up holding whichever animation
     * was started last.
     */
    private void startLightAnimation() {
        ivLight.setBackgroundResource(R.drawable.signed_task_light);
        animation = (AnimationDrawable) ivLight.getBackground();
        measureHeight(ivCash);
        animation.start();
    }

    private void startCenterStarAnimation() {
        ivCenterStar.setBackgroundResource(R.drawable.day_task_centerstar);
        animation = (AnimationDrawable) ivCenterStar.getBackground();
        measureHeight(ivCash);
        animation.start();
    }

    private void startLeftStarAnimation() {
        ivLeftStar.setBackgroundResource(R.drawable.day_task_leftstar);
        animation = (AnimationDrawable) ivLeftStar.getBackground();
        measureHeight(ivCash);
        animation.start();
    }

    private void startRightStarAnimation() {
        ivRightStar.setBackgroundResource(R.drawable.day_task_rightstar);
        animation = (AnimationDrawable) ivRightStar.getBackground();
        measureHeight(ivCash);
        animation.start();
    }

    /**
     * Eight posts 80 ms apart, so the updates span about 640 ms. Each post is queued before the
     * sleep, so the first one is queued without delay. An interrupt logs the error and ends the
     * loop early.
     */
    private void startCashAnimationThread() {
        new Thread(() -> {
            for (int i = 0; i < 8; i++) {
                try {
                    handler.post(this::updateSb);
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }).start();
    }

    private void updateSb() {
        // Uses ivCashHeight as measured in initView with unspecified constraints, which gives
        // ivCash's natural height rather than its laid-out height.
        dayCashLayout.addSb(ivCashHeight);

    }

    private void measureHeight(ImageView imageView) {
        // Unspecified measure specs with size 0 let the view report the size it wants before any
        // layout pass has given it real bounds.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ivCashHeight = imageView.getMeasuredHeight();
    }

    @Override
    public void onDayAnimationEnd() {
        // Keeps the finished animation on screen for 1.5 s before closing. State loss is allowed
        // because the delayed call may run after the activity has saved its state.
        handler.postDelayed(this::dismissAllowingStateLoss, 1500);

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whether it comes from a tap or from the timed close.
        EventBus.getDefault().post(new EventPushTip());
    }

}
