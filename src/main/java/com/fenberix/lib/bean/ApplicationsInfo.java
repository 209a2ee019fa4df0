package com.fenberix.lib.bean;

import java.util.List;

public class ApplicationsInfo {
    private List Applications;

    public List getApplications() {
        return Applications;
    }

    public void setApplications(List Applications) {
        this.Applications = Applications;
    }

    @Override
    public String toString() {
        return "ApplicationsInfo{" +
                "Applications=" + Applications +
                '}';
    }
}
