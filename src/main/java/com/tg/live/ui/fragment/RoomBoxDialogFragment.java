/*
 * Shows a titleless explanation dialog with two styled text blocks and one button that dismisses
 * it. onViewCreated does nothing while the fragment is detached. Otherwise it looks up the views,
 * then applies colour spans at fixed character positions in two string resources. The class also
 * builds a context menu from action_more, and each item of that menu forwards to
 * onContextItemSelected.
 */
package com.tg.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;

public class RoomBoxDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Set in initViews and written by setExplainText, which must run after them.
     */
    private TextView tvExplain1,tvExplain2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_box_explain, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_box_dialog));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity act = getActivity();
        if (act == null || act.getApplication() == null) {
            return;
        }
        clearState();
        initViews(view);

        setExplainText();
    }

    private void initViews(View view) {
        tvExplain1=view.findViewById(R.id.tv_explain1);
        tvExplain2=view.findViewById(R.id.tv_explain2);
        TextView tvSure=view.findViewById(R.id.tv_sure1);
        tvSure.setOnClickListener(this);
    }

    /**
     * The span indices assume both strings are long enough; setSpan throws
     * IndexOutOfBoundsException on a shorter one. In box_explain1, characters 5 to 7 take the
     * box_explain_red colour held in the variable named blue.
     */
    private void setExplainText() {
        String desc1=getString(R.string.box_explain1);
        SpannableStringBuilder style1=new SpannableStringBuilder(desc1);
        ForegroundColorSpan blue=new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.box_explain_red));
        ForegroundColorSpan black=new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.box_explain));
        style1.setSpan(blue, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);         //需要改变的字段

        String desc2=getString(R.string.box_explain2);
        SpannableStringBuilder style2=new SpannableStringBuilder(desc2);
        // In box_explain2, characters 0 to 22 take the box_explain colour, character 23 keeps the
        // default colour, and index 24 to the end takes the red. For a 30-character string, that
        // is the last six characters.
        style2.setSpan(black, 0, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style2.setSpan(blue, 24, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvExplain1.setText(style1);
        tvExplain2.setText(style2);

    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);


        // Each inflated item gets this listener, so a selection reaches onContextItemSelected
        // directly and is reported as handled.
        MenuItem.OnMenuItemClickListener handler = this::onMenuItemClicked;

        menu.setHeaderTitle(R.string.please_select_option);
        // Uses the activity's MenuInflater and assumes the fragment is attached while the menu is
        // built.
        getActivity().getMenuInflater().inflate(R.menu.action_more, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(handler);
        }
    }


    private boolean onMenuItemClicked(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }
    @Override
    public void onClick(View v) {
        // Registered only on tv_sure1, so any click that arrives here closes the dialog.
        dismiss();
    }

    private void clearState() {
    }

}
