/*
 * Mutable query settings with defaults: limit and page size of 30, offset 0, empty query text, no
 * filter, and a field-based sorter. Callers adjust the public fields directly.
 */
package app.query;

import filter.QueryFilter;

import io.getstream.chat.android.models.querysort.QuerySortByField;
import io.getstream.chat.android.models.querysort.QuerySorter;

public final class QuerySettings {
    public int limit;
    public QueryFilter filter;
    public int offset;
    public QuerySorter sorter;
    public String query;
    public int pageSize;

    public QuerySettings() {
        this.limit = 30;
        this.filter = null;
        this.offset = 0;
        this.query = "";
        this.sorter = new QuerySortByField();
        this.pageSize = 30;
    }
}
