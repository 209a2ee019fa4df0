package com.fenberix.lib.bean;

public class App {
    private String AppName;
    private String PackageName;
    private String VersionName;

    public String getAppName() {
        return AppName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    @Override
    public String toString() {
        return "{" +
                "AppName:'" + AppName + '\'' +
                ", PackageName:'" + PackageName + '\'' +
                ", VersionName:'" + VersionName + '\'' +
                '}';
    }
}
