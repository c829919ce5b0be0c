package com.iot.glb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of rows. pageNumber counts from 1.
 */
public class ResultList<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private int pageNumber;
    private int pageSize;
    private int total;
    private List<T> rows;

    public int getPageNumber() {
        return pageNumber;
    }

    public List<T> getRows() {
        return rows;
    }

    /**
     * Whether a page follows this one: the rows shown so far are fewer than the total.
     */
    public boolean hasNaxt() {
        return pageNumber * pageSize < total;
    }
}
