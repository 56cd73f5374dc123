/*
 * Binds MeFollow records to a RecyclerView of rows built in code: a weighted name that fills the
 * width and a button at the end. Binding decodes the nickname, labels the button by the record's
 * status, and wires two clicks to the listener set through setListener: the button asks for a
 * follow change, the row asks to show the user. The adapter never changes a record itself, so the
 * button label only changes when the listener updates the status and the row is bound again.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.MeFollow;

import java.util.List;

/** The user's fans: each row the fan's name and a follow/unfollow button (status 1: followed back). */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.Holder> {
	private final List<MeFollow> follows;
	/**
	 * May stay null; both clicks then do nothing.
	 */
	private OnFansActionListener listener;

	public FansAdapter(List<MeFollow> follows) {
		this.follows = follows;
	}

	public void setListener(OnFansActionListener listener) {
		this.listener = listener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView name = new TextView(parent.getContext());
		// Width 0 with weight 1 lets the name take all the space the button leaves.
		row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button follow = new Button(parent.getContext());
		row.addView(follow);
		return new Holder(row, name, follow);
	}

	@Override
	public void onBindViewHolder(Holder holder, final int position) {
		// The click handlers below capture this record, so a reused holder gets new handlers
		// pointing at the record it now shows.
		final MeFollow item = follows.get(position);
		holder.name.setText(StringUtils.decode(item.getNickname()));
		holder.follow.setText(item.getStatus() == 1 ? R.string.unfollow : R.string.follow);
		holder.follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The action sent is the opposite of the current state: status 1 sends 2, any
					// other status sends 1.
					listener.onFollowClick(item, item.getStatus() == 1 ? 2 : 1);
				}
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.showUserDialog(item.getUserIdx());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return follows.size();
	}

	public interface OnFansActionListener {
		void onFollowClick(MeFollow follow, int action);

		void showUserDialog(int userIdx);
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView name;
		final Button follow;

		Holder(View itemView, TextView name, Button follow) {
			super(itemView);
			this.name = name;
			this.follow = follow;
		}
	}
}
