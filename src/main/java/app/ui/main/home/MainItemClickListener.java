package app.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.adapter.ItemActionListener;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.json.MainXBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.entity.json.TransformerJsonBean.Transformer;
import com.nortavo.eva.ui.TBaseActivity;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;

import java.util.List;

/**
 * Title: MainItemClickListener.java
 * <p>
 * Description:首页条目点击响应
 */
public class MainItemClickListener implements ItemActionListener {
	public final MainHomeFragment fragment;

	public MainItemClickListener(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public <T> void onItemAction(int actionType, View v, int position, T entity) {
		Context applicationContext = this.fragment.getApplicationContext();
		// Handles clicks from the home list. It first checks that the fragment still has its
		// MainPageActivity and that the entity is a MainXBean, then switches on the action type.
		// Types 1 and 2 open the work-order screen with the type as OrderType. Type 3 opens
		// real-time alarms and 30 opens the device overview. Type 20 records the selected
		// transformer on the fragment, and 40 copies the selected item name into the fragment's
		// mainXBean and rebinds the adapter. Type 10 and unknown types do nothing.
		TBaseActivity mainPageActivity = (MainPageActivity) this.fragment.getActivity();
		// With no activity or context nothing can be shown, so the loading indicator is hidden
		// before leaving.
		if (mainPageActivity == null || applicationContext == null) {
			this.fragment.hideLoading();
			LogUtil.logInfo(LogUtil.callerTag(), "---the context is null--");
			return;
		}
		if (entity == null) {
			mainPageActivity.showToast(applicationContext.getString(R.string.read_data_fail), "");
			return;
		}
		// Runs before the switch, so every action type, including those that never read the bean,
		// needs a MainXBean entity.
		if (!(entity instanceof MainXBean)) {
			mainPageActivity.showToast(applicationContext.getString(R.string.read_data_fail), "");
			return;
		}
		MainXBean bean = (MainXBean) entity;
		switch (actionType) {
			case 1://跳转工单
			case 2: {
				Intent intent = new Intent();
				// OrderType receives 1 or 2 unchanged, so one case serves both entries.
				intent.putExtra("OrderType", actionType);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(applicationContext, OMWorkOrderActivity.class);
				this.fragment.startActivity(intent);
			}
			break;
			case 3: {//跳转实时告警
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(applicationContext, RealTimeAlarmActivity.class);
				this.fragment.startActivity(intent);
			}
			break;
			case 10:
				break;
			case 20: {//选中变压器
				TransformerJsonBean count = bean.mTransformerJsonBean;
				if (count == null) {
					mainPageActivity.showToast(applicationContext.getString(R.string.read_data_fail), "");
					return;
				}
				List<Transformer> mAT = count.tsfdata;
				// size stays 0 for a null list, which skips the search below.
				int size = 0;
				if (mAT == null) size = 0;
				else size = mAT.size();
				Transformer mT = null;
				if (size > 0) {
					// Takes the first non-null transformer flagged isSelected; if none is flagged,
					// mT stays null.
					for (int i = 0; i < mAT.size(); i++) {
						Transformer transformer = mAT.get(i);
						if (transformer != null && transformer.isSelected) {
							mT = transformer;
							break;
						}
					}
				}
				// Stored before the extdata checks, so the fragment's transformer is updated, or
				// cleared to null, even when the handler returns early below.
				fragment.transformer = mT;
				Transformer.Data mElectricInfo = null;
				if (mT != null) {
					List<Transformer.Data> data = mT.extdata;
					size = 0;
					if (data == null) size = 0;
					else size = data.size();
					if (size <= 0) {
						return;
					}
					// Only the first extdata entry is read.
					mElectricInfo = data.get(0);
					if (mElectricInfo != null) {

						String devId = mElectricInfo.devId;
						int addr = mElectricInfo.addr;
						int type = mElectricInfo.type;
						String name = mElectricInfo.name;
						ElectricBean bean1 = new ElectricBean();
						bean1.setElectricSerialNum(devId); //硬件设备序列号
						bean1.setElectricAddress(addr);    //电力仪器地址
						bean1.setElectricProtocolType(type);//协议类型
						bean1.setUserSubMeteringName(name); //子表名称

					}
				}
			}
			break;
			case 30://设备概览
			{
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(applicationContext, ElecOverviewActivity.class);
				// Started from the application context, which is why the new-task flag is set.
				applicationContext.startActivity(intent);
			}
			break;
			case 40: {//更新选中项
				// Without a mainXBean the selection is dropped, but the adapter is still given the
				// fragment's bean, null included.
				if (fragment.mainXBean != null) {
					fragment.mainXBean.itemNameSelected = bean.itemNameSelected;
				}
				if (fragment.adapter != null) {
					fragment.adapter.setData(fragment.mainXBean);
				}
			}
			break;
		}
	}
}
