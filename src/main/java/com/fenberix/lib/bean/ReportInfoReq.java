package com.fenberix.lib.bean;

public class ReportInfoReq extends PropertyHolder {
    private String appData;
    private String uuid;

    public String getAppData() {
        return appData;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ReportInfoReq{" +
                "uuid='" + uuid + '\'' +
                ", appData='" + appData + '\'' +
                '}';
    }
}
