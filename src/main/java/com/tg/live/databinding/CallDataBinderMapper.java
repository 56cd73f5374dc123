/*
 * Maps each listed layout id to a factory for its binding and to the tag its inflated root must
 * carry, using two static maps filled once in the static block. getDataBinder looks up the layout
 * id, checks the view's tag against the expected one and only then calls the factory. getLayoutId
 * goes the other way, from a tag to a layout id. Layouts not listed give null or 0.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The data-binding mapper of the one-to-one call slice's screens (the calls, the anchor's page, the
 * ratings, payouts and chat cards), whose layouts the app's DataBinderMapperImpl does not list; it is
 * one of that mapper's dependencies.
 * A layout is bound when its root carries the tag "layout/<name>_0".
 */
public class CallDataBinderMapper extends DataBinderMapper {

    /** One bound layout: its tag and how its binding is made. */
    private static final class Entry {
        final String tag;
        final BiFunction<DataBindingComponent, View, ViewDataBinding> create;

        Entry(String name, BiFunction<DataBindingComponent, View, ViewDataBinding> create) {
            // For the name anchor_info this makes "layout/anchor_info_0".
            this.tag = "layout/" + name + "_0";
            this.create = create;
        }
    }

    private static final Map<Integer, Entry> byLayout = new HashMap<>();
    private static final Map<String, Integer> byTag = new HashMap<>();

    /**
     * Fills both maps from one entry, so byTag.get(e.tag) leads back to the same id; each layout
     * below is put once, so the two maps stay one-to-one.
     */
    private static void put(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> create) {
        Entry e = new Entry(name, create);
        byLayout.put(layoutId, e);
        byTag.put(e.tag, layoutId);
    }

    static {
        // Each factory is an Impl constructor taking the component and the root view, the shape
        // the BiFunction expects.
        put(R.layout.call_over_coments_layout, "call_over_coments_layout", CallOverBindingImpl::new);
        put(R.layout.anchor_detail_fragment_layout, "anchor_detail_fragment_layout", AnchorDetailFragmentBindingImpl::new);
        put(R.layout.anchor_title_bar, "anchor_title_bar", AnchorTitleBarBindingImpl::new);
        put(R.layout.anchor_header, "anchor_header", AnchorHeaderBindingImpl::new);
        put(R.layout.anchor_info, "anchor_info", AnchorInfoBindingImpl::new);
        put(R.layout.anchor_impression_layout, "anchor_impression_layout", AnchorImpressionBindingImpl::new);
        put(R.layout.anchor_fans_layout, "anchor_fans_layout", AnchorFansBindingImpl::new);
        put(R.layout.comments_over_layout, "comments_over_layout", CommentsOverLayoutBindingImpl::new);
        put(R.layout.exchange_dialog_layout, "exchange_dialog_layout", ExchangeDialogLayoutBindingImpl::new);
        put(R.layout.call_video_df, "call_video_df", CallVideoBindingImpl::new);
        put(R.layout.count_down_fragment, "count_down_fragment", CountDownLayoutBindingImpl::new);
        put(R.layout.live_1v1_fragment, "live_1v1_fragment", Live1v1FragmentBindingImpl::new);
        put(R.layout.my_evaluate_activity, "my_evaluate_activity", MyEvaluateBindingImpl::new);
        put(R.layout.pay_detail_activity, "pay_detail_activity", PayDetailActivityBindingImpl::new);
        put(R.layout.get_chatcard_layout, "get_chatcard_layout", GetChatCardBindingImpl::new);
        put(R.layout.share_chatcard_layout, "share_chatcard_layout", ShareChatCardBindingImpl::new);
        put(R.layout.out_card_activity, "out_card_activity", OutCardBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Entry e = byLayout.get(layoutId);
        // A layout not in this list yields null rather than an exception.
        if (e == null) return null;
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        // The tag check runs before the factory, so no binding is built on a view inflated from
        // another layout; for anchor_info, any tag but "layout/anchor_info_0" throws here with
        // both values in the message.
        if (!e.tag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + e.tag + " is invalid. Received: " + tag);
        }
        return e.create.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not served here; every call returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = byTag.get(tag);
        // An unknown tag gives 0, not an exception.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable-id names are kept here, so every id gives null.
        return null;
    }
}
