/*
 * Maps any error from an IDHVideoActivity stream to the fixed code -1100. This lets the chain
 * continue with an Integer value instead of terminating with an error.
 */
package app.safety.video.ui;

import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class IdhErrorMapper implements Function<Throwable, Integer>
{

    public final IDHVideoActivity activity;

    public IdhErrorMapper(IDHVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable)
    {
        return -1100;
    }
}
