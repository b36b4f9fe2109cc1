/*
 * Turns a flat list of annotated data objects into a tree of ProjectBeanTreeSuper nodes and
 * flattens it for display. buildTree uses createTree to read ids, parent ids and beans by
 * reflection and to link parents and children. It keeps only root nodes whose bean has node type
 * 2, then walks each kept root depth first and marks the top levels expanded. filterVisible then
 * picks the nodes to show and refreshes their arrow icons. The static listener hears the start of
 * building in buildTree and the end in filterVisible, so callers pair the two calls as the adapter
 * does.
 */
package app.stationlist.tree;

import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;
import com.nortavo.eva.entity.treenode.StationListDialogTreeAnnotation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class TreeBuilder {
    /**
     * Shared static hook, not tied to one tree: every build sends its start and end events to
     * whichever listener is set.
     */
    public static BuildStateListener listener;

    public interface BuildStateListener {
        void setBuilding(boolean flag);
    }


    public static <T> List<ProjectBeanTreeSuper> buildTree(List<T> datas, int gradeModeSelect) throws IllegalAccessException {
        // Null data returns null before the start event, so no building flag is raised.
        if (null == datas) {
            return null;
        }

        if (listener != null) {
            listener.setBuilding(true);
        }
        List<ProjectBeanTreeSuper> allNodes = new ArrayList<>();
        List<ProjectBeanTreeSuper> rootNodes = createTree(datas);
        // Roots that lack a bean or have a node type other than 2 are dropped together with their
        // whole subtrees.
        rootNodes = filterRoots(rootNodes);
        for (ProjectBeanTreeSuper node : rootNodes) {
            // Roots enter at depth 1, so gradeModeSelect counts expanded levels: 1 expands only
            // the roots, 2 also expands their children, and 0 expands none.
            collectNodes(allNodes, node, gradeModeSelect, 1);
        }
        return allNodes;
    }

    public static List<ProjectBeanTreeSuper> filterVisible(List<ProjectBeanTreeSuper> nodes) {
        List<ProjectBeanTreeSuper> visibleNodes = new ArrayList<>();
        // A null list returns null without sending the end event.
        if (null == nodes) {
            return null;
        }
        for (ProjectBeanTreeSuper node : nodes) {
            // updateIcon runs again here because toggleExpand may have flipped a node's expand
            // state since the tree was built.
            if (node.isRoot() || node.isParentExpand()) {
                updateIcon(node);
                visibleNodes.add(node);
            }
        }

        if (listener != null) {
            listener.setBuilding(false);
        }
        return visibleNodes;
    }


    public static List<ProjectBeanTreeSuper> filterRoots(List<ProjectBeanTreeSuper> nodeList) {
        if (null == nodeList) {
            return null;
        }
        List<ProjectBeanTreeSuper> rootNodes = new ArrayList<>();
        for (ProjectBeanTreeSuper node : nodeList) {
            if (null == node) {
                continue;
            }
            if (node.isRoot()) {
                ProjectBeanTree nodeBen = node.getProjectBeanTree();
                if (null == nodeBen) {
                    continue;
                }
                int node2 = nodeBen.getNode();
                if (node2 == 2) {
                    rootNodes.add(node);
                }
            }
        }
        return rootNodes;
    }

    /**
     * The annotated field values are cast to String and ProjectBeanTree. An object with no field
     * carrying a given annotation gets null for that part of its node.
     */
    public static synchronized <T> List<ProjectBeanTreeSuper> createTree(List<T> all) throws IllegalAccessException {
        List<ProjectBeanTreeSuper> nodes = new ArrayList<ProjectBeanTreeSuper>();
        if (null == all) {
            return null;
        }

        for (T t : all) {
            String id = null;
            String pid = null;
            ProjectBeanTree projectBeanTree = null;



            // 反射获取所有属性
            Class<? extends Object> clazz = t.getClass();
            // getDeclaredFields returns only the fields of the object's own class, not fields
            // inherited from superclasses.
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                // 按注解读取pid、id和节点数据
                if (field.getAnnotation(StationListDialogTreeAnnotation.Pid.class) != null) {
                    field.setAccessible(true);
                    pid = (String) field.get(t);
                }

                if (field.getAnnotation(StationListDialogTreeAnnotation.Id.class) != null) {
                    field.setAccessible(true);
                    id = (String) field.get(t);
                }

                if (field.getAnnotation(StationListDialogTreeAnnotation.ProjectBeanTree.class) != null) {
                    field.setAccessible(true);
                    projectBeanTree = (ProjectBeanTree) field.get(t);
                }
                // Stops scanning once all three values are non-null; if any field holds null, the
                // scan runs to the last field.
                if (id != null && pid != null && projectBeanTree != null) {
                    break;
                }
            }
            nodes.add(new ProjectBeanTreeSuper(pid, id, projectBeanTree));
        }

        // 添加每个节点的直接父子关系
        int all_size = nodes.size();
        // Each pair is compared once, in both directions, so a child is linked whether it comes
        // before or after its parent in the input; n items take n(n-1)/2 comparisons. If two nodes
        // share an id, a matching child is added to the children of both.
        for (int i = 0; i < all_size; i++) {
            ProjectBeanTreeSuper pushNode = nodes.get(i);
            for (int j = i + 1; j < all_size; j++) {
                ProjectBeanTreeSuper nextNode = nodes.get(j);
                if (nextNode.getPid() != null && nextNode.getPid().equals(pushNode.getId())) {
                    pushNode.getChildren().add(nextNode);
                    nextNode.setParent(pushNode);
                } else if (nextNode.getId() != null && nextNode.getId().equals(pushNode.getPid())) {
                    nextNode.getChildren().add(pushNode);
                    pushNode.setParent(nextNode);
                }
            }
        }
        // 设置图标
        for (ProjectBeanTreeSuper projectBeanTreeSuper : nodes) {
            updateIcon(projectBeanTreeSuper);
        }
        return nodes;
    }


    /**
     * Appends the root and then each child's subtree in turn, so allNodes lists every parent
     * directly before its descendants.
     */
    public static void collectNodes(List<ProjectBeanTreeSuper> allNodes, ProjectBeanTreeSuper root, int gradeMode, int depth) {
        if (allNodes == null) {
            return;
        }
        allNodes.add(root);

        // Nodes at depth up to gradeMode are expanded; deeper nodes keep their existing expand
        // state.
        if (gradeMode >= depth) {
            root.setExpand(true);
        }
        if (root.isLeaf()) {
            return;
        }
        List<ProjectBeanTreeSuper> children = root.getChildren();
        if (children == null) {
            return;
        }

        for (int i = 0, size = children.size(); i < size; i++) {
            ProjectBeanTreeSuper node = children.get(i);
            // The increment and the following decrement pass depth + 1 to every child and restore
            // depth for the next sibling.
            collectNodes(allNodes, node, gradeMode, ++depth);
            depth--;
        }
    }

    /**
     * Chooses the arrow from the child count and expand state; -1 marks a node with no children,
     * and StationTreeAdapter hides the arrow for it.
     */
    public static void updateIcon(ProjectBeanTreeSuper node) {
        if (null == node) {
            return;
        }
        int iconExpand = R.drawable.com_tree_expand;
        int iconNoExpand = R.drawable.com_tree_fold;
        if (node.getChildren().size() > 0 && node.isExpand()) {
            node.setIcon(iconExpand);
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            node.setIcon(iconNoExpand);
        } else {
            node.setIcon(-1);
        }

    }

}
