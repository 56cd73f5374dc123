/*
 * Runs a dialog where the user opens boxes either one per tap or as an automatic chain, animates
 * each result, and scrolls a list of wins across the top. Each open is a round trip: a tap or the
 * auto-open timer calls OpenBoxCallback.onOpenRequested, and the result comes back through
 * setWinInfo, whose refreshWinText shows it and then drives openOneBox or showNextWinAnim. The
 * shared fields boxCount, openingAll, evenMode, openStep and winTextIndex choose which branch
 * runs. resetBoxRunnable, ResetAnimatorListener and showOpenError clear that state again.
 * setCallback must be called before any tap or timer fires, and the arguments must carry
 * box_count.
 */
package com.tg.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.BoxWin;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.ToastUtil;
import com.Zalveren.ChatRoom.MobileRoom.ui.view.StrokeTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Taps on a control during a run are blocked by detaching its click listener, and the listener is
 * reattached once the run ends, is stopped or fails.
 */
public class OpenBoxDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Never null-checked before use, so it must be set through setCallback before the view can be
     * tapped.
     */
    private OpenBoxCallback callback;
    private LinearLayout openBoxLayout;
    private TextView openCountText;
    private StrokeTextView mainWinText, winCount1Text, winCount2Text, winCount3Text, winTexts[] = new StrokeTextView[3];
    private ImageView boxImage;
    private TextView openButton, evenButton, scrollText;
    private String winCountStr;
    /**
     * Boxes left, read from the box_count argument. Both decrement sites return early at zero, so
     * it never goes below zero.
     */
    private int boxCount;

    //动画相关参数
    private int screenWidth, winListSize, openStep, resultCode;
    /**
     * Assigned only in openOneBox, which is also the only place resetBoxRunnable is posted, so the
     * runnable always finds it set.
     */
    private AnimationDrawable boxAnimation;
    /**
     * Each createWinAnimator call replaces this, so the isRunning check in ResetAnimatorListener
     * tests the newest set, not necessarily the one that just ended.
     */
    private AnimatorSet animSet;
    /**
     * animHandler only ever carries resetBoxRunnable and autoOpenHandler only carries
     * autoOpenRunnable. Each cancel site removes the runnable it needs from the matching handler.
     */
    private Handler animHandler = new Handler(), autoOpenHandler = new Handler();
    /**
     * openingAll marks a single manual open in progress. evenMode marks the automatic chain, in
     * which each result schedules the next request.
     */
    private boolean openingAll = false, evenMode;
    /**
     * Selects which small win text receives the next chained result. It is incremented after each
     * use and reset to 0 on reaching 2, so in the chain it alternates 0, 1, 0, 1.
     */
    private int winTextIndex = 0;
    /**
     * Kept only so onDismiss can close the explain dialog together with this one.
     */
    private RoomBoxDialogFragment roomBoxDialog;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A hardware back press cancels both pending runnables and posts EventExitRoom on the
        // default EventBus before the normal dismissal.
        return new Dialog(getActivity(), R.style.ActivityDialog_MainDialog) {
            @Override
            public void onBackPressed() {
                animHandler.removeCallbacks(resetBoxRunnable);
                autoOpenHandler.removeCallbacks(autoOpenRunnable);
                EventBus.getDefault().post(new EventExitRoom());
                super.onBackPressed();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_box_open, container, false);
        // A tap on the root view cancels both timers and leaves the closing to the callback
        // instead of dismissing directly.
        view.setOnClickListener(v -> {
            animHandler.removeCallbacks(resetBoxRunnable);
            autoOpenHandler.removeCallbacks(autoOpenRunnable);
            callback.onCloseRequested();
        });
        DensityUtil.setupWindow(getDialog().getWindow());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment is detached here, no views are bound and every view field stays null.
        if (getActivity() == null || getActivity().getApplication() == null) {
            return;
        }
        bindViews(view);
        showBoxCount();
    }

    public void setCallback(OpenBoxCallback callback) {
        this.callback = callback;
    }

    /**
     * getArguments must be non-null. Bundle.getInt returns 0 for a missing box_count, which takes
     * the empty branch: both buttons are greyed and the count is hidden.
     */
    private void showBoxCount() {
        boxCount = getArguments().getInt("box_count");
        openCountText.setText("X " + boxCount);
        if (boxCount == 0) {
            evenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
            openCountText.setVisibility(View.GONE);
            openButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
        }
    }

    /**
     * Entry point for an open result. count is the win amount as a decimal string. resultCode -1
     * or -2 selects an error, and any other value is treated as success.
     */
    public void setWinInfo(String count, int resultCode) {
        winCountStr = count;
        this.resultCode = resultCode;
        refreshWinText();
    }

    private void bindViews(View view) {
        openBoxLayout = view.findViewById(R.id.ll_openBox);
        openCountText = view.findViewById(R.id.tv_openCount);
        mainWinText = view.findViewById(R.id.tv_winCount);
        winCount1Text = view.findViewById(R.id.tv_winCount1);
        winCount2Text = view.findViewById(R.id.tv_winCount2);
        winCount3Text = view.findViewById(R.id.tv_winCount3);
        openButton = view.findViewById(R.id.tv_open);
        evenButton = view.findViewById(R.id.tv_even);
        boxImage = view.findViewById(R.id.iv_openBox);
        LinearLayout explainLayout = view.findViewById(R.id.ll_explain);
        scrollText = view.findViewById(R.id.tv_scroll);
        // Only these three views get this fragment as click listener, and onClick switches on
        // their ids.
        openBoxLayout.setOnClickListener(this);
        evenButton.setOnClickListener(this);
        explainLayout.setOnClickListener(this);
        screenWidth = DensityUtil.getScreenWidth(getActivity());
        winTexts[0] = winCount1Text;
        winTexts[1] = winCount2Text;
        winTexts[2] = winCount3Text;
        // The ImageSpan on range 1 to 2 replaces the middle character of " @ " with the key icon.
        // The two spaces pad the icon before the open label is appended.
        SpannableStringBuilder ssb = new SpannableStringBuilder(" @ ");
        ssb.setSpan(new ImageSpan(getActivity(), R.drawable.live_icon_key), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        openButton.append(ssb);
        openButton.append(getString(R.string.open_box));
    }

    /**
     * Shows the win amount, then continues whichever mode is active. Nothing happens if the
     * fragment is detached.
     */
    private void refreshWinText() {
        if (getActivity() == null) {
            return;
        }
        SpannableStringBuilder allWinCount;
        // winCountStr must parse as an integer, because parseInt throws on null or non-numeric
        // text. A zero amount shows the no-luck text, coloured across its full length.
        if (Integer.parseInt(winCountStr) == 0) {
            allWinCount = new SpannableStringBuilder(getActivity().getString(R.string.no_lucky));
            allWinCount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.box_win_count)), 0, allWinCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            allWinCount = new SpannableStringBuilder(getActivity().getString(R.string.open_win_count, winCountStr));
            // The colour span starts at index 5 and stops before the last character. For a
            // 12-character formatted string it covers indices 5 to 10.
            allWinCount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.box_win_count)), 5, allWinCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A manual open writes to the large central text, while the chain writes to the small text
        // chosen by winTextIndex.
        if (openingAll) {
            mainWinText.setStrokeColor("#b86f20");
            mainWinText.setText(allWinCount);
        } else {
            if (winTextIndex == 0) {
                winCount1Text.setStrokeColor("#b86f20");
                winCount1Text.setText(allWinCount);
            } else if (winTextIndex == 1) {
                winCount2Text.setStrokeColor("#b86f20");
                winCount2Text.setText(allWinCount);
            } else {
                winCount3Text.setStrokeColor("#b86f20");
                winCount3Text.setText(allWinCount);
            }
        }
        // openStep is 0 only before the first chained box, so later chained results skip
        // openOneBox and go straight to showNextWinAnim, which takes the box and schedules the
        // next request. Example with 3 boxes: the first result runs openOneBox (3 to 2, openStep
        // 1), and the next two arrive here (openStep 2 then 3, boxes 1 then 0).
        if (evenMode && openStep != 0) {
            openStep++;
            showNextWinAnim();
            winTextIndex++;
            if (winTextIndex == 2) {
                winTextIndex = 0;
            }
            return;
        }
        // This handles the first result of either mode. openOneBox plays the box animation and
        // takes one box. In the chain, showNextWinAnim then sees openStep 1, so it only schedules
        // the next request and animates.
        if (openingAll || evenMode) {
            openOneBox();
            if (evenMode) {
                showNextWinAnim();
                winTextIndex++;
                if (winTextIndex == 2) {
                    winTextIndex = 0;
                }
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.please_select_option);
        getActivity().getMenuInflater().inflate(R.menu.action_more, menu);
        MenuItem.OnMenuItemClickListener menuItemClickListener = this::handleMenuItem;
        for (int i = 0; i < menu.size(); i++)
            menu.getItem(i).setOnMenuItemClickListener(menuItemClickListener);
    }

    /**
     * Forwards to onContextItemSelected and returns true, so the menu treats the click as consumed
     * whatever that method returns.
     */
    private boolean handleMenuItem(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_openBox:
                // With no boxes left, a tap only shows the no-key error through showOpenError,
                // which also resets the controls.
                if (boxCount == 0) {
                    showOpenError(-1);
                    return;
                }
                // The controls are greyed and detached so further taps are ignored until
                // resetBoxRunnable or showOpenError reattaches them.
                if (!openingAll) {
                    evenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                    openCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                    openButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                    openBoxLayout.setOnClickListener(null);
                    evenButton.setOnClickListener(null);
                    openingAll = true;
                }
                callback.onOpenRequested();
                break;
            case R.id.tv_even:
                if (boxCount == 0) {
                    showOpenError(-1);
                    return;
                }
                // Toggling off clears openStep and removes the pending auto-open, so no further
                // request is scheduled.
                if (evenMode) {
                    evenButton.setText(R.string.box_even);
                    evenMode = false;
                    openStep = 0;
                    autoOpenHandler.removeCallbacks(autoOpenRunnable);
                } else {
                    evenButton.setText(R.string.open_no_even);
                    openBoxLayout.setOnClickListener(null);
                    evenButton.setOnClickListener(null);
                    openButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                    openCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                    evenButton.setBackgroundResource(R.drawable.shape_box_even);
                    evenMode = true;
                    callback.onOpenRequested();
                }
                break;
            case R.id.ll_explain:
                // A new explain dialog is created on every tap, and only the most recent one is
                // kept for onDismiss.
                roomBoxDialog = new RoomBoxDialogFragment();
                roomBoxDialog.show(getActivity().getSupportFragmentManager(), "RoomBoxDialogFragment");
                break;
        }
    }

    /**
     * Error codes go to showOpenError before any box is taken. Otherwise it plays the shake or
     * chain frames, takes one box, reports the new count, and posts resetBoxRunnable 1800 ms
     * later. A manual open also runs the central win animation.
     */
    private void openOneBox() {
        if (resultCode == -1 || resultCode == -2) {
            showOpenError(resultCode);
            return;
        }
        if (boxCount == 0) {
            return;
        }
        if (evenMode) {
            boxImage.setBackgroundResource(R.drawable.box_open_even);
            openStep++;
        } else {
            boxImage.setBackgroundResource(R.drawable.box_open_shock);
        }
        // The background resource must be an animation list or this cast throws. The animation
        // then plays on the drawable just set.
        boxAnimation = (AnimationDrawable) boxImage.getBackground();
        boxAnimation.start();
        boxCount--;
        callback.onBoxCountChanged(boxCount);
        openCountText.setText("X " + boxCount);
        if (!evenMode) {
            showWinAnimation();
        }
        animHandler.postDelayed(resetBoxRunnable, 1800);
    }

    /**
     * Switches to the looping frames between chained opens, after resetBoxRunnable has stopped the
     * open animation.
     */
    private void playLoopAnimation() {
        boxImage.setBackgroundResource(R.drawable.box_open_loop);
        AnimationDrawable openInAndLoop = (AnimationDrawable) boxImage.getBackground();
        openInAndLoop.start();
    }

    /**
     * Handles one chained step: takes a box where needed, schedules the next request and floats up
     * the win text.
     */
    private void showNextWinAnim() {
        if (resultCode == -1 || resultCode == -2) {
            showOpenError(resultCode);
            return;
        }
        // At openStep 1, openOneBox has already taken the box, so only later steps decrement here.
        // Returning at zero ends the chain without animating.
        if (openStep != 1) {
            if (boxCount == 0) {
                return;
            }
            boxCount--;
            callback.onBoxCountChanged(boxCount);
            openCountText.setText("X " + boxCount);
        }
        // The next request is scheduled only while boxes remain: 1700 ms after the first step and
        // 1000 ms after later ones. Removing the runnable first keeps at most one request pending.
        if (boxCount > 0) {
            autoOpenHandler.removeCallbacks(autoOpenRunnable);
            if (openStep == 1) {
                autoOpenHandler.postDelayed(autoOpenRunnable, 1700);
            } else {
                autoOpenHandler.postDelayed(autoOpenRunnable, 1000);
            }
        }
        if (winTextIndex == 0) {
            AnimatorSet winAnim = createWinAnimator(winCount1Text);
            // Only the first chained win text is delayed, by 700 ms.
            if (openStep == 1) {
                winAnim.setStartDelay(700);
            }
            winAnim.start();
        } else if (winTextIndex == 1) {
            AnimatorSet winAnim = createWinAnimator(winCount2Text);
            winAnim.start();
        } else if (winTextIndex == 2) {
            AnimatorSet winAnim = createWinAnimator(winCount3Text);
            winAnim.start();
        }
    }

    /**
     * Runs 1800 ms after each openOneBox and stops its frames. A manual run that ends with no
     * boxes greys the controls but reattaches them, so a further tap reports the error. A manual
     * run with boxes left restores white controls. In the chain the box switches to the loop
     * animation; otherwise the open row is reattached.
     */
    private Runnable resetBoxRunnable = new Runnable() {
        @Override
        public void run() {
            boxAnimation.stop();
            if (openingAll && boxCount == 0) {
                openButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                openCountText.setVisibility(View.GONE);
                evenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                openBoxLayout.setOnClickListener(OpenBoxDialogFragment.this);
                evenButton.setOnClickListener(OpenBoxDialogFragment.this);
                openingAll = false;
                return;
            }
            if (openingAll && boxCount != 0) {
                openBoxLayout.setOnClickListener(OpenBoxDialogFragment.this);
                evenButton.setOnClickListener(OpenBoxDialogFragment.this);
                evenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                openButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                openCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                openingAll = false;
                return;
            }
            if (evenMode) {
                playLoopAnimation();
            } else {
                openBoxLayout.setOnClickListener(OpenBoxDialogFragment.this);
                openButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                openCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                evenButton.setBackgroundResource(R.drawable.shape_box_sure);
            }

        }
    };

    /**
     * Posted only by showNextWinAnim. Each run requests one more box, whose result re-enters
     * refreshWinText and may post this runnable again, which forms the chain loop.
     */
    private Runnable autoOpenRunnable = new Runnable() {
        @Override
        public void run() {
            callback.onOpenRequested();
        }
    };

    /**
     * Starts push_box_win_in on the central text after a 1000 ms offset. The listener shows the
     * text only while the animation runs and hides it at the end.
     */
    private void showWinAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_box_win_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mainWinText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainWinText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setStartOffset(1000);
        mainWinText.startAnimation(animation);
    }

    /**
     * Rebuilds the marquee from scratch with one HTML entry per win, each holding the escaped name
     * and the amount, separated by five spaces, then starts the scroll. It needs bindViews to have
     * run, since it uses scrollText and screenWidth.
     */
    public void setWinList(ArrayList<BoxWin> bwList) {
        winListSize = bwList.size();
        scrollText.setText("");
        for (int i = 0; i < winListSize; i++) {
            // names come from other users, so escape them before parsing as HTML
            String name = TextUtils.htmlEncode(String.valueOf(bwList.get(i).getName()));
            String cash = bwList.get(i).getWinCash() + "";
            String scrollStr = "恭喜<font color = \"#ffe033\">[" + name + "]</font>开启宝箱获得<font color = \"#ffe033\">"
                    + cash + "币</font>";
            // Html.fromHtml turns the font tags into colour spans before the entry is appended.
            scrollText.append(Html.fromHtml(scrollStr));
            scrollText.append("     ");
        }
        startScrollAnim();
    }

    /**
     * The view is widened to the measured text width, then slid linearly from the right screen
     * edge until fully off the left, repeating forever. The duration is 5000 ms per entry, so 4
     * entries give a 20000 ms pass.
     */
    private void startScrollAnim() {
        int scrollLength = measureScrollWidth();
        ObjectAnimator scrollAnim = ObjectAnimator.ofFloat(scrollText, "translationX", new float[]{screenWidth, -scrollLength});
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) scrollText.getLayoutParams();
        llp.width = scrollLength;
        scrollText.setLayoutParams(llp);
        scrollAnim.setInterpolator(new LinearInterpolator());
        scrollAnim.setDuration(winListSize * 5000);
        scrollAnim.setRepeatCount(ValueAnimator.INFINITE);
        scrollAnim.start();
    }

    /**
     * Measures the plain text (toString drops the spans) with the view's own paint and adds a 50
     * px margin.
     */
    private int measureScrollWidth() {
        Rect bounds = new Rect();
        scrollText.getPaint().getTextBounds(scrollText.getText().toString(), 0, scrollText.getText().toString().length(), bounds);
        return bounds.width() + 50;
    }

    /**
     * -1 shows the no_key text and -2 the no_cash text. It then ends both modes, reattaches both
     * controls, greys the chain button, hides the count and the win texts, restores the idle box
     * image and removes any pending auto-open.
     */
    private void showOpenError(int resultCode) {
        String error = null;
        if (resultCode == -1) {
            error = getString(R.string.no_key);
        } else if (resultCode == -2) {
            error = getString(R.string.no_cash);
        }
        ToastUtil.show(error, Toast.LENGTH_LONG);
        if (evenMode) {
            evenButton.setText(R.string.box_even);
            evenMode = false;
            openStep = 0;
        }
        openingAll = false;
        openBoxLayout.setOnClickListener(OpenBoxDialogFragment.this);
        evenButton.setOnClickListener(OpenBoxDialogFragment.this);
        openCountText.setVisibility(View.GONE);
        evenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
        evenButton.setBackgroundResource(R.drawable.shape_box_sure);
        winCount1Text.setVisibility(View.GONE);
        winCount2Text.setVisibility(View.GONE);
        winCount3Text.setVisibility(View.GONE);
        boxImage.setBackgroundResource(R.drawable.live_gif_big_chest1);
        autoOpenHandler.removeCallbacks(autoOpenRunnable);
    }

    /**
     * Builds one 1100 ms linear float-up: a 300 ms fade-in, a 200 px rise over 800 ms, and a 300
     * ms fade-out that starts at 800 ms. The set is stored in animSet as well as returned.
     */
    private AnimatorSet createWinAnimator(View view) {
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        showAnim.setDuration(300);
        showAnim.addListener(new ShowAnimatorListener(view));
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -200f);
        moveAnim.setDuration(800);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        hideAnim.setDuration(300);
        hideAnim.setStartDelay(800);
        animSet = new AnimatorSet();
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(moveAnim, showAnim, hideAnim);
        animSet.addListener(new ResetAnimatorListener(view));
        animSet.setTarget(view);
        return animSet;
    }

    /**
     * Makes the target visible when the fade-in starts, because the error and reset paths leave
     * the win texts GONE.
     */
    private class ShowAnimatorListener extends AnimatorListenerAdapter {
        private View view;

        public ShowAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after each float-up. It reattaches the chain button after the first chained step.
     * Outside the chain it returns everything to idle and reattaches the open row only if boxes
     * remain and the newest animSet is idle. At zero boxes it also ends the chain mode.
     */
    private class ResetAnimatorListener extends AnimatorListenerAdapter {
        private View view;

        public ResetAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            view = null;
            if (openStep == 1) {
                evenButton.setOnClickListener(OpenBoxDialogFragment.this);
            }
            if (!evenMode) {
                winCount1Text.setVisibility(View.GONE);
                winCount2Text.setVisibility(View.GONE);
                winCount3Text.setVisibility(View.GONE);
                boxImage.setBackgroundResource(R.drawable.live_gif_big_chest1);
                evenButton.setBackgroundResource(R.drawable.shape_box_sure);
                autoOpenHandler.removeCallbacks(autoOpenRunnable);
                if (boxCount != 0 && !animSet.isRunning()) {
                    openBoxLayout.setOnClickListener(OpenBoxDialogFragment.this);
                    openButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    openCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                }
                winTextIndex = 0;
            }
            if (boxCount == 0) {
                winCount1Text.setVisibility(View.GONE);
                winCount2Text.setVisibility(View.GONE);
                winCount3Text.setVisibility(View.GONE);
                boxImage.setBackgroundResource(R.drawable.live_gif_big_chest1);
                evenButton.setBackgroundResource(R.drawable.shape_box_sure);
                autoOpenHandler.removeCallbacks(autoOpenRunnable);
                evenButton.setText(R.string.box_even);
                evenButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                evenMode = false;
                winTextIndex = 0;
            }
        }
    }

    /**
     * Also closes the explain dialog if one was opened from here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (roomBoxDialog != null)
            roomBoxDialog.dismiss();
    }

    /**
     * onBoxCountChanged receives each new count after a decrement. onOpenRequested asks for one
     * more open, and the fragment continues only once setWinInfo is called. onCloseRequested comes
     * from a root-view tap.
     */
    public interface OpenBoxCallback {
        void onBoxCountChanged(int boxCount);

        void onOpenRequested();

        void onCloseRequested();
    }

}
