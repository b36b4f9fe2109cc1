/*
 * Three marker annotations, kept at runtime and allowed only on fields, tag which field holds a
 * node's id, its parent id and its ProjectBeanTree payload. type() records the id field's class
 * for reflective readers.
 */
package com.nortavo.eva.entity.treenode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class StationListDialogTreeAnnotation {
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ProjectBeanTree {
    }

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Id {
        Class type();
    }

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Pid {
        Class type();
    }

}
