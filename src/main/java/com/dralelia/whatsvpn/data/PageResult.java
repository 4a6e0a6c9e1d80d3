/*
 * One page of results: a raw map of data, a raw list of rows, a code, a title and a hasMore flag.
 * The constructor gives each reference field an empty value, and hasMore starts false. setData and
 * setRows store null as given, so getData and getRows can then return null.
 */
package com.dralelia.whatsvpn.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageResult {
    protected Map data;
    protected List rows;
    protected String code;
    protected String title;
    protected boolean hasMore;

    public PageResult() {
        this.data = new HashMap();
        this.rows = new ArrayList();
        this.code = "";
        this.title = "";
    }

    public Map getData() {
        return this.data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List getRows() {
        return this.rows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public String getCode() {
        return this.code;
    }

    public String getTitle() {
        return this.title;
    }

}
