package com.rensanix.noticewithbeidou.network.model;

import java.util.List;

/**
 * One page of a paged answer; vals holds its items.
 */
public class PageInfo<T> {
    private List<T> vals;

    /**
     * Null when the page carried no vals, so check before iterating.
     */
    public List<T> getVals() {
        return vals;
    }
}
