package com.fenberix.lib.bean;

public class GetTaskResp extends BaseResp2 {
    private String clickUrl;
    private String cooperativeWay;
    private Integer pictureHeight;
    private String pictureUrl;
    private Integer pictureWidth;
    private String provider;
    private Integer taskId;
    private Integer taskType;
    private String uniqdataDetail;
    private Integer uniqdataId;
    private String uniqdataSpaceName;
    private Integer uniqdataSpaceNo;
    private String uniqdataTitle;
    private Integer uniqdataType;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCooperativeWay() {
        return cooperativeWay;
    }

    public Integer getPictureHeight() {
        return pictureHeight;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getPictureWidth() {
        return pictureWidth;
    }

    public String getProvider() {
        return provider;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public String getUniqdataDetail() {
        return uniqdataDetail;
    }

    public Integer getUniqdataId() {
        return uniqdataId;
    }

    public String getUniqdataSpaceName() {
        return uniqdataSpaceName;
    }

    public Integer getUniqdataSpaceNo() {
        return uniqdataSpaceNo;
    }

    public String getUniqdataTitle() {
        return uniqdataTitle;
    }

    public Integer getUniqdataType() {
        return uniqdataType;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCooperativeWay(String cooperativeWay) {
        this.cooperativeWay = cooperativeWay;
    }

    public void setPictureHeight(Integer pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPictureWidth(Integer pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public void setUniqdataDetail(String uniqdataDetail) {
        this.uniqdataDetail = uniqdataDetail;
    }

    public void setUniqdataId(Integer uniqdataId) {
        this.uniqdataId = uniqdataId;
    }

    public void setUniqdataSpaceName(String uniqdataSpaceName) {
        this.uniqdataSpaceName = uniqdataSpaceName;
    }

    public void setUniqdataSpaceNo(Integer uniqdataSpaceNo) {
        this.uniqdataSpaceNo = uniqdataSpaceNo;
    }

    public void setUniqdataTitle(String uniqdataTitle) {
        this.uniqdataTitle = uniqdataTitle;
    }

    public void setUniqdataType(Integer uniqdataType) {
        this.uniqdataType = uniqdataType;
    }

    @Override
    public String toString() {
        return "GetTaskResp{" +
                "uniqdataId=" + uniqdataId +
                ", uniqdataTitle='" + uniqdataTitle + '\'' +
                ", uniqdataDetail='" + uniqdataDetail + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", uniqdataSpaceNo=" + uniqdataSpaceNo +
                ", uniqdataSpaceName='" + uniqdataSpaceName + '\'' +
                ", taskId=" + taskId +
                ", cooperativeWay='" + cooperativeWay + '\'' +
                ", pictureWidth=" + pictureWidth +
                ", pictureHeight=" + pictureHeight +
                ", provider='" + provider + '\'' +
                ", taskType=" + taskType +
                ", uniqdataType=" + uniqdataType +
                '}';
    }
}
