package com.braralor.model;

/**
 * Same request envelope as NetWorkModel, but carrying a Parameters1 object (used by the scholar
 * tip and collect requests). Serialized with Gson into
 * {"id": ..., "functionName": ..., "parameters": {...}}.
 */
public class NetWorkModels {
    private String id;
    private String functionName;
    private Parameters1 parameters;

    public void setId(String id) {
        this.id = id;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setParameters(Parameters1 parameters) {
        this.parameters = parameters;
    }
}
