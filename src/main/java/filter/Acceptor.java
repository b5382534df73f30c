package filter;

import ei.f_2;

public interface Acceptor {
    /**
     * Returns true to keep the given item, false to reject it.
     */
    boolean accept(f_2 translate);
}
