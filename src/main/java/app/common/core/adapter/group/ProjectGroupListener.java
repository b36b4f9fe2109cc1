package app.common.core.adapter.group;

/**
 * Marks a screen that lists the project groups (HomeGroupListActivity). No caller asks anything of
 * it, so it declares no methods.
 */
public interface ProjectGroupListener {
}
