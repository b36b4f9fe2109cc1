/*
 * Copies the name field's text into the activity's current project after each edit, so the project
 * object follows what the user types.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.ProjectPropertyActivity;

public class ProjectNameWatcher implements TextWatcher {
    public final ProjectPropertyActivity activity;

    public ProjectNameWatcher(ProjectPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is ignored, so clearing the field leaves the project with its last non-empty
        // name; nothing is copied when no project is held.
        if(!TextUtils.isEmpty(s) && s.length() >0) {
            if(ProjectPropertyActivity.peekProject(activity) != null) {
                ProjectPropertyActivity.peekProject(activity).setProjectName(ProjectPropertyActivity.peekNameInput(activity).getText().toString());
            }
        }
    }
}
