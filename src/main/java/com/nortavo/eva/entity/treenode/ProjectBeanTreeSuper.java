/*
 * Tree node that wraps one ProjectBeanTree payload together with its id and pid, a parent link, a
 * child list, and expand and click state. Depth is worked out from the parent chain, and
 * collapsing a node pushes the collapse down through its subtree. The id, pid and payload fields
 * carry runtime annotations so that reflection can locate them.
 */
package com.nortavo.eva.entity.treenode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectBeanTreeSuper implements Serializable {
    public boolean isExpand = false;
    public boolean isClick = false;
    /**
     * Starts as an empty list so that isLeaf and setExpand work before any child is added.
     * setChildren replaces it with the caller's own list object.
     */
    public List<ProjectBeanTreeSuper> children = new ArrayList<>();
    public int icon;
    public int level;
    public ProjectBeanTreeSuper parent;
    @StationListDialogTreeAnnotation.Id(type = String.class)
    public String id;
    @StationListDialogTreeAnnotation.Pid(type = String.class)
    public String pid;
    @StationListDialogTreeAnnotation.ProjectBeanTree
    public ProjectBeanTree projectBeanTree;

    public ProjectBeanTreeSuper(String pid, String id, ProjectBeanTree projectBeanTree) {
        this.pid = pid;
        this.id = id;
        this.projectBeanTree = projectBeanTree;
    }

    public List<ProjectBeanTreeSuper> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Counts ancestors by recursing up the parent chain and ignores the level field: a root
     * returns 0, its child 1, a grandchild 2. Parent links must not form a cycle, or the recursion
     * never ends.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public ProjectBeanTreeSuper getParent() {
        return parent;
    }

    public String getPid() {
        return pid;
    }

    public ProjectBeanTree getProjectBeanTree() {
        return projectBeanTree;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * A root has no parent and reports false here.
     */
    public boolean isParentExpand() {
        if (parent == null)
            return false;
        return parent.isExpand();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public void setChildren(List<ProjectBeanTreeSuper> children) {
        this.children = children;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Expanding affects only this node. Children keep their own state, so a subtree collapsed
     * earlier stays collapsed when its parent is reopened.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        // collapsing a node collapses its whole subtree
        if (!isExpand)
            for (ProjectBeanTreeSuper pbts : children) {
                pbts.setExpand(isExpand);
            }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParent(ProjectBeanTreeSuper parent) {
        this.parent = parent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProjectBeanTree(ProjectBeanTree projectBeanTree) {
        this.projectBeanTree = projectBeanTree;
    }
}
