/*
 * Base fragment that gives subclasses RxJava subscription cleanup, keyboard helpers, a lazily
 * created ViewModelProvider, scroll-to-top, status bar height adjustment and typed fragment
 * lookup. Subscriptions added with addDisposables go into one CompositeDisposable. onDestroyView
 * clears it and then releases the ButterKnife unbinder if a subclass assigned one.
 */
package com.tg.live.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tg.live.util.CheckUtils;
import com.tg.live.util.ScreenUtils;

public abstract class BaseFragment extends Fragment {
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    protected Unbinder unbinder;
    protected ViewModelProvider viewModelProvider;

    /**
     * 检查Activity是否仍然存在并已附加
     */
    protected boolean isActive() {
        return getActivity() != null && isAdded();
    }

    /**
     * 为给定的disposables数组调用dispose
     */
    protected void disposeAll(io.reactivex.disposables.Disposable... disposables) {
        CheckUtils.disposeAll(disposables);
    }

    /**
     * 向Fragment添加一个或多个disposables，以便在
     * Fragment的View被销毁时自动调用dispose
     */
    protected void addDisposables(io.reactivex.disposables.Disposable... disposables) {
        this.disposables.addAll(disposables);
    }

    /**
     * 显示键盘
     */
    protected void showKeyboard(View editText) {
        if (getActivity() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
        // hideKeyboard.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(View view) {
        if (getActivity() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Uses the passed view's window token, so the view must be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed before the view hierarchy goes away, so callbacks do not
        // touch views during teardown. The ButterKnife bindings are released last.
        disposables.clear();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 获取ViewModel
     */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if (viewModelProvider == null) {
            // The provider is scoped to this fragment, so ViewModels it returns are shared only
            // within this fragment and survive its configuration changes, not the activity's.
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * 滚动RecyclerView到顶部，根据当前位置选择滚动方式
     */
    protected final void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager.
        LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (manager == null) return;

        // If the last fully visible item is at position 20 or later, the list jumps at once to
        // avoid a long animation. Positions 1 to 19 use a smooth scroll. At 0, or -1 when no item
        // is fully visible, nothing happens. For example, last visible 25 jumps, while 8 animates.
        if (manager.findLastCompletelyVisibleItemPosition() >= 20) {
            recyclerView.scrollToPosition(0);
        } else if (manager.findLastCompletelyVisibleItemPosition() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 调整View以适应沉浸式状态栏
     * 在安卓6.0+上把状态栏高度加到View的高度上
     *
     * @param view 需要调整的View（通常是根布局或顶部工具栏）
     */
    protected void adjustForStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The status bar height is added on every call, so apply it once per view. The layout
            // params must already hold an exact pixel height.
            layoutParams.height += ScreenUtils.getStatusBarHeight(getActivity());
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 按类获取Fragment
     */
    public <T extends Fragment> T getFragment(Class<? extends Fragment> clazz) {
        // Finds only fragments that were added to the parent manager under their simple class name
        // as tag.
        return getFragmentByTag(clazz.getSimpleName());
    }

    /**
     * 按Tag获取Fragment
     */
    public <T extends Fragment> T getFragmentByTag(String tag) {
        return (T) getParentFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 按类获取子Fragment
     */
    public <T extends Fragment> T getChildFragment(Bundle bundle, Class<? extends Fragment> clazz) {
        return getChildFragmentByTag(bundle, clazz.getSimpleName());
    }

    /**
     * 按Tag获取子Fragment
     */
    public <T extends Fragment> T getChildFragmentByTag(Bundle bundle, String tag) {
        // Unlike findFragmentByTag, this restores a fragment reference that was stored in the
        // bundle with putFragment under the same key.
        return (T) getChildFragmentManager().getFragment(bundle, tag);
    }

    /**
     * 空实现，供子类重写
     */
    public void onLazyLoad() {
    }
}
