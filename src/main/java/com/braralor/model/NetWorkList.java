package com.braralor.model;

import java.util.List;

/**
 * Batch request body: several NetWorkModel requests sent at once, serialized with Gson into
 * {"data": [{...}, {...}]}.
 */
public class NetWorkList {
    private List<NetWorkModel> data;

    public void setData(List<NetWorkModel> data) {
        this.data = data;
    }
}
