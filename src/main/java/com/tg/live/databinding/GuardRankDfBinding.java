/*
 * Gives typed access to the views of the guard_rank_df layout: a RecyclerView inside a
 * SwipeRefreshLayout, a title, two ImageViews, and a bottom area with an avatar, a rank number,
 * name texts, a divider and a button. Callers get an instance only through the static inflate or
 * bind methods. These pass the layout resource to the data binding library, which builds the
 * concrete subclass. That subclass finds each view once and hands it to the protected constructor,
 * which keeps it in a final field. The overloads without a component use DataBindingUtil's default
 * component, and the deprecated overloads pass the given one on unchanged.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;

public abstract class GuardRankDfBinding extends ViewDataBinding {

    public final CircleImageView anchorHead;

    public final View bottomLine;

    /**
     * ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references in one call.
     */
    public final Group groupBottomBtn;

    public final TextView guardBottomName;

    public final TextView guardBottomText;

    public final ImageView guardIntro;

    /**
     * Ranking rows are shown here; the adapter and layout manager are set by whoever uses this
     * binding.
     */
    public final RecyclerView guardList;

    public final TextView guardRankIntroduction;

    public final TextView guardRankNum;

    public final TextView openGuardButton;

    public final ImageView rootBg;

    public final TextView setMedalName;

    /**
     * Wraps the list so a pull gesture can trigger a refresh; the refresh listener is attached
     * elsewhere.
     */
    public final SwipeRefreshLayout swipeLayout;

    public final TextView title;

    /**
     * _localFieldCount is the number of observable objects the binding watches and goes straight
     * to ViewDataBinding; the view arguments arrive in the order of the fields declared above.
     */
    protected GuardRankDfBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView anchorHead,
                                 View bottomLine, Group groupBottomBtn, TextView guardBottomName, TextView guardBottomText, ImageView guardIntro,
                                 RecyclerView guardList, TextView guardRankIntroduction, TextView guardRankNum, TextView openGuardButton,
                                 ImageView rootBg, TextView setMedalName, SwipeRefreshLayout swipeLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorHead = anchorHead;
        this.bottomLine = bottomLine;
        this.groupBottomBtn = groupBottomBtn;
        this.guardBottomName = guardBottomName;
        this.guardBottomText = guardBottomText;
        this.guardIntro = guardIntro;
        this.guardList = guardList;
        this.guardRankIntroduction = guardRankIntroduction;
        this.guardRankNum = guardRankNum;
        this.openGuardButton = openGuardButton;
        this.rootBg = rootBg;
        this.setMedalName = setMedalName;
        this.swipeLayout = swipeLayout;
        this.title = title;

    }


    /**
     * As with LayoutInflater, root supplies layout params, and attachToRoot decides whether the
     * new view is also added to root.
     */
    public static GuardRankDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuardRankDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.guard_rank_df, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params until the caller adds it to
     * a container.
     */
    public static GuardRankDfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuardRankDfBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.guard_rank_df, null, false, component);
    }

    /**
     * The view must be the root of an already inflated guard_rank_df layout, because the library
     * looks up the binding by this layout id.
     */
    public static GuardRankDfBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuardRankDfBinding bind(View view, Object component) {
        return (GuardRankDfBinding) bind(component, view, R.layout.guard_rank_df);
    }
}
