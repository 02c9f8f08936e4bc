/*
 * Controls a hand-raise button. A click flips the LiveManager screen-share flag according to the
 * icon's selected state, then notifies the OnHandToggleListener given as initArgs. The icon, timer
 * text and background change only when the caller pushes state through setHandState.
 * setHandVisible shows the button only when both the activity and LiveManager allow it.
 */
package com.gensee.fastsdk.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.fastsdk.util.ResourceHelper;

public class HandHolder extends BaseHolder {

	private ImageView handIcon; 
	private TextView timeText;
	private View handLayout;
	private boolean useBackground = true;
	private OnHandToggleListener toggleListener;
	public HandHolder(View view, Object initArgs) {
		super(view, initArgs);
	}

	@Override
	protected void initArgs(Object initArgs) {

	}
	
	/**
	 * When opening, the background is set only on the call that makes the time text visible, so
	 * later open calls just refresh the text. Closing always hides the text and resets the
	 * background.
	 */
	public void setHandState(String time, boolean isOpen) {
		timeText.setText(time);
        if(isOpen) {
            handIcon.setSelected(true);
			if(timeText.getVisibility() != View.VISIBLE) {
				timeText.setVisibility(View.VISIBLE);
				if (useBackground)
				handLayout.setBackgroundResource(ResourceHelper.getDrawableId("icon_hand_bg"));
			}
        } else {
			timeText.setVisibility(View.GONE);
			if (useBackground)
			handLayout.setBackgroundResource(ResourceHelper.getDrawableId("gs_cycle_gray_bg"));
			handIcon.setSelected(false);
        }
    }
	
	/**
	 * The button is shown only if the caller asks for it, the BaseWatchActivity reports hand
	 * support, and LiveManager allows the hand; any false condition hides it.
	 */
	public void setHandVisible(boolean isVisible){
		handLayout.setVisibility(isVisible 
				&& (((BaseWatchActivity)getContext()).isHandSupported()) 
				&& LiveManager.getInstance().isShowHand() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void initViews(Object initArgs) {
		// A null initArgs leaves no listener, which onClick checks before notifying.
		toggleListener =((OnHandToggleListener)initArgs);
		handLayout = findView(ResourceHelper.getIdId("linHand"));
		handLayout.setOnClickListener(this);
		handIcon = (ImageView)handLayout.findViewById(ResourceHelper.getIdId("imgHand"));
		timeText = (TextView) handLayout.findViewById(ResourceHelper.getIdId("txtHandTime"));
	}

	@Override
	public void onClick(View v) {
		 if (v.getId() == ResourceHelper.getIdId("linHand")){
	            // The click does not change the icon itself; its selection follows the next
	            // setHandState call.
	            if(handIcon.isSelected()) {
	                LiveManager.getInstance().setScreenShare(false);
	            } else {
                    LiveManager.getInstance().setScreenShare(true);
				}
				if (toggleListener !=null)
				toggleListener.onHandToggled();
	        }
	}

	public interface OnHandToggleListener {
		void onHandToggled();
	}
}
