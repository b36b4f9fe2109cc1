/*
 * Error mapper for a TransformerJsonBean stream that returns null for every Throwable without
 * looking at it. TransformerResponseCallback treats a null bean as a failure and shows
 * modify_error_prompt.
 */
package app.pdp.loader;

import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.PowerQualityActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TransformerErrorMapper implements Function<Throwable, TransformerJsonBean> {
    public final PowerQualityActivity activity;
    public TransformerErrorMapper(PowerQualityActivity qualityActivity) {
        this.activity = qualityActivity;
    }
    @Override
    public TransformerJsonBean apply(@NonNull Throwable throwable) {
        return null;
    }
}
