/*
 * Builds a fixed list of four zeroed StationAbstractBean rows for a station summary, held by one
 * lazily created instance.
 */
package app.data.parse;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationAbstractBean;

import java.util.ArrayList;

/** 
 * @ClassName:StationAbstractParser
 * @Description:测站摘要解析器
 */
public class StationAbstractParser extends DataHolder {

    public ArrayList<StationAbstractBean> stationAbstracts;
    /**
     * getInstance sets this once under a class lock, and volatile publishes it to other threads.
     */
    public static volatile StationAbstractParser instance = null;

    public StationAbstractParser() {
        stationAbstracts = new ArrayList<StationAbstractBean>();
    }

    public static StationAbstractParser getInstance() {
        if (instance == null) {
            synchronized (StationAbstractParser.class) {
                if (instance == null) {
                    instance = new StationAbstractParser();
                }
            }
        }
        return instance;
    }

    /**
     * 加载测站摘要信息
     *
     * @param mContext
     * @return
     */
    public ArrayList<StationAbstractBean> loadStationAbstracts(Context mContext) {
        // A null context returns null and leaves the list as it was.
        if (mContext == null) {
            return null;
        }

        // The list is emptied and refilled in place, so a caller holding it from an earlier call
        // sees the new rows rather than a new list.
        if (stationAbstracts != null && stationAbstracts.size() > 0) {
            stationAbstracts.clear();
        }
        // The loop maps i from 0 to 3 onto fixed rows: a "-99" label first, then three labels from
        // string resources. Every numeric field starts at 0.
        for (int i = 0; i < 4; i++) {
        	
            if (i == 0) {
                StationAbstractBean bean = new StationAbstractBean("-99", 0, 0,0,0);
                stationAbstracts.add(bean);
            } else if (i == 1) {
                StationAbstractBean bean = new StationAbstractBean(mContext.getString(R.string.energy_current_period), 0, 0,0,0);
                stationAbstracts.add(bean);
            }else if (i == 2) {
                StationAbstractBean bean = new StationAbstractBean(mContext.getString(R.string.energy_prior_period), 0, 0,0,0);
                stationAbstracts.add(bean);
            }else if (i == 3) {
                StationAbstractBean bean = new StationAbstractBean(mContext.getString(R.string.year_earlier), 0, 0,0,0);
                stationAbstracts.add(bean);
            }
        }
        return stationAbstracts;
    }

}
