/*
 * Row view for a system message in the chat list. It inflates its layout into itself and exposes
 * the head image, the level badge and the title, content, time and count texts as public fields
 * for callers to fill.
 */
package com.tg.live.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class SystemMessageView extends RelativeLayout {

  public ImageView headImage, levelView;
  public TextView titleView, contentView, timeView, countView;

  public SystemMessageView(Context context) {
    this(context, null);
  }

  public SystemMessageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SystemMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {
    View rootView = LayoutInflater.from(context).inflate(R.layout.item_im_system_message, this, true);
    headImage = rootView.findViewById(R.id.user_head);
    titleView = rootView.findViewById(R.id.message_title);
    contentView = rootView.findViewById(R.id.message_content);
    timeView = rootView.findViewById(R.id.message_time);
    countView = rootView.findViewById(R.id.message_count);
    levelView = rootView.findViewById(R.id.user_level);
    // Count and level start hidden. A caller must make them visible when it has values to show.
    countView.setVisibility(GONE);
    levelView.setVisibility(GONE);
  }

  public void reset() {

  }

}
