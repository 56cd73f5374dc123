/*
 * Lists the accounts that AccoutManager has saved and lets the user switch among them. The adapter
 * starts from the stored history and then follows the manager's LiveData, so a removal made from a
 * row shows up without a reload. A switch shows a cancellable loading dialog and calls
 * LoginHelper.login2. The outcome arrives later as an EventLogin on the EventBus, which closes the
 * dialog and, on success, this screen. The bus registration made in onCreate is undone in
 * onDestroy.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.tg.live.AppHolder;
import com.tg.live.entity.LoginAccountInfo;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.AccoutManager;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.adapter.AccoutManagerAdapter;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The accounts this device has logged in with (AccoutManager): tap one to switch to it, delete
 * mode removes the others, "add" opens the login screen, which comes back here after the login.
 */
public class AccoutManagerActivity extends BaseActivity {

    private AccoutManagerAdapter adapter;
    private LoginHelper loginHelper;
    /**
     * Created on the first switch and reused for later ones; dismissDialog copes with it still
     * being null.
     */
    private LoadingDialog loadingDialog;

    @Override
    public String initTitle() {
        return getString(R.string.str_account_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any switch can start, so the EventLogin answering login2 reaches
        // onEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ac_accout_manager);
        loginHelper = new LoginHelper(this);

        RecyclerView recyclerView = findViewById(R.id.rv_accout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccoutManagerAdapter(AccoutManager.getInstance().getHistoryAccouts());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> switchAccount(adapter.getItem(position)));
        // A tap on a row's child view only tells the manager to drop that account; the list
        // refreshes through the LiveData observer below.
        adapter.setOnItemChildClickListener((a, view, position) ->
                AccoutManager.getInstance().removeInvalidAccount(adapter.getItem(position)));
        AccoutManager.getInstance().getAccoutLiveData().observe(this, list -> adapter.setNewData(list));

        findViewById(R.id.tv_accout_delete).setOnClickListener(v -> adapter.toggleDeleteMode());
        findViewById(R.id.tv_add_accout).setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("tologin_type", 1);
            startActivity(intent);
        });
    }

    /**
     * The account in use is not logged in again; another one logs in with its saved type,
     * account and password.
     */
    private void switchAccount(LoginAccountInfo info) {
        // A tap on the account already in use returns before the dialog is shown, so nothing
        // happens.
        if (info.getUserid() == AppHolder.getInstance().getUserIdx()) return;
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage(getString(R.string.str_switching_account));
        loadingDialog.show();
        // Nothing comes back from this call here; the result is handled in onEvent.
        loginHelper.login2(new LoginInfo(info.getLoginType(), info.getAccout(), info.getPws()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin eventLogin) {
        switch (eventLogin.getType()) {
            case SUCCESS:
                dismissDialog();
                finish();
                break;
            case FAIL:
                dismissDialog();
                // FAIL falls back to the generic failure text when the error is empty. FAIL_VERIFY
                // shows only a non-empty error, THIRD_FAIL only closes the dialog, and any other
                // type leaves the dialog open.
                ToastUtils.showText(TextUtils.isEmpty(eventLogin.getError())
                        ? getString(R.string.login_fail) : eventLogin.getError());
                break;
            case FAIL_VERIFY:
                dismissDialog();
                if (!TextUtils.isEmpty(eventLogin.getError())) {
                    ToastUtils.showText(eventLogin.getError());
                }
                break;
            case THIRD_FAIL:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps it from outliving its screen.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
