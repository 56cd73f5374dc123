/*
 * A fragment, not a dialog, that holds a horizontal list of the quick phrases from ConfigManager
 * and a close button. A tapped phrase goes to a listener of the FasterMsgDF type, so one host
 * listener can serve both. showGuide and hideGuide switch the whole view between visible and gone.
 * The phrase list is taken once, when the view is built.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.FasterMsgGuideDfBinding;
import com.tg.live.manager.ConfigManager;

import java.util.List;

/**
 * The quick phrases offered in a row above the room's input (GetQuickSpeaking); a tap hands the
 * phrase to the listener to be sent, the close button hides the row.
 */
public class FasterMsgGuideDF extends BaseFragment {
    private FasterMsgDF.OnMessageSelectListener listener;
    /**
     * Null until onCreateView runs, and showGuide and hideGuide do nothing before then.
     */
    private FasterMsgGuideDfBinding binding;

    public static FasterMsgGuideDF newInstance() {
        return new FasterMsgGuideDF();
    }

    public void setListener(FasterMsgDF.OnMessageSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FasterMsgGuideDfBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new PhraseAdapter(ConfigManager.getInstance().getQuickMessageTexts()));
        // Close only hides the row; the fragment stays attached, and showGuide can bring it back.
        binding.closeDialog.setOnClickListener(v -> hideGuide());
        return binding.getRoot();
    }

    public void showGuide() {
        if (binding != null) binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void hideGuide() {
        // GONE rather than INVISIBLE, so the row stops taking up space.
        if (binding != null) binding.getRoot().setVisibility(View.GONE);
    }

    /**
     * An inner, non-static class, so its rows read the fragment's current listener at tap time and
     * setListener after the view exists still takes effect.
     */
    private class PhraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> phrases;

        PhraseAdapter(List<String> phrases) {
            this.phrases = phrases;
        }

        @Override
        public int getItemCount() {
            return phrases.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // The padding values are raw pixels, not dp.
            text.setPadding(20, 8, 20, 8);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String phrase = phrases.get(position);
            ((TextView) holder.itemView).setText(phrase);
            holder.itemView.setOnClickListener(v -> {
                // With no listener set, a tap does nothing.
                if (listener != null) listener.onFasterMsgSelected(phrase);
            });
        }
    }
}
