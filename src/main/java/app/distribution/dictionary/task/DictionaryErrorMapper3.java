/*
 * Turns any send error on the dictionary screen into a ResultJsonBean with the failure code and
 * the localized send-error text. Observers of a ResultJsonBean stream can then handle it like a
 * reply with a non-zero result. The throwable is not inspected.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 发送出错时转换为错误结果
 */

public class DictionaryErrorMapper3 implements Function<Throwable,ResultJsonBean> {

    public final MDDictionaryActivity dictionaryActivity;
    public final Context                                 context;

    public DictionaryErrorMapper3(MDDictionaryActivity activity, Context ctx) {
        this.dictionaryActivity = activity;
        this.context = ctx;
    }

    // 出错时作为错误结果传递 result = -1112
    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultBean = new ResultJsonBean();
        resultBean.result = -1112;
        // The text comes from the context given at construction, so that context must still be
        // usable when the error is mapped.
        resultBean.desc = context.getString(R.string.send_error);
        return resultBean;
    }
}
