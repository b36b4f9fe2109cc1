/*
 * Project-screen error mapper that returns -1100 for any Throwable, ignoring its details, so
 * observers receive a code rather than an error.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.ProjectManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 出错时返回错误码 -1100
 */
public class ProjectErrorMapper implements Function<Throwable, Integer> {

    public final ProjectManagerActivity activity;

    public ProjectErrorMapper(ProjectManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
