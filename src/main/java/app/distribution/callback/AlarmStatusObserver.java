/*
 * Handles the integer result of the transformer alarm-and-status check for
 * MDTransformerAlarmActivity. On code 0 it packs the current transformer's two alarm words and two
 * status words into 8-element arrays and stores them on the activity's electric bean under
 * protocol type 39. It then fills the grid, table and row adapters from rows built from the bean
 * and the transformer. Whatever the code, unless the activity is finishing, it ends by calling
 * invokeLoadElectricData.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;
import app.data.provider.DataRowBuilder;
import app.util.ValueFormatter;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ModuleHaveStatusBean;
import com.nortavo.eva.entity.ModuleStatusBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取配变告警与状态的校验观察者
 */
public class AlarmStatusObserver extends BaseObserver<Integer> {

    public final MDTransformerAlarmActivity activity;
    public final Context context;

    public AlarmStatusObserver(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(Integer i) {
        // When this helper reports true, nothing else runs, including the final
        // invokeLoadElectricData call.
        if (MDTransformerAlarmActivity.invokeDismissIfFinishing(activity)) return;
        if (i == 0) {
            if (MDTransformerAlarmActivity.getTransformer(activity) != null) {
                int alarm1 = MDTransformerAlarmActivity.getTransformer(activity).alarm1;
                int alarm2 = MDTransformerAlarmActivity.getTransformer(activity).alarm2;
                int status1 = (int) MDTransformerAlarmActivity.getTransformer(activity).status1;
                int status2 = (int) MDTransformerAlarmActivity.getTransformer(activity).status2;

                Byte[] bytesA1 = ValueFormatter.getInstance(context).toBytes(alarm1);
                Byte[] bytesA2 = ValueFormatter.getInstance(context).toBytes(alarm2);
                Byte[] bytesS1 = ValueFormatter.getInstance(context).toBytes(status1);
                Byte[] bytesS2 = ValueFormatter.getInstance(context).toBytes(status2);

                // Copies bytesA1 into an 8-element array; Byte is an object type, so any slots
                // past bytesA1's length start as null. The next line writes bytesA2's first 4
                // elements into slots 4 to 7. alarm1 therefore occupies slots 0 to 3 and alarm2
                // slots 4 to 7. bytesA2 needs at least 4 elements or arraycopy throws.
                Byte[] bytesAlm = Arrays.copyOf(bytesA1, 8);//数组扩容
                System.arraycopy(bytesA2, 0, bytesAlm, 4, 4);//拷贝数组
                // The status words are combined the same way: status1 in slots 0 to 3 and status2
                // in slots 4 to 7.
                Byte[] bytesSta = Arrays.copyOf(bytesS1, 8);//数组扩容
                System.arraycopy(bytesS2, 0, bytesSta, 4, 4);//拷贝数组

                ModuleStatusBean statusBean = new ModuleStatusBean(39, bytesAlm);
                ModuleHaveStatusBean haveStatusBean = new ModuleHaveStatusBean(39, bytesSta);
                if (MDTransformerAlarmActivity.getElectricBean(activity) != null) {
                    MDTransformerAlarmActivity.getElectricBean(activity).setElectricProtocolType(39);
                    MDTransformerAlarmActivity.getElectricBean(activity).setModuleStatusBean(statusBean);
                    MDTransformerAlarmActivity.getElectricBean(activity).setModuleHaveStatusBean(haveStatusBean);
                }

                List<DataRowBean> rows = new ArrayList<>();
                // Rows are built from the electric bean even when it is null. The result is added
                // only when non-null, so the grid can be set to an empty list.
                List<DataRowBean> alarmRows = ElectricChartHelper.buildStatusRows(context, MDTransformerAlarmActivity.getElectricBean(activity));
                if (alarmRows != null)
                    rows.addAll(alarmRows);
                if (MDTransformerAlarmActivity.getGridAdapter(activity) != null)
                    MDTransformerAlarmActivity.getGridAdapter(activity).setData(rows);
            }

            // Low-voltage and capacity rows are built even when no transformer is set, because
            // these calls sit outside the transformer null check.
            List<DataRowBean> lvRows = DataRowBuilder.transformerLowVoltageRows(context, MDTransformerAlarmActivity.getTransformer(activity));
            if (MDTransformerAlarmActivity.getTableAdapter(activity) != null)
                MDTransformerAlarmActivity.getTableAdapter(activity).setData(lvRows);
            List<DataRowBean> capRows = DataRowBuilder.transformerCapacityRows(context, MDTransformerAlarmActivity.getTransformer(activity));
            if (MDTransformerAlarmActivity.getRowAdapter(activity) != null)
                MDTransformerAlarmActivity.getRowAdapter(activity).setData(capRows);
        }

        MDTransformerAlarmActivity.invokeLoadElectricData(activity);
    }
}
