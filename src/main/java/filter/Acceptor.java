/*
 * Predicate that answers true or false for a given RefreshLayout.
 */
package filter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface Acceptor {
    boolean accept(RefreshLayout refreshLayout);
}
