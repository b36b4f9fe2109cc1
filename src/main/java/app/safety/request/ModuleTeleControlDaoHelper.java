package app.safety.request;

import android.content.Context;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DaoMaster;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.ModuleTeleControlBeanDao;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The control points of devices kept in the local database (table MODULE_TELE_CONTROL_BEAN).
 */
public class ModuleTeleControlDaoHelper {
    public static ModuleTeleControlDaoHelper instance;
    public ModuleTeleControlBeanDao dao = null;

    public ModuleTeleControlDaoHelper(Context context) {
        DatabaseOpenHelper helper = EApplication.getInstance().getDbHelper();
        if (helper != null) {
            dao = new DaoMaster(helper.getWritableDb()).newSession().getModuleTeleControlBeanDao();
        }
    }

    public static synchronized ModuleTeleControlDaoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleTeleControlDaoHelper(context);
        }
        return instance;
    }

    /** The stored points of the device, in point order; none for a negative protocol type. */
    public List<ModuleTeleControlBean> findAll(ElectricBean device, int protocolType) {
        if (dao == null || device == null || protocolType < 0) {
            return new ArrayList<>();
        }
        String devId = device.getElectricSerialNum() == null ? "" : device.getElectricSerialNum();
        return dao.queryBuilder().where(ModuleTeleControlBeanDao.Properties.DevId.eq(devId),
                ModuleTeleControlBeanDao.Properties.Addr.eq(device.getElectricAddress()))
                .orderAsc(ModuleTeleControlBeanDao.Properties.PointSeq).list();
    }

    /** Stores the points, replacing the stored ones with the same key. */
    public void insert(List<ModuleTeleControlBean> points) {
        if (dao != null && points != null) {
            dao.insertOrReplaceInTx(points);
        }
    }
}
