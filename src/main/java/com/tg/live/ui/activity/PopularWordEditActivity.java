/*
 * Edits the user's welcome sentence: on start the current text is fetched from the server and put
 * into the input, and Save posts the input back. A successful save shows a toast and closes the
 * screen; a failed load or save shows the throwable's message.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.PopularWordBinding;
import com.tg.live.entity.PopularWord;
import com.tg.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PopularWordEditActivity extends MobileActivity {
    private PopularWordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_popular_word);
        loadWelcomeSentence();
        binding.saveView.setOnClickListener(this::onSaveClick);
        binding.returnView.setOnClickListener(this::onBackClick);
    }

    private void onSaveClick(View view) {
        saveWelcomeSentence();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadWelcomeSentence() {
        RxHttp.postForm("/index/GetWelcomeSentence").setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponse(PopularWord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(this::onWelcomeSentenceLoaded, PopularWordEditActivity::showError);
    }

    private void onWelcomeSentenceLoaded(PopularWord popularWord) throws Exception {
        binding.contentInput.setText(popularWord.getContent());
    }

    /**
     * Static because it needs no activity state, only the error message.
     */
    private static void showError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
    }

    private void saveWelcomeSentence() {
        Editable text = binding.contentInput.getText();
        // Rejects null or zero-length input locally without a request; text made only of spaces
        // still passes.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showResToast(R.string.no_edit);
            return;
        }

        RxHttp.postForm("/index/SaveWelcomeSentence").setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("content", text)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(this::onSaveSuccess, PopularWordEditActivity::showSaveError);
    }

    /**
     * The reply string is not read; any successful response counts as saved.
     */
    private void onSaveSuccess(String s) throws Exception{
        ToastUtils.showText("已保存");
        finish();
    }

    private static void showSaveError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
    }
}
