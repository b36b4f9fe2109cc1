/*
 * Lazily created singleton holding seven cabinet lists and six communication lists as public
 * mutable fields. The getters return the stored list objects themselves, so changes made through a
 * returned list are seen by every user of the cache.
 */
package app.data.parse;

import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.stationconfig.ComBean;

import java.util.ArrayList;
import java.util.List;

public class CabinetComCache extends DataHolder {
	public static volatile CabinetComCache instance;
	public List<CabinetBean> cabinetList = new ArrayList<CabinetBean>();
	public List<CabinetBean> cabinetBackup = new ArrayList<CabinetBean>();
	public List<CabinetBean> cabinetArchive = new ArrayList<CabinetBean>();
	public List<CabinetBean> cabinetPending = new ArrayList<CabinetBean>();
	public List<CabinetBean> cabinetActive = new ArrayList<CabinetBean>();
	public List<CabinetBean> cabinetRetired = new ArrayList<CabinetBean>();
	public List<CabinetBean> cabinetDraft = new ArrayList<CabinetBean>();
	public List<ComBean> comListOne = new ArrayList<ComBean>();
	public List<ComBean> comListTwo = new ArrayList<ComBean>();
	public List<ComBean> comListThree = new ArrayList<ComBean>();
	public List<ComBean> comListFour = new ArrayList<ComBean>();
	public List<ComBean> comListFive = new ArrayList<ComBean>();
	public List<ComBean> comListSix = new ArrayList<ComBean>();

	/**
	 * Uses the same volatile double-checked locking as the other caches, so concurrent first calls
	 * still produce one instance.
	 */
	public static CabinetComCache getInstance() {
		if (instance == null) {
			synchronized (CabinetComCache.class) {
				if (instance == null) {
					instance = new CabinetComCache();
				}
			}
		}
		return instance;
	}

	/**
	 * Getter names are offset from the field names: primary returns comListTwo, and so on up to
	 * quinary, which returns comListSix.
	 */
	public List<ComBean> getPrimaryComs() {
		return comListTwo;
	}

	public List<ComBean> getSecondaryComs() {
		return comListThree;
	}

	public List<ComBean> getTertiaryComs() {
		return comListFour;
	}

	public List<ComBean> getQuaternaryComs() {
		return comListFive;
	}

	public List<ComBean> getQuinaryComs() {
		return comListSix;
	}
}
