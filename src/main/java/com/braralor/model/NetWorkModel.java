package com.braralor.model;

/**
 * Request envelope for the ParentServer endpoints, serialized with Gson into
 * {"id": ..., "functionName": ..., "parameters": {...}}. The field names are the JSON keys.
 */
public class NetWorkModel {
    private String id;
    private String functionName;
    private Parameters parameters;

    public void setId(String id) {
        this.id = id;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }
}
