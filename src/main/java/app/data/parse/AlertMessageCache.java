/*
 * Lazily created, process-wide holder for ten alert lists. Each list starts empty and is a public
 * mutable field, so callers read and change its contents directly.
 */
package app.data.parse;

import com.nortavo.eva.entity.AlertMessageBean;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageCache extends DataHolder{
	public static volatile AlertMessageCache instance;
	public List<AlertMessageBean> urgentAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> warningAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> infoAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> closedAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> openAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> pendingAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> resolvedAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> ignoredAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> archivedAlerts = new ArrayList<AlertMessageBean>();
	public List<AlertMessageBean> recentAlerts = new ArrayList<AlertMessageBean>();

	/**
	 * Double-checked locking: the volatile field and the second null check inside the class lock
	 * make concurrent first callers share one instance.
	 */
	public static AlertMessageCache getInstance() {
		if (instance == null) {
			synchronized (AlertMessageCache.class) {
				if (instance == null) {
					instance = new AlertMessageCache();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns a new one-element list holding a bean built from -99 and "-99". Each call makes a
	 * fresh list, so changing it does not affect the cached lists.
	 */
	public List<AlertMessageBean> createDefaultAlerts() {
		List<AlertMessageBean> warningList=new ArrayList<>();
		AlertMessageBean bean=null;
		bean=new AlertMessageBean(-99,"-99");
		warningList.add(bean);
		return warningList;
	}
}
