/*
 * Stand-in for LitePal 1.x (org.litepal, not served from a registry): the query that
 * DataSupport.where(...) returns.
 */
package org.litepal.crud;

import java.util.List;

/**
 * A where clause with its arguments, run against the table of the class passed to find.
 */
public class ClusterQuery {
    private final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    /**
     * All matching rows, in the order they were saved.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, null);
    }

    /**
     * The first matching row, or null if none matches.
     */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, mConditions, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
