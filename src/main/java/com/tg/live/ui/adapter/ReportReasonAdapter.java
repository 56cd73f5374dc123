/*
 * Shows report reasons in a ListView with a radio button on each row, checked only on the row
 * whose position equals checkedId. Rows reuse a holder kept in the view's tag.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

import java.util.List;

public class ReportReasonAdapter extends BaseAdapter {

    private List<String> reasons;
    /**
     * -1 matches no position, so no reason is checked at first.
     */
    private long checkedId = -1;

    public ReportReasonAdapter(List<String> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder viewHolder;
        if (null == convertView || null == convertView.getTag()) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, null);
            viewHolder = createHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReasonViewHolder) convertView.getTag();
        }
        viewHolder.reasonText.setText(reasons.get(position));
        // The radio is set both ways because a recycled row may still be checked from another
        // position.
        if (checkedId == position) {
            viewHolder.selectRadio.setChecked(true);
        } else {
            viewHolder.selectRadio.setChecked(false);
        }
        return convertView;
    }

    private ReasonViewHolder createHolder(View convertView) {
        ReasonViewHolder holder = new ReasonViewHolder();
        holder.reasonText = convertView.findViewById(R.id.reason);
        holder.selectRadio = convertView.findViewById(R.id.reason_select);
        return holder;
    }

    /**
     * Only stores the value. The radio buttons change when rows are next drawn, for example after
     * notifyDataSetChanged.
     */
    public void setCheckedId(long checkedId) {
        this.checkedId = checkedId;
    }

    static class ReasonViewHolder {
        private TextView reasonText;
        private RadioButton selectRadio;
    }
}
