/*
 * Provides an input row configured from XML attributes, with an optional left icon, a masking
 * toggle icon, a confirm button and a countdown label. Clicks reach onClick through the
 * data-binding listener. The toggle icon flips password masking, and the confirm button posts a
 * CodeEvent on the default EventBus. startCountdown runs a 60-second timer that writes the
 * remaining seconds into the title label.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ViewIds;
import com.tg.live.databinding.SimpleInputViewBinding;
import com.tg.live.entity.event.CodeEvent;

import org.greenrobot.eventbus.EventBus;

public class SimpleInputView extends ConstraintLayout implements View.OnClickListener {


    /**
     * countingDown turns true on the first tick and false on finish, and startCountdown checks it.
     */
    private boolean passwordMode, countingDown;
    private int unlockIconRes;

    /**
     * The timer reads binding only when it ticks, so binding has been assigned by then. At 59500ms
     * remaining, the label shows "59(s)".
     */
    CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countingDown = true;
            binding.tvTitle.setText(millisUntilFinished / 1000 + "(s)");
        }

        @Override
        public void onFinish() {
            // On finish the label shows a resend prompt and the timer can be started again.
            binding.tvTitle.setText("重新发送");
            codeTimer.cancel();
            countingDown = false;
        }
    };

    private SimpleInputViewBinding binding;
    public SimpleInputView(@NonNull Context context) {
       this(context,null);
    }

    public SimpleInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SimpleInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs,context);
    }

    private void loadAttributes(AttributeSet attrs,Context context){
        binding= DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.simple_input_view,this,true);
        // Passes this view to the binding as its listener, so onClick receives the layout's
        // clicks.
        binding.setListener(this);
        TypedArray typedArray=context.obtainStyledAttributes(attrs,ViewIds.Styleables.SimpleInputView);
        // -1 marks an absent resource attribute and hides the matching icon.
        int leftRes=typedArray.getResourceId(R.styleable.SimpleInputView_siv1_leftImage, -1);
        String rightBtnTxt=typedArray.getString(R.styleable.SimpleInputView_siv2_buttonText);
        String hint=typedArray.getString(R.styleable.SimpleInputView_siv0_hint);
        unlockIconRes=typedArray.getResourceId(R.styleable.SimpleInputView_siv5_unlockIcon, -1);
        boolean countdownMode=typedArray.getBoolean(R.styleable.SimpleInputView_siv4_countdown,false);
        passwordMode=typedArray.getBoolean(R.styleable.SimpleInputView_siv3_password,false);

        binding.ivLeftImg.setVisibility(leftRes==-1?GONE:VISIBLE);
        if(leftRes!=-1)binding.ivLeftImg.setImageResource(leftRes);
        // The masking toggle icon shows only when an unlock icon attribute is given.
        binding.ivRight.setVisibility(unlockIconRes==-1?GONE:VISIBLE);
        if(unlockIconRes!=-1)binding.ivRight.setImageResource(unlockIconRes);

        binding.edInput.setHint(TextUtils.isEmpty(hint)?"":hint);
        boolean rightBtnTxtEmpty=TextUtils.isEmpty(rightBtnTxt);
        binding.tvConfirm.setVisibility(rightBtnTxtEmpty?GONE:VISIBLE);
        binding.tvConfirm.setText(rightBtnTxtEmpty?"":rightBtnTxt);
        // The countdown label shows only in countdown mode, but startCountdown runs the timer
        // either way.
        binding.tvTitle.setVisibility(countdownMode?VISIBLE:GONE);

        // Applies the starting masking state from the password attribute.
        applyTransformation();

        typedArray.recycle();

    }

    public String getEditTxt(){
       return binding.edInput.getText().toString();
    }

    public void startCountdown(){
        if (!countingDown) {
            codeTimer.start();
        }
    }

    private void applyTransformation(){
        if(passwordMode){
            // In masked mode the toggle shows unlock_icon, and in plain mode it shows the
            // configured icon; with no icon configured it is left alone.
            if(unlockIconRes>0)binding.ivRight.setImageResource(R.drawable.unlock_icon);
            binding.edInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        else {
            if(unlockIconRes>0)binding.ivRight.setImageResource(unlockIconRes);
            // HideReturnsTransformationMethod shows the text as plain text.
            binding.edInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void setText(String text){
        binding.edInput.setText(text);
    }

    public EditText getEditTextView(){
        return binding.edInput;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_right_img: {
                // Flips the mode, then reapplies both the masking and the icon.
                passwordMode=!passwordMode;
                applyTransformation();
                break;
            }
            case R.id.tv_right_btn: {
                // Only posts the event; whoever handles it must call startCountdown to begin the
                // timer.
                EventBus.getDefault().post(new CodeEvent());
                break;
            }
        }
    }
}
