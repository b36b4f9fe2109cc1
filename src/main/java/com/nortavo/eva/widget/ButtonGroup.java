/*
 * Implements a bottom button bar of five RelativeLayout buttons inflated from one layout, with
 * button indices 0 to 4. Touches on a button report an index change to a SelectionListener and
 * record the new index. selectButton separately drives the views' selected state, marking the new
 * button and clearing the old one. Buttons 1 to 3 can be hidden, and the label TextViews are
 * exposed through getters.
 */
package com.nortavo.eva.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavo.eva.R;

/**
 *
 * 自定义按钮组
 */

public class ButtonGroup extends LinearLayout implements View.OnTouchListener{
	/**
	 * -1 means no button has been selected yet; otherwise this is the index last recorded by
	 * onTouch, selectButton or setSelectionPosition.
	 */
	public int                 selectionPosition = -1;
	/**
	 * This is the index currently being applied; it is overwritten at the start of each onTouch
	 * hit or selectButton call.
	 */
	public int                 pendingPosition = 0;
	public RelativeLayout layoutFirst;
	public RelativeLayout layoutSecond;
	public RelativeLayout layoutThird;
	public RelativeLayout layoutFourth;
	public RelativeLayout layoutFifth;
	public TextView tvNameFirst;
	public TextView tvNameSecond;
	public TextView tvNameThird;
	public TextView tvNameFourth;
	public TextView tvNameFifth = null;
	public RelativeLayout layouts[] = null;
	public final boolean isSelectable;
	public SelectionListener selectListener;
	public ButtonGroup(Context context) {
		this(context, null);
	}

	public ButtonGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.manager_home_bottom_menu_layout, this);
		// initViews must run before the layouts array is built, since it is what fills the five
		// layout fields that go into the array.
		initViews(root);
		TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.CostomButtonGroup);
		// This reads the first attribute of the CostomButtonGroup styleable, and it defaults to
		// false when the attribute is not set.
		isSelectable = types.getBoolean(0, false);

		//group
		layouts = new RelativeLayout[]{layoutFirst, layoutSecond, layoutThird, layoutFourth, layoutFifth};
		types.recycle();
	}

	public final void initViews(View view) {
		tvNameFirst  = (TextView) view.findViewById(R.id.tv_home_name_first);
		tvNameSecond = view.findViewById(R.id.tv_home_name_second);
		tvNameThird  = (TextView) view.findViewById(R.id.tv_home_name_third);
		tvNameFourth = view.findViewById(R.id.tv_home_name_fourth);
		tvNameFifth = view.findViewById(R.id.tv_home_name_fifth);

		layoutFirst  = (RelativeLayout) view.findViewById(R.id.rlay_home_first);
		// Each button gets an Integer tag; the fifth carries 3, the same tag as the fourth.
		layoutFirst.setTag(new Integer(0));
		layoutSecond = view.findViewById(R.id.rlay_home_second);
		layoutSecond.setTag(new Integer(1));
		layoutThird  = (RelativeLayout) view.findViewById(R.id.rlay_home_third);
		layoutThird.setTag(new Integer(2));
		layoutFourth  = (RelativeLayout) view.findViewById(R.id.rlay_home_fourth);
		layoutFourth.setTag(new Integer(3));
		layoutFifth  = (RelativeLayout) view.findViewById(R.id.rlay_home_fifth);
		layoutFifth.setTag(new Integer(3));
		//监听事件
		layoutFirst.setOnTouchListener(this);
		layoutSecond.setOnTouchListener(this);
		layoutThird.setOnTouchListener(this);
		layoutFourth.setOnTouchListener(this);
		layoutFifth.setOnTouchListener(this);
	}

	/**
	 * Only indices 1, 2 and 3 can be hidden; 0, 4 and any other value are ignored.
	 */
	public void hideButton(int position) {
		switch (position) {
			case 1:
				if (layoutSecond != null) {
					layoutSecond.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (layoutThird != null) {
					layoutThird.setVisibility(View.GONE);
				}
				break;
			case 3:
				if (layoutFourth != null) {
					layoutFourth.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	public int getSelectionPosition() {
		return selectionPosition;
	}

	public TextView getTvNameFifth() {
		return tvNameFifth;
	}

	public TextView getTvNameFirst() {
		return tvNameFirst;
	}

	public TextView getTvNameFourth() {
		return tvNameFourth;
	}

	public TextView getTvNameSecond() {
		return tvNameSecond;
	}

	public TextView getTvNameThird() {
		return tvNameThird;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This runs for every MotionEvent (down, move, up), and comparing against
		// selectionPosition means the listener fires only once per change. With no listener set,
		// the recorded selection does not change either.
		if (v == layoutFirst) {
			pendingPosition = 0;
			if (selectionPosition != pendingPosition) {
				if (selectListener != null) {
					selectListener.onSelectionChanged(selectionPosition, pendingPosition);
					selectionPosition = pendingPosition;
				}
			}
		} else if (v == layoutSecond) {
			pendingPosition = 1;
			if (selectionPosition != pendingPosition) {
				if (selectListener != null) {
					selectListener.onSelectionChanged(selectionPosition, pendingPosition);
					selectionPosition = pendingPosition;
				}
			}
		} else if (v == layoutThird) {
			pendingPosition = 2;
			if (selectionPosition != pendingPosition) {
				if (selectListener != null) {
					selectListener.onSelectionChanged(selectionPosition, pendingPosition);
					selectionPosition = pendingPosition;
				}
			}
		} else if (v == layoutFourth) {
			pendingPosition = 3;
			if (selectionPosition != pendingPosition) {
				if (selectListener != null) {
					selectListener.onSelectionChanged(selectionPosition, pendingPosition);
					selectionPosition = pendingPosition;
				}
			}
		} else if (v == layoutFifth) {
			pendingPosition = 4;
			if (selectionPosition != pendingPosition) {
				if (selectListener != null) {
					selectListener.onSelectionChanged(selectionPosition, pendingPosition);
					selectionPosition = pendingPosition;
				}
			}
		}
		// Returning false leaves the event unconsumed, so the button's own touch and click
		// handling still runs.
		return false;
	}

	public void setSelectBtnGroupPosListner(SelectionListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * This only stores the index; it neither changes any view's selected state nor notifies the
	 * listener.
	 */
	public void setSelectionPosition(int position) {
		this.selectionPosition = position;
	}

	//设置选中的id
	public void selectButton(final int position) {
		// Example: with selectionPosition at 1, selectButton(3) selects layouts[3], clears
		// layouts[1] and stores 3. Indices at or above 5 mark nothing but are still stored, and
		// the listener is not called.
		pendingPosition = position;
		if (layouts != null && layouts.length > 0) {
			if (pendingPosition < layouts.length) {
				layouts[pendingPosition].setSelected(true);
			}
		}

		//如果两次position相等,则不需要重复选中
		if (selectionPosition == pendingPosition) {
			return;
		}

		//如果之前选择的position在有效的范围内,则将其测状态置为false
		if (selectionPosition != -1) {
			if (layouts != null && layouts.length > 0) {
				if (selectionPosition < layouts.length) {
					layouts[selectionPosition].setSelected(false);
				}
			}
		}
		selectionPosition = pendingPosition;
	}

	/**
	 * Receives the previous index, which is -1 before the first selection, and the newly touched
	 * index.
	 */
	public interface SelectionListener {
		void onSelectionChanged(int oldPosition, int newPosition);
	}
}
