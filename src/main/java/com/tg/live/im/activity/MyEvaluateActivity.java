/*
 * Lists the evaluations returned for the signed-in user's idx, loaded page by page from a form
 * POST. pageIndex is the shared cursor: pull-to-refresh resets it to 1, load-more reuses it, and
 * appendEvaluates advances it only after a non-empty page arrives. appendEvaluates replaces the
 * list on page 1 and appends on later pages. Tapping an avatar opens a user dialog for that row's
 * fromuseridx, and each resume clears unread count 7.
 */
package com.tg.live.im.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.MyEvaluateBinding;
import com.tg.live.im.adapter.EvaluateAdapter;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.im.entity.MyEvaluate;
import com.tg.live.im.entity.MyEvaluateList;
import com.tg.live.util.ListUtils;
import com.tg.live.util.NetworkUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.view.DividerItemDecoration;

import rxhttp.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends BaseActivity {

    private int pageIndex = 1;
    /**
     * The adapter is given this same list object, which is afterwards only mutated in place before
     * notifyDataSetChanged.
     */
    private List<MyEvaluate> evaluates = new ArrayList<>();
    private EvaluateAdapter adapter;
    private MyEvaluateBinding binding;

    @Override
    public String initTitle() {
        return getString(R.string.my_evaluate_title);
    }
    /**
     * commitAllowingStateLoss lets the dialog be added without throwing even if the activity state
     * was already saved.
     */
    public  void  newCard(final int fromuseridx) {
         UserDialogFragment dialog = new UserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_idx", fromuseridx);
        dialog.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog,"dialog_user_fragment");
        ft.commitAllowingStateLoss();
    }
    public void onChildClick(View view, int position) {
        // Only the avatar view is handled. position indexes evaluates, the list the adapter was
        // built on.
        switch (view.getId()) {
            case R.id.civHead:
                newCard(evaluates.get(position).getFromuseridx());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MyEvaluateBinding) bindingInflate(R.layout.my_evaluate_activity);
        ButterKnife.bind(this);

        adapter = new EvaluateAdapter(evaluates);

        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(() -> {
            // When offline, warn and stop the spinner at once, since no request will run to stop
            // it.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.show(R.string.network_connection_timeout);
                binding.refreshLayout.setRefreshing(false);
            }else{
                // Refresh restarts from page 1 so the first result replaces the list.
                pageIndex = 1;
                requestEvaluates();
            }

        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this));

        adapter.setOnChildClickListener(this::onChildClick);
        binding.recyclerView.setOnLoadMoreListener(this::requestEvaluates);
        requestEvaluates();

    }

    private boolean requestEvaluates() {
        MyEvaluateBinding b = binding;
        RxHttp request = RxHttp.postForm("/OnetoOne/GetAppMsg_EvaluationByIdx");
        request.setDomainToMainIfAbsent();
        request.add("useridx",AppHolder.getInstance().getUserIdx());
        request.add("page",pageIndex);
        // Results are observed on the main thread because every callback below touches views.
        // RxLife.as(this) ties the subscription to this activity's lifecycle.
        request.asResponse(MyEvaluateList.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The pull-to-refresh spinner shows only for page 1; later pages rely on the
                    // list's load-more state.
                    if (pageIndex == 1) b.refreshLayout.setRefreshing(true);
                })
                .doFinally(() -> {
                    // Runs after success or error. It clears the load-more state, shows the empty
                    // view when evaluates has no items, and always stops the spinner.
                    b.recyclerView.setLoading(false);
                    if (ListUtils.isNotEmpty(evaluates)) {
                        b.emptyView.setVisibility(View.GONE);
                        b.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        b.emptyView.setVisibility(View.VISIBLE);
                        b.recyclerView.setVisibility(View.GONE);
                    }
                    b.refreshLayout.setRefreshing(false);
                })
                .as(RxLife.as(this))
                .subscribe(list -> appendEvaluates(list.getList()), this::showError);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatMessageManager.getInstance().clearUnread(7);
    }

    private void appendEvaluates(List<MyEvaluate> list) {
        // An empty page changes nothing: old items stay and pageIndex is not advanced, so the next
        // load-more asks for the same page again.
        if (list.size() == 0) {
            return;
        }
        // Example: page 1 with 10 items clears the list, adds 10 and sets pageIndex to 2. A
        // following page 2 with 5 items appends to make 15 and sets pageIndex to 3.
        if (pageIndex == 1) {
            evaluates.clear();
        }
        evaluates.addAll(list);
        pageIndex++;
        adapter.notifyDataSetChanged();
    }


    private void showError(Throwable error) {
        ToastUtil.show(error.getMessage());
    }
}
