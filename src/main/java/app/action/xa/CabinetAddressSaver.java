/*
 * Works out which module addresses a cabinet gained or lost, compared with the stored original,
 * and writes the result onto the edited cabinet bean. It then brings the local electric-bean store
 * in line with that result: it deletes one bean for each removed address and saves one batch of
 * beans for the added ones. The current addresses come from ConfigUtils.collectComAddresses, run
 * over the activity's config items. The original addresses come from originalCabinet. It runs as
 * an RxJava source and emits a single value: 0 when every step finishes, or -1 when any exception
 * is caught.
 */
package app.action.xa;

import app.chart.ConfigUtils;
import app.data.cache.ElectricBeanManager;
import app.util.LogUtil;

import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.stationconfig.ComBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class CabinetAddressSaver implements ObservableOnSubscribe<Integer> {

    public final CabinetConfigActivity activity;
    public final CabinetBean originalCabinet;
    public final CabinetBean cabinet;
    /**
     * Only element 0 is read, as the cabinet description, so the array needs at least one entry
     * whenever cabinet is non-null.
     */
    public final String[] descriptions;

    public CabinetAddressSaver(CabinetConfigActivity activity, CabinetBean originalCabinet,
                               CabinetBean cabinet, String[] descriptions) {
        this.activity = activity;
        this.originalCabinet = originalCabinet;
        this.cabinet = cabinet;
        this.descriptions = descriptions;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            List<Integer> addresses;
            List<Integer> addrListDelete = new ArrayList<>();
            List<Integer> addrListCreate = new ArrayList<>();
            List<Integer> addrListUpdate = new ArrayList<>();

            List<Integer> oriList = originalCabinet.getAddressList();
            List<ConfigItemBean> cabinetItems = CabinetConfigActivity.getConfigItems(activity);
            addresses = ConfigUtils.collectComAddresses(cabinetItems);
            // The comparison runs when either list is non-empty; a null list counts as empty.
            // Otherwise the delete and create lists stay empty and no stored bean is touched.
            if (oriList != null && oriList.size() > 0
                    || addresses != null && addresses.size() > 0) {
                List<Integer> tempOriList = new ArrayList<>();
                List<Integer> tempList = new ArrayList<>();
                List<Integer> tempOri = new ArrayList<>();
                List<Integer> temp = new ArrayList<>();
                if (oriList != null) {
                    tempOriList.addAll(oriList);
                    tempOri.addAll(oriList);
                }
                if (addresses != null) {
                    tempList.addAll(addresses);
                    temp.addAll(addresses);
                }
                // Two set differences follow. Original minus current gives the deletions, and
                // current minus original gives the additions. For example, original [1,2,3] and
                // current [2,3,4] give delete [1] and create [4]. Addresses found in both lists go
                // to neither list.
                tempOriList.removeAll(tempList);
                addrListDelete.addAll(tempOriList);
                temp.removeAll(tempOri);
                addrListCreate.addAll(temp);
            }

            List<ComBean> comBeanList = new ArrayList<>();
            if (addresses != null && addresses.size() > 0) {
                for (int i = 0, size = addresses.size(); i < size; i++) {
                    int address = addresses.get(i);
                    String gatewayId = cabinet.getGatewayId();
                    // The packed address splits into a high part and a low part. For example,
                    // 131077 = 2*65536 + 5 gives station number 2 and cabinet ID 5. The module ID
                    // keeps the full value 131077.
                    int stationNumber = address / 65536;
                    int cabinetID = address % 65536;
                    int moduleID = address;
                    comBeanList.add(new ComBean(gatewayId, stationNumber, 0, cabinetID, moduleID, null));
                }
            }

            // The cabinet receives the full current list, both diff lists and the ComBean list.
            // When there are no current addresses, the ComBean list is empty rather than null.
            if (cabinet != null) {
                cabinet.setCabinetDesc(descriptions[0]);
                cabinet.setAddressList(addresses);
                cabinet.setAddressListDelete(addrListDelete);
                cabinet.setAddressListCreate(addrListCreate);
                cabinet.setmComBeanList(comBeanList);
            }

            if (addrListDelete.size() > 0 && cabinet != null) {
                for (int i = 0, size = addrListDelete.size(); i < size; i++) {
                    int address = addrListDelete.get(i);
                    String gatewayId = cabinet.getGatewayId();
                    // The bean key is the gateway ID with the address appended as text: gateway
                    // "GW" and address 5 give "GW5". The beans created below use the same key, so
                    // a later delete finds them. The returned count is only logged.
                    long res = ElectricBeanManager.getInstance(CabinetConfigActivity.getContext(activity))
                            .deleteElectricBean(gatewayId + address);
                    LogUtil.logInfo(LogUtil.callerTag(), "--删除操作--delete-module-->res=" + res);
                }
            }

            if (addrListCreate.size() > 0 && cabinet != null) {
                int size = addrListCreate.size();
                List<ElectricBean> electricBeanList = new ArrayList<>();
                int deviceType;
                int cabinetType = cabinet == null ? 0 : cabinet.getCabinetType();
                // device type given to the new modules, by cabinet type
                switch (cabinetType) {
                    case 1:
                        deviceType = 2;
                        break;
                    case 2:
                        deviceType = 6;
                        break;
                    case 3:
                        deviceType = 7;
                        break;
                    case 5:
                        deviceType = 13;
                        break;
                    case 8:
                        deviceType = 38;
                        break;
                    // A cabinet type with no case here, such as 4, gives device type 0 to the new
                    // beans.
                    default:
                        deviceType = 0;
                        break;
                }
                int index;
                for (index = 0; index < size; index++) {
                    int address = addrListCreate.get(index);
                    String gatewayId = cabinet.getGatewayId();
                    // The key is built as for deletion. The device type goes into two argument
                    // positions.
                    ElectricBean electricBean = new ElectricBean(gatewayId + address,
                            gatewayId, address, deviceType, "", 0, 0,
                            deviceType, "", null, "", 0);
                    electricBeanList.add(electricBean);
                }
                // All new beans are saved in one call after the loop, not one save per address.
                ElectricBeanManager.getInstance(CabinetConfigActivity.getContext(activity))
                        .saveElectricBeans(electricBeanList);
                LogUtil.logInfo(LogUtil.callerTag(), "--保存操作--delete-module-->electricBeanList="
                        + electricBeanList.size());
            }
            // Failures are reported as the value -1, not through onError. Deletions that ran
            // before an exception are not undone.
            emitter.onNext(0);
            emitter.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }
}
