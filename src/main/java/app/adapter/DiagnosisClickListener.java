/*
 * Opens the loader detail screen for a predictive diagnosis row when the row is clicked. It puts
 * the diagnosis type and a new bean into the intent extras, built from the row's serial number,
 * address and name. The listener keeps the adapter only to reach its contexts through static
 * helpers.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

public class DiagnosisClickListener implements View.OnClickListener{

    public final PredictiveDiagnosisAdapter adapter;
    public final int diagnosisType;
    public final PredictiveDiagnosisBean bean;

    public DiagnosisClickListener(PredictiveDiagnosisAdapter adapter, int diagnosisType, PredictiveDiagnosisBean bean) {
        this.adapter = adapter;
        this.diagnosisType = diagnosisType;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // NEW_TASK lets the screen start from a context that is not an activity. CLEAR_TOP closes
        // any activities above an existing copy of the screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(PredictiveDiagnosisAdapter.getContext(adapter), PDPQLoaderDetailActivity.class);
        intent.putExtra("ActivityFlag", "PredictiveDiagnosisActivity");
        intent.putExtra("PredictiveDiagnosisType", diagnosisType);
        intent.putExtra("ModuleAnalysisBean", new ModuleAnalysisBean(bean.getSerialNum(), bean.getAddress(), bean.getName()));
        PredictiveDiagnosisAdapter.getAppContext(adapter).startActivity(intent);
    }
}
