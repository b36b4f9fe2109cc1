/*
 * Maps any error in an Integer stream to the value -1100, so the chain ends with a value instead
 * of an error.
 */
package app.distribution.dictionary.task;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import io.reactivex.functions.Function;

public class DatsErrorMapper2 implements Function<Throwable,Integer> {
    public final MDDATSActivity activity;

    public DatsErrorMapper2(MDDATSActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
