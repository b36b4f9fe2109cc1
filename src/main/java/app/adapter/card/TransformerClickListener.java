/*
 * Handles a tap on a transformer child row. It keeps the adapter, the row's ElectricBean, both
 * positions and the owning Transformer. It builds an explicit intent for MDTransformerActivity
 * using the adapter's context and passes it to TransformerAdapter.launchDetail, which adds the
 * extras and starts the activity.
 */
package app.adapter.card;

import android.content.Intent;
import android.view.View;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

public class TransformerClickListener implements View.OnClickListener {
    public final TransformerAdapter adapter;
    public final ElectricBean bean;
    public final int groupPosition;
    public final int childPosition;
    public final TransformerJsonBean.Transformer transformer;

    public TransformerClickListener(
            TransformerAdapter adapter,
            ElectricBean bean,
            int groupPosition,
            int childPosition,
            TransformerJsonBean.Transformer transformer) {
        this.adapter = adapter;
        this.bean = bean;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.transformer = transformer;
    }

    @Override
    public void onClick(View v) {
        // bean is dereferenced directly, which holds for rows bound by TransformerAdapter because
        // it creates this listener only for a non-null ElectricBean.
        bean.getElectricProtocolType();
        Intent intent = new Intent();
        // NEW_TASK allows starting from a non-Activity context. CLEAR_TOP finishes any activities
        // above an existing instance of the target in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(TransformerAdapter.getContext(adapter), MDTransformerActivity.class);

        TransformerAdapter.launchDetail(adapter, intent, groupPosition, childPosition, transformer, bean);
    }
}
