/*
 * Plain holder for the result of a version check: whether a newer build exists, its title,
 * description, download link, version number and whether the update is forced. Converters fill it,
 * the downloader reads the link, title, description and version to build its request, and the
 * update manager reads the force flag to decide whether to finish every activity.
 */
package com.prinodor.changke.ui.updater;

/**
 * 检查到的版本信息
 */
public class CheckerInfo {

    /**
     * Defaults to false, so an object left unfilled reports no new version.
     */
    private boolean hasNewVersion = false;
    /**
     * 更新标题
     */
    private String  title;
    /**
     * 更新描述
     */
    private String  description;
    /**
     * 是否是强制更新
     */
    private boolean isForce;

    /**
     * 下载连接
     */
    private String downloadUrl;

    /**
     * 最新版本号
     */
    private String newVersion;

    /**
     * 是否有新的版本更新
     *
     * @param hasNewVersion true 有新版本
     */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    /**
     * 设置标题
     *
     * @param title 更新标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置更新描述
     *
     * @param description 更新描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 是否强制更新
     *
     * @param isForce true -- 不更新完成毕不能使用应用
     */
    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 设置下载连接
     *
     * @param downloadUrl 下载连接
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForce() {
        return isForce;
    }

    /**
     * 最新版本号
     *
     * @param newVersion 最新版本号
     */
    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Kept as a string, but the update manager parses it with Integer.parseInt, so on that path it
     * must hold a plain integer.
     */
    public String getNewVersion() {
        return newVersion;
    }

    /**
     * Used for logging; the key printed for hasNewVersion is isNewVersion, and null strings print
     * as null inside the quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CheckerInfo{");
        sb.append("isNewVersion=").append(hasNewVersion);
        sb.append(", title='").append(title).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", isForce=").append(isForce);
        sb.append(", downloadUrl='").append(downloadUrl).append('\'');
        sb.append(", newVersion='").append(newVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
