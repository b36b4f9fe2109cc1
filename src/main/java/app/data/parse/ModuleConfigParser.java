/*
 * Decodes a binary module-configuration reply into a single ModuleConfigBean kept on a shared,
 * lazily created instance. parse hands the bytes to parseConfig and turns any exception into a
 * null return. getConfig returns the last stored bean, and each successful decode replaces that
 * bean outright.
 */
package app.data.parse;

import android.content.Context;
import android.util.Log;

import com.nortavo.eva.entity.ModuleConfigBean;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

import app.util.SystemTools;

/**
 * @ClassName: ModuleConfigParser
 * @Description: 模块详细配置---解析处理
 */
public class ModuleConfigParser extends DataHolder {

    /**
     * getInstance sets this with double-checked locking, and volatile makes sure other threads see
     * the fully built instance.
     */
    public static volatile ModuleConfigParser instance = null;
    public ModuleConfigBean config;

    public static ModuleConfigParser getInstance() {
        if (instance == null) {
            synchronized (ModuleConfigParser.class) {
                if (instance == null) {
                    instance = new ModuleConfigParser();
                }
            }
        }
        return instance;
    }

    public ModuleConfigBean getConfig() {
        return config;
    }

    @Override
    public Object parse(Context mContext, int cmd, byte[] data, String json) {
        Object parsed = null;
        try{
            parsed = parseConfig(mContext, data);
        }catch(Exception e){
            e.printStackTrace();
        }
        return parsed;
    }

    @SuppressWarnings({ "static-access" })
    public final Object parseConfig(Context mContext, byte[] data){
        // Null data returns the stored config unchanged.
        if (data != null) {
            Log.d("DeviceElectricContent =", Arrays.toString(data));
            IoBuffer fill = IoBuffer.allocate(data.length,false);
            fill.put(data);
            fill.flip();
            int result = fill.getInt();
            if (result == 0) {

                // The config is nulled before reading, so if a later read throws, it stays null
                // instead of holding the previous module.
                if(config != null){
                    config = null;
                }
                // After a 0 code the order is fixed: four strings, type and status ints, slid, two
                // current ints, jobAddr, three ints, commAddr, three baud ints, two floats, then
                // readType and readTypeName.
                String stationId = SystemTools.getInstance(mContext).readString(fill);
                String masterModule = SystemTools.getInstance(mContext).readString(fill);
                String moduleId = SystemTools.getInstance(mContext).readString(fill);
                String moduleName = SystemTools.getInstance(mContext).readString(fill);
                int moduleType = fill.getInt();
                int moduleStatus = fill.getInt();

                String slid = SystemTools.getInstance(mContext).readString(fill);
                int currentL1 = fill.getInt();
                int currentL2 = fill.getInt();
                String jobAddr = SystemTools.getInstance(mContext).readString(fill);
                int ctX = fill.getInt();
                int ctY = fill.getInt();
                int ptX = fill.getInt();
                String commAddr = SystemTools.getInstance(mContext).readString(fill);
                int baudRateIn = fill.getInt();
                int baudRateOut = fill.getInt();
                int baudRateY = fill.getInt();
                float tmpValue = fill.getFloat();
                float thrvalue1 = fill.getFloat();
                String readType = SystemTools.getInstance(mContext).readString(fill);
                String readTypeName = SystemTools.getInstance(mContext).readString(fill);

                     // Fifteen channel values follow. All are four-byte floats except chF, which
                     // is read as an int. Changing any width or the order shifts every later
                     // field.
                     float chA = fill.getFloat();
                     float chB = fill.getFloat();
                     float chC = fill.getFloat();
                     float chD = fill.getFloat();
                     float chE = fill.getFloat();
                     int chF = fill.getInt();
                     float chG = fill.getFloat();
                     float chH = fill.getFloat();
                     float chI = fill.getFloat();
                     float chJ = fill.getFloat();
                     float chK = fill.getFloat();
                     float chL = fill.getFloat();
                     float chM = fill.getFloat();
                     float chN = fill.getFloat();
                     float chO = fill.getFloat();

                config = new ModuleConfigBean(stationId, masterModule, moduleId, moduleName,moduleType,moduleStatus,
                        slid,currentL1,currentL2,jobAddr,ctX,ctY,ptX,commAddr,
                        baudRateIn,baudRateOut,baudRateY,tmpValue,thrvalue1,readType,
                        readTypeName,chA,chB,chC,chD,chE,chF,chG,chH,chI,chJ,
                        chK,chL,chM,chN,chO);
            } else {
                // A nonzero result drops the stored config, so getConfig returns null after a
                // failed reply.
                config = null;
            }
        }
        return config;
    }

}
