package app.safety.request;

import com.nortavo.eva.entity.ElectricBean;

import java.util.Map;

/**
 * Parameters of the point-table request (1294) of one device.
 */
public class DictionaryParamHelper {
    public static Map<String, Object> loadSingle(ElectricBean device) {
        Map<String, Object> params = NetRequests.deviceParams(device);
        params.put("type", 0);
        return params;
    }
}
