/*
 * Decodes a binary list of sub-item names into SubentryNameBean records kept in a lazily created
 * shared instance. parseSubentryBytes refills pendingSubentries on a zero result code, then copies
 * the whole batch into defaultSubentries when the category is 1 or into userSubentries when it is
 * 3. The category is read from the reply only for command 0x0432 and is otherwise fixed at 3.
 * parseResponse and parseSubentries wrap the decoder and turn any exception into null, and the
 * getters hand out the live lists.
 */
package app.data.parse;

import android.content.Context;

import com.nortavo.eva.entity.SubentryNameBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

import app.util.LogUtil;
import app.util.SystemTools;

public class SubentryNameParser extends DataHolder {

	public static volatile SubentryNameParser instance;

	public static SubentryNameParser getInstance() {
		if (instance == null) {
			synchronized (SubentryNameParser.class) {
				if (instance == null) {
					instance = new SubentryNameParser();
				}
			}
		}
		return instance;
	}

	public List<SubentryNameBean> pendingSubentries;
	public List<SubentryNameBean> userSubentries;
	public List<SubentryNameBean> defaultSubentries;

	public SubentryNameParser() {
		pendingSubentries = new ArrayList<SubentryNameBean>();
		userSubentries = new ArrayList<SubentryNameBean>();
		defaultSubentries = new ArrayList<SubentryNameBean>();
	}

	/**
	 * 解析并返回数据
	 */

	public List<SubentryNameBean> parseResponse(Context context, int optCommand, byte[] data, String errMsg) {
		List<SubentryNameBean> subentryNameBeans = null;
		try {
			// If an exception interrupts the item loop, pendingSubentries keeps the items read so
			// far, but the default and user lists stay unchanged because they are copied only
			// after the loop ends.
			subentryNameBeans = parseSubentryBytes(context, optCommand, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subentryNameBeans;
	}

	public List<SubentryNameBean> parseSubentries(Context context, int optCommand, byte[] data, String errMsg) { return parseResponse(context, optCommand, data, errMsg); }

	public List<SubentryNameBean> getDefaultSubentries() {
		return defaultSubentries;
	}

	public List<SubentryNameBean> getPendingSubentries() {
		return pendingSubentries;
	}

	public List<SubentryNameBean> getUserSubentries() {
		return userSubentries;
	}

	/**
	 * 读取并解析子项名称列表
	 */
	public final List<SubentryNameBean> parseSubentryBytes(Context context, int optCommand, byte[] data) {
		int itemType = 0;
		if (context == null)
			return null;
		if (data != null) {
			IoBuffer ib = IoBuffer.allocate(data.length, false);
			ib.put(data);
			ib.flip();

			int result = ib.getInt();
			LogUtil.logInfo("SubentryNameHelper", "result=" + result);

			if (result == 0) {
				/* 代表请求成功 */
				clearPendingSubentries();// 清空待添加子项名称列表
				int group = ib.getInt();// 获取组别
				// Only 0x0432 replies carry a category field. Any other command is treated as
				// category 3, so its items are keyed as user items.
				if (optCommand == 0x0432)
					itemType = ib.getInt();// 获取子项类别
				else
					itemType = 3;

				int count = ib.getInt();// 获取待添加的数量

				// 获取子项名称详情
				for (int index = 0; index < count; index++) {
					int itemId = ib.getInt();// 获取id

					String name = SystemTools.getInstance(context).readString(ib);
					String.valueOf("itemdefult" + itemId);
					String itemKey = null;
					// For example, item id 7 in category 1 gets the key itemudevice7, and the same
					// id in category 3 gets itemuser7.
					if (itemType != 3)
						itemKey = "itemudevice" + itemId;
					else {
						itemKey = "itemuser" + itemId;
					}

					SubentryNameBean subentry = new SubentryNameBean(itemKey, group, itemType, itemId, name, name);
					LogUtil.logInfo("SubentryNameHelper", "SubentryNameBean=" + subentry.toString());
					pendingSubentries.add(subentry);

				}

				// 判断子项的类别是默认还是用户，根据不同的类别添加到不同类别的集合中
				if (itemType == 1) {
					if (defaultSubentries == null || defaultSubentries.size() <= 0)
						defaultSubentries.addAll(pendingSubentries);
					else {
						defaultSubentries.clear();
						defaultSubentries.addAll(pendingSubentries);
					}
					// 判断子项的类别是默认还是用户,如果当前子项名称类别是用户：
				} else if (itemType == 3) {
					if (userSubentries == null || userSubentries.size() <= 0) {
						userSubentries.addAll(pendingSubentries);

					} else {
						userSubentries.clear();
						userSubentries.addAll(pendingSubentries);
					}
				}
			}
		}
		return pendingSubentries;
	}

	public final void clearPendingSubentries() {
		if (pendingSubentries != null && pendingSubentries.size() > 0)
			pendingSubentries.clear();
	}

}
