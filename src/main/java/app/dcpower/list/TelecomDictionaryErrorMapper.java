package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps any stream error to a DictionaryBean with result -1112. TelecomDictionaryCallback then
 * keeps the previous table list and still starts the module request.
 */
public class TelecomDictionaryErrorMapper implements Function<Throwable, DictionaryBean> {
    public final TelecomPowerDetailActivity activity;
    public final Context context;

    public TelecomDictionaryErrorMapper(TelecomPowerDetailActivity telecomPowerDetailActivity, Context context) {
        this.activity = telecomPowerDetailActivity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean bean = new DictionaryBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }

}
