/*
 * Shows a popup list of saved login accounts and hands the chosen account's user name and password
 * to a subclass. The accounts come from the preference key "login_user" as a JSON array, and they
 * are reversed so the last stored entry is shown first. Tapping a row calls onLoginSelected and
 * dismisses the popup. Deleting a row rewrites the preference in stored order. LoginLayoutManager
 * sizes the list to at most three rows and closes the popup once the list is empty.
 */
package com.tg.live.ui.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.Gson;
import com.tg.live.entity.AddUserInfo;
import com.tg.live.listener.ItemActionListener;
import com.tg.live.ui.adapter.AddUserAdapter;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class LoginUserPopupWindow extends PopupWindow {

    public LoginUserPopupWindow(Context context) {
        super(context);
        this.context = context;

        // users is never null, even when nothing is saved. loadSavedUsers returns null only when
        // the preference holds an empty string.
        users = new ArrayList<AddUserInfo>();
        List<AddUserInfo> savedUsers = loadSavedUsers();
        if (savedUsers != null) {
            users.addAll(savedUsers);
        }

        View view = View.inflate(context, R.layout.item_login_user_list, null);
        setContentView(view);
        // The width is fixed at 330dp converted to pixels. The height wraps its content, so the
        // visible height is whatever LoginLayoutManager.onMeasure reports.
        setWidth(DensityUtil.dp2px(330.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.login_user_frame));

        recyclerView = view.findViewById(R.id.login_list);

        // With no saved users, no adapter or layout manager is attached, so the list stays blank
        // and the item handlers are never installed.
        if (users.size() == 0) return;

        userAdapter = new AddUserAdapter(users);
        userAdapter.setClickListener(new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                if (users.size() >= position)
                    onLoginSelected(users.get(position).getUser(), users.get(position).getPwd());
                // Dismisses after every tap, whether or not onLoginSelected ran.
                dismiss();
            }

            @Override
            public void onItemDelete(int position) {
                // Deleting keeps the popup open. If the last row is deleted, onMeasure closes it.
                removeUser(position);
            }
        });
        LoginLayoutManager layoutManager = new LoginLayoutManager(context);
        // Auto-measure is turned off so the RecyclerView uses this manager's onMeasure override
        // for its size.
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(userAdapter);
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public abstract void onLoginSelected(String user,String pwd);

    private void removeUser(int position) {
        // users is the same list the adapter shows, so notifyDataSetChanged is enough to redraw
        // the rows.
        users.remove(position);
        userAdapter.notifyDataSetChanged();

        // Saves the list in stored order, the reverse of displayed order. loadSavedUsers reverses whatever it reads.
        List<AddUserInfo> storedUsers = new ArrayList<AddUserInfo>(users);
        Collections.reverse(storedUsers);
        SpUtil.putString("login_user",new Gson().toJson(storedUsers));
    }

    /**
     * The saved JSON is parsed into AddUserInfo objects and reversed. For example, stored [A, B,
     * C] is returned as [C, B, A], and removeUser reverses it back before saving.
     */
    private List<AddUserInfo> loadSavedUsers() {
        List<AddUserInfo> addUserInfoList;
        String userJson = SpUtil.getString("login_user","");
        if ("".equals(userJson)) return null;
        addUserInfoList = JsonUtils.fromJsonToList(userJson,AddUserInfo[].class);
        Collections.reverse(addUserInfoList);
        return addUserInfoList;
    }

    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private AddUserAdapter userAdapter;
    private List<AddUserInfo> users;

    class LoginLayoutManager extends LinearLayoutManager {
        public LoginLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

            // An empty list measures to zero and dismisses the popup, which is how deleting the
            // final account closes it.
            if (users.size() == 0) {
                setMeasuredDimension(0, 0);
                dismiss();
                return;
            }

            recyclerView.setVisibility(View.VISIBLE);

            // The height is the first row's measured height times the row count, capped at three
            // rows. For example, with 48px rows, 5 users give 144px and 2 users give 96px. The
            // width is the size taken from the incoming width spec.
            if (state.getItemCount() > 0) {
                View view = recycler.getViewForPosition(0);
                measureChild(view, widthSpec, heightSpec);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = view.getMeasuredHeight();

                // show at most three rows
                int maxRow = 3;
                if (users.size() >= maxRow && users.size() != 0) {
                    setMeasuredDimension(measuredWidth, measuredHeight * maxRow);
                    return;
                }
                setMeasuredDimension(measuredWidth, measuredHeight * users.size());
            }
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException thrown during layout is printed instead of propagating.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
