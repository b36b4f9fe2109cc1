/*
 * Provides a fragment base whose subclasses build their view inside the onCreateView(Bundle) hook
 * by calling setContentView. The final onCreateView stores the inflater and container, runs the
 * hook, and returns the view the hook set, or the default view when none was set. onDestroyView
 * clears the view, inflater and container, so setContentView(int) only works while the hook runs.
 * Application context comes from the host activity, or from the EApplication singleton when
 * detached.
 */
package app.home.operation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortavo.eva.EApplication;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {
    private View contentView; //内容布局

    private Context appContext; //应用上下文

    private LayoutInflater inflater;

    private ViewGroup container;

    /**
     * Returns null before a content view is set or after onDestroyView has cleared it.
     */
    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * 如果需要上下文，使用该方法
     */
    public Context getApplicationContext() {
        // Recomputed on every call, so the cached field follows the current attachment state.
        if (getActivity() != null) {
            appContext = getActivity().getApplicationContext();
        } else {
            appContext = EApplication.getInstance().getApplicationContext();
        }
        return appContext;
    }

    /**
     * 获取内容视图
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            appContext = getActivity().getApplicationContext();
        } else {
            appContext = EApplication.getInstance().getApplicationContext();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Stored before the hook runs, because setContentView(int) inflates with exactly these two
        // values.
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        inflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support library's private child manager field by reflection; a renamed
            // field or blocked access is rethrown as RuntimeException.
            Field childMng = Fragment.class.getDeclaredField("mChildFragmentManager");
            childMng.setAccessible(true);
            childMng.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setContentView(int resource) {
        // attachToRoot is false, so the container only supplies layout params; the layout root
        // must be a ViewGroup or the cast throws.
        ViewGroup view = (ViewGroup) inflater.inflate(resource, container, false);
        setContentView(view);
    }

    public void setContentView(View view) {
        contentView = view;
    }
}
