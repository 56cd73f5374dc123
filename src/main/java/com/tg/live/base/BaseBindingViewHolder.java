/*
 * Keeps the binding that built a row together with its root view, so binders reach the row's views
 * through getBinding() without looking them up.
 */
package com.tg.live.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A list row held by its binding. */
public class BaseBindingViewHolder<VB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final VB binding;

    public BaseBindingViewHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public VB getBinding() {
        return binding;
    }
}
