/*
 * Maps any Throwable to the fixed integer -1100, so an integer stream can carry a failure as a
 * value. The throwable's type and message are ignored.
 */
package app.distribution.dictionary.task;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.functions.Function;

/**
 * 错误事件转换处理, 返回错误代码 -1100
 */

public class DictionaryErrorCodeMapper implements Function<Throwable,Integer> {

    public final MDDictionaryActivity dictionaryActivity;

    public DictionaryErrorCodeMapper(MDDictionaryActivity activity) {
        this.dictionaryActivity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
