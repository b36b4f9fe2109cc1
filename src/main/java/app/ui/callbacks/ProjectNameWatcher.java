/*
 * Copies the name field into the edited project's name after each text change in
 * ProjectPropertyActivity.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.user.ProjectPropertyActivity;

public class ProjectNameWatcher implements TextWatcher {
    public final ProjectPropertyActivity activity;

    public ProjectNameWatcher(ProjectPropertyActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is not copied, so clearing the field leaves the project with its last
        // non-empty name; nothing is stored while the activity has no project.
        if (!TextUtils.isEmpty(s) && (s.length() > 0) && (ProjectPropertyActivity.getProject(activity) != null)) {
            ProjectPropertyActivity.getProject(activity).setProjectName(ProjectPropertyActivity.getNameInput(activity).getText().toString());
        }
    }
}
