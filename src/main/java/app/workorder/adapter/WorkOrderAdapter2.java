/*
 * Binds work-order groups and their child rows into an expandable list, using the layout helper
 * given at construction. Each child bind styles the row by its status and by its process code,
 * where -100 selects an image row, and attaches new listeners. The listeners keep this adapter and
 * read mode and clickListener through the static getters when clicked, so a mode set by
 * updateGroups applies to rows already bound. Clicks reach the one ItemActionListener as an action
 * code, the tapped view, a position and the child bean, whose groupBean is set first.
 */
package app.workorder.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.chart.InspectStateUtils;
import app.util.LogUtil;
import app.base.adapter.BaseExpandableAdapter;
import app.ui.holder.ImageItemHolder;
import app.ui.holder.ProjectViewHolder;
import app.util.LogUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class WorkOrderAdapter2 extends BaseExpandableAdapter<ImageItemHolder, ProjectViewHolder> {

	public List<WorkOrderBean.GroupBean> groups = null;
	public Context context = null;
	public LayoutHelper layoutHelper = null;
	public ItemActionListener clickListener;

	/**
	 * Read by the click listeners at click time, so a listener bound earlier sees the current
	 * listener and mode.
	 */
	public static ItemActionListener getClickListener(WorkOrderAdapter2 adapter) {
		return adapter.clickListener;
	}

	public static int getMode(WorkOrderAdapter2 adapter) {
		return adapter.mode;
	}

	/**
	 * Display and click mode, 1 by default and replaced by updateGroups. Modes 0 and 1 hide the
	 * status label and rows two and three, mode 2 enables the status, process, row and
	 * image-delete clicks, and mode 4 shows the check button on status 1 rows.
	 */
	public int mode = 1;
	public WorkOrderAdapter2(Context context, List<WorkOrderBean.GroupBean> groups, LayoutHelper layoutHelper, ItemActionListener actionListener) {
		this.context = context;
		this.groups = groups;
		this.layoutHelper = layoutHelper;
		this.clickListener = actionListener;
	}


	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public ImageItemHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
		final Context context = parent.getContext();
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_table_group_layout, parent, false);

		return new ImageItemHolder(itemView);
	}

	@Override
	public int getGroupCount() {
		return groups == null? 0:groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if(groups == null) return 0;

		WorkOrderBean.GroupBean bean = groups.get(groupPosition);
		if(bean == null) return 0;

		List<ChildBean> children = bean.child;
		return children == null?0:children.size();
	}

	@Override
	public void onBindGroupViewHolder(ImageItemHolder holder, final int groupPosition) {
		LogUtil.logInfo(LogUtil.callerTag(), "onBindGroupViewHolder: " + groupPosition + " "+holder );
		if(groups == null) return;

		int groupSize = groups == null? 0 : groups.size();
		if(groupSize<1 || groupPosition >= groupSize) return;

		//当前组信息Bean
		WorkOrderBean.GroupBean bean = groups.get(groupPosition);
		// A null group or blank seqName shows an empty title rather than leaving the recycled
		// holder's old text.
		String title = bean == null?"": bean.seqName;
		title = TextUtils.isEmpty(title)?"":title;
		holder.titleText.setText(title);

		OrderGroupClickListener orderGroupClick = new OrderGroupClickListener(this,groupPosition,holder,bean);
		holder.container.setOnClickListener(orderGroupClick);
	}

	@Override
	public ProjectViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		final Context context = parent.getContext();
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_point_table_child_layout, parent, false);
		return new ProjectViewHolder(itemView);
	}

	@Override
	public void onBindChildViewHolder(ProjectViewHolder holder, final int groupPosition, final int childPosition) {
		LogUtil.logInfo(LogUtil.callerTag(), "onBindChildViewHolder: " + groupPosition + ":" + childPosition);
		int groupSize = groups == null? 0 : groups.size();
		if(groupSize<1 || groupPosition >= groupSize) return;
		//当前组信息Bean
		WorkOrderBean.GroupBean groupBean = groups.get(groupPosition);
		if(groupBean == null)return;

		//当前组名称
		String currGroupTitle = groupBean.seqName;

		//子内容列表
		List<ChildBean> childList = groupBean.child;
		int childSize = childList == null? 0 : childList.size();
		if (childSize < 1 || childPosition >= childSize) {
			return;
		}
		//根据index 取出当前的bean
		ChildBean childBean = childList.get(childPosition);
		// A null child blanks the four texts and returns before any listener is attached.
		if(childBean==null){
			holder.titleText.setText("");
			holder.subtitleText.setText("");
			holder.timeText.setText("");
			holder.nameText.setText("");
			return;
		}

		Resources resources = context.getResources();
		int margin = (int) resources.getDimension(R.dimen.x8);

		holder.icon.setImageResource(R.drawable.aba_normal);
		String title = childBean.standard;
		title = TextUtils.isEmpty(title)?"":title;
		holder.titleText.setText(title);

		int processCode = childBean.process;

		int colorNormal = resources.getColor(R.color.color_666666);
		int colorRecheck = resources.getColor(R.color.color_ff4400);
		int colorChecking = resources.getColor(R.color.color_005aff);
		int colorPass = resources.getColor(R.color.color_007132);

		int  status = childBean.status;
		int statusColor = colorNormal;
		// Status 1, 2 and 3 each get their own color; any other value keeps the normal color.
		if(status==1){
			statusColor = colorRecheck;
		}else if(status==2){
			statusColor = colorChecking;
		}else if(status==3){
			statusColor = colorPass;
		}
		String isPass = String.valueOf(InspectStateUtils.getStatusLabel(context,status));
		holder.subtitleText.setText(isPass);

		holder.subtitleText.setTextColor(statusColor);

		// The check button appears only for status 1 in mode 4, the same mode
		// ChildCheckClickListener requires.
		if (status==1&&mode == 4) {
			holder.priceText.setVisibility(View.VISIBLE);
		} else {
			holder.priceText.setVisibility(View.GONE);
		}

		String content = childBean.comment;
		content = TextUtils.isEmpty(content)?"":content;
		holder.timeText.setText(content);

		String rightImage = childBean.image;
		rightImage = TextUtils.isEmpty(rightImage)?"":rightImage;
		holder.nameText.setText(rightImage);


			if (processCode != -100) {
			   //渲染行页面

				holder.titleText.setVisibility(View.VISIBLE);

				// Hidden in modes 0 and 1, where a status click would do nothing anyway, since
				// ProcessClickListener needs mode 2.
				holder.subtitleText.setVisibility( mode!=0&&mode!=1?View.VISIBLE:View.GONE);

				if(mode == 2){
					holder.subtitleText.setText(String.valueOf(InspectStateUtils.getStatusShortLabel(context,status)));
					holder.subtitleText.setBackgroundResource(R.drawable.bg_blue_corner);
					holder.subtitleText.setPadding(margin,margin/2,margin,margin/2);

					Drawable topDrawable = resources.getDrawable(R.drawable.xiabiao);
					if (topDrawable != null) {
						// setCompoundDrawables draws with the bounds already set on the drawable,
						// so they are set to margin by margin first.
						topDrawable.setBounds(0, 0, margin, margin);
						// 设置到右侧
						holder.subtitleText.setCompoundDrawables(null,null,topDrawable , null);
						holder.subtitleText.setCompoundDrawablePadding(margin/2);
						holder.subtitleText.setPadding(margin,margin/2,margin,margin/2);
					} else {
						holder.subtitleText.setCompoundDrawables(null, null, null, null);
					}
				}else{
					holder.subtitleText.setBackgroundResource(R.drawable.selector_ext_rect);
					holder.subtitleText.setCompoundDrawables(null, null, null, null);
				}

				holder.icon.setVisibility(View.VISIBLE);

				holder.timeText.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.GONE);
				holder.rowOne.setVisibility(View.VISIBLE);
				holder.rowTwo.setVisibility(View.GONE);
				holder.rowThree.setVisibility(View.GONE);

			} else {
				holder.titleText.setVisibility(View.GONE);
				holder.subtitleText.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);

				holder.timeText.setVisibility(View.VISIBLE);
				holder.nameText.setVisibility(View.VISIBLE);

				holder.rowOne.setVisibility(View.GONE);
				holder.rowTwo.setVisibility(View.VISIBLE);
				if(mode == 0||mode == 1){
					holder.timeText.setVisibility(View.GONE);
					holder.rowTwo.setVisibility(View.GONE);

					holder.timeText.setVisibility(View.GONE);
					holder.nameText.setVisibility(View.GONE);
					holder.rowThree.setVisibility(View.GONE);
				}else{
					holder.nameText.setVisibility(View.VISIBLE);
					holder.rowThree.setVisibility(View.VISIBLE);

					holder.timeText.setVisibility(View.VISIBLE);
					holder.rowTwo.setVisibility(View.VISIBLE);

				}

			}

			if (processCode == -100) {

				//图片处理流程
				List<String> imageList = new ArrayList<>();
				// Splits the comma list and drops blanks, e.g. "a.jpg,,b.jpg" gives [a.jpg,
				// b.jpg]; a single name without a comma gives one entry and an empty string gives
				// none.
				if (!TextUtils.isEmpty(rightImage) && rightImage.contains(",")) {
					String[] arrays = rightImage.split(",");
					int count = arrays == null ? 0 : arrays.length;
					for (int index = 0; index < count; index++) {
						String item = arrays[index];
						if (TextUtils.isEmpty(item)) {
							continue;
						}
						imageList.add(item);
					}

				} else {
					if (!TextUtils.isEmpty(rightImage)) {
						imageList.add(rightImage);
					}
				}

				int size = imageList.size();
				// Stored on the group bean, which all children of the group share, so the child
				// bound last sets it.
				groupBean.imageList = imageList;

				// Views are cleared on every bind so a recycled holder does not keep the images of
				// another child; with no images the bar stays empty.
				if (size <= 0) {
					holder.rightBar.removeAllViews();
				} else {

					holder.rightBar.removeAllViews();

					for (int index = 0; index < size; index++) {
						String item = imageList.get(index);

						View child = LayoutInflater.from(context).inflate(R.layout.item_table_image, null, false);
						TextView textView = child.findViewById(R.id.imageName);
						ImageView imageBtn = child.findViewById(R.id.del_btn);

						textView.setText(String.valueOf(item));
						if (TextUtils.isEmpty(item)) {
							//占位
							imageBtn.setVisibility(View.GONE);
							textView.setText(TextUtils.isEmpty(item) ? "" : String.valueOf(item));
						} else {

							float btnWidth = context.getResources().getDimension(R.dimen.x20);

							// The delete button shows only in mode 2, the mode ImageClickListener
							// requires.
							if (mode == 2) {
								imageBtn.setVisibility(View.VISIBLE);
							} else {
								imageBtn.setVisibility(View.GONE);
							}
						}
						holder.rightBar.addView(child, index);

						// The image count goes into ImageClickListener's mode argument; with one
						// image it deletes by name without scanning the list.
						imageBtn.setOnClickListener(new ImageClickListener(this,item,groupBean,size,imageList,childBean,imageBtn,childPosition));

						textView.setOnClickListener(new ItemTextClickListener(this,childBean,groupBean,item,textView,childPosition));

					}
				}

				// The left bar gets a status listener only on image rows; here the child position
				// goes in the process argument.
				holder.leftBar.setOnClickListener(new ChildStatusClickListener(this,childBean,groupBean,holder,childPosition));
			}

			// These four listeners are set on every row and each gates itself on process code and
			// mode, e.g. rowTwo acts only for image rows in mode 2 and the check button only for
			// other rows in mode 4.
			holder.rowOne.setOnClickListener(new NoopClickListener(this,processCode));

			holder.subtitleText.setOnClickListener(new ProcessClickListener(this,childBean,groupBean,holder,processCode));

			holder.rowTwo.setOnClickListener(new ChildActionClickListener(this,processCode,childBean,groupBean,holder));

			holder.priceText.setOnClickListener(new ChildCheckClickListener(this,processCode,groupBean,childPosition,childBean,holder));


	}

	/**
	 * Sets the mode and replaces the group list, then notifies the list of changes; getItemCount
	 * is read before and after the swap so the old and new sizes can be compared.
	 */
	public void updateGroups(int mode,List<WorkOrderBean.GroupBean> groups) {
		this.mode = mode;
		// Counted in list positions (groups and the children of expanded groups), as notices are.
		int count = getItemCount();
		try {

			this.groups = groups;

			int tempCount = getItemCount();

			// Each position held before and after is marked as changed, the rest as inserted or
			// removed.
			for (int i = 0; i < Math.min(tempCount, count); i++) {
				notifyItemChanged(i);
			}

			// A null or empty list posts removal of the old count; for example, 5 collapsed groups
			// before gives notifyItemRangeRemoved(0, 5).
			if (tempCount < 1) {

				if (this.groups != null) this.groups.clear();
				notifyItemRangeRemoved(0, count);
			} else if (tempCount > count) {
				notifyItemRangeInserted(count, tempCount - count);
			} else if (tempCount < count) {
				notifyItemRangeRemoved(tempCount, count - tempCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setData(int mode, List<WorkOrderBean.GroupBean> groups) { updateGroups(mode, groups); }

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return 2;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return 1;
	}

}
