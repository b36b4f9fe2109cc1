/*
 * Decodes binary replies into two manufacturer lists held by one shared instance: parse sends
 * command 7020 to parseManufacturers and every other command to parseManufacturerRecords. Each
 * decoder copies the bytes into a buffer, reads a leading result code and empties its own list.
 * When the code is 0 it refills that list from counted entries. The lists are kept and returned by
 * reference, so a caller holding one from an earlier call sees the new contents.
 */
package app.data.parse;

import android.content.Context;

import com.nortavo.eva.entity.stationconfig.ManufacturerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

import app.util.LogUtil;
import app.util.SystemTools;

/**
 * @ClassName: ManufacturerParser
 * @Description: 厂商数据解析器
 */
public class ManufacturerParser extends DataHolder {

    /**
     * getInstance creates this lazily with double-checked locking, and volatile makes the finished
     * object visible to other threads once it is assigned.
     */
    public static volatile ManufacturerParser instance;
    public List<ManufacturerBean> manufacturers;
    /**
     * parseManufacturerRecords fills this list, and every call returns this same list object.
     */
    public List<ManufacturerBean> manufacturerRecords;

    public ManufacturerParser() {
        manufacturers = new ArrayList<ManufacturerBean>();
        manufacturerRecords = new ArrayList<ManufacturerBean>();
    }

    public static ManufacturerParser getInstance() {
        if (instance == null) {
            synchronized (ManufacturerParser.class) {
                if (instance == null) {
                    instance = new ManufacturerParser();
                }
            }
        }
        return instance;
    }


    /**
     * Command 7020 reads the manufacturer list; every other command is read as the record layout.
     * An exception while reading is printed and null is returned, and the entries added before it
     * are cleared from the list.
     */
    @Override
    public Object parse(Context mContext, int cmd,byte[] data, String json) {
        Object parsed = null;
        try{
            switch (cmd) {
                case 7020:
                    parsed = parseManufacturers(mContext, data);
                    break;
                default:
                    parsed = parseManufacturerRecords(mContext, data);
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
            if (cmd == 7020) {
                clearManufacturers();
            } else {
                clearManufacturerRecords();
            }
        }
        return parsed;
    }

    public final Object parseManufacturerRecords(Context mContext, byte[] data) {
        if (mContext == null) {
            return null;
        }
        // Null data leaves the list untouched and returns it as it is; a null context returns null
        // before anything is read.
        if (data != null) {
            LogUtil.logDebug("StationAbstractBean =", Arrays.toString(data));
            IoBuffer fill = IoBuffer.allocate(data.length,false);
            fill.put(data);
            // flip sets the limit to the copied length and rewinds to 0, so reads start at the
            // first byte.
            fill.flip();
            int result = fill.getInt();
            // The list is cleared after the result code is read but before it is checked, so a
            // nonzero code leaves the list empty.
            clearManufacturerRecords();
            if (result == 0) {
                // After a 0 code the layout is the page index, a count, then that many records of
                // name, description, two int times and creator. For example, a count of 2 gives
                // beans with ids 0 and 1. A count larger than the data throws while reading, and
                // parse catches that.
                int curPageIndex = fill.getInt();
                int totalCount = fill.getInt();
                for (int i = 0; i < totalCount; i++) {
                    String name = SystemTools.getInstance(mContext).readString(fill);
                    String description = SystemTools.getInstance(mContext).readString(fill);
                    int createTime = fill.getInt();
                    int lastUpdateTime = fill.getInt();
                    String creator = SystemTools.getInstance(mContext).readString(fill);
                    ManufacturerBean b = new ManufacturerBean(i, name,description,createTime,lastUpdateTime,creator);
                    manufacturerRecords.add(b);
                }
            }
        }
        return manufacturerRecords;
    }

    public List<ManufacturerBean> getManufacturers() {
        return manufacturers;
    }

    public List<ManufacturerBean> getManufacturerRecords() {
        return manufacturerRecords;
    }

    public final Object parseManufacturers(Context mContext, byte[] data) {
        if (mContext == null) {
            return null;
        }
        if (data != null) {
            LogUtil.logDebug("StationAbstractBean =", Arrays.toString(data));
            IoBuffer fill = IoBuffer.allocate(data.length,false);
            fill.put(data);
            fill.flip();
            int result = fill.getInt();
            clearManufacturers();
            if (result == 0) {
                int curPageIndex = fill.getInt();
                // This reply has an extra page size field before the count. Each entry is only a
                // name string and an address string, and each is passed twice to the bean.
                int pageSize = fill.getInt();
                int totalCount = fill.getInt();
                for (int i = 0; i < totalCount; i++) {
                    String manufactuerName = SystemTools.getInstance(mContext).readString(fill);
                    String manufactuerAddress = SystemTools.getInstance(mContext).readString(fill);
                    ManufacturerBean bean = new ManufacturerBean(i, manufactuerName,manufactuerAddress,manufactuerName,manufactuerAddress);

                    manufacturers.add(bean);
                }
            }

        }
        return manufacturers;
    }

    public final void clearManufacturerRecords(){
        if(manufacturerRecords != null && manufacturerRecords.size()>0){
            manufacturerRecords.clear();
        }
    }

    public final void clearManufacturers(){
        if(manufacturers != null && manufacturers.size()>0){
            manufacturers.clear();
        }
    }


}
