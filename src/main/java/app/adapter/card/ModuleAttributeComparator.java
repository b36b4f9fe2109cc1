/*
 * Orders module attributes by ascending dispSeq for CabinetExpandableAdapter's child rows,
 * returning 1, 0 or -1 and logging both values on each comparison. For dispSeq 3 and 1 it returns
 * 1, so the attribute with 1 comes first. Collections.sort is stable, so equal values keep their
 * existing order.
 */
package app.adapter.card;

import app.util.LogUtil;
import com.nortavo.eva.entity.pointtable.ModuleAttributeBean;

import java.util.Comparator;

public class ModuleAttributeComparator implements Comparator<ModuleAttributeBean> {

    public final CabinetExpandableAdapter adapter;

    public ModuleAttributeComparator(CabinetExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ModuleAttributeBean o1, ModuleAttributeBean o2) {
        LogUtil.logError(LogUtil.callerTag(),"---排序---despSeq--------o1.despSeq()="+o1.dispSeq+"--->o2.despSeq()="+o2.dispSeq);
        int flag = 0;
        if(o1.dispSeq > o2.dispSeq){
            flag = 1;
        }else if(o1.dispSeq == o2.dispSeq){
            flag = 0;
        }else{
            flag = -1;
        }
        return flag;
    }
}
