package com.zalsavel.bean;

/**
 * 小区列表中一个小区的Bean：小区列表，本地的小区收藏和浏览历史。
 * 所有字段都是文字，sourceId要能转成int，resaleAvgRate要能转成double。
 */
public class XiaoquList {

    private String estateId;    // 小区id
    private String estateName;    // 小区名
    private String address;    // 地址
    private String distName;    // 区域名
    private String blockName;    // 板块名
    private String completion;    // 竣工年代
    private String type;    // 物业类型
    private String resaleAvgPrice;    // 二手房均价(元/㎡)，"0"为待定
    private String resaleAvgRate;    // 均价环比，小数（0.0125为1.25%）
    private String resaleCount;    // 在售二手房数
    private String rentCount;    // 在租房源数
    private String photoURL;    // 小区图片
    private String sourceId;    // 来源id
    private String time;    // 保存时间（收藏和历史）

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResaleAvgPrice() {
        return resaleAvgPrice;
    }

    public void setResaleAvgPrice(String resaleAvgPrice) {
        this.resaleAvgPrice = resaleAvgPrice;
    }

    public String getResaleAvgRate() {
        return resaleAvgRate;
    }

    public void setResaleAvgRate(String resaleAvgRate) {
        this.resaleAvgRate = resaleAvgRate;
    }

    public String getResaleCount() {
        return resaleCount;
    }

    public void setResaleCount(String resaleCount) {
        this.resaleCount = resaleCount;
    }

    public String getRentCount() {
        return rentCount;
    }

    public void setRentCount(String rentCount) {
        this.rentCount = rentCount;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
