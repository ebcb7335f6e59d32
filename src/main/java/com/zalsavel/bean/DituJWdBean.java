package com.zalsavel.bean;

/**
 * 地图上一个小区点的Bean，由CommonUrl.ditujsonjiexi填充。
 * lat、lon为0.0表示没有坐标。
 */
public class DituJWdBean {

    private int estateId;    // 小区id
    private String estateName;    // 小区名
    private String address;    // 地址
    private String distName;    // 区域名
    private String blockName;    // 板块名
    private double lat;    // 纬度
    private double lon;    // 经度
    private String photoURL;    // 小区图片
    private int sourceId;    // 来源id
    private String number;    // 符合条件的房源数
    private String type;    // 物业类型
    private String completion;    // 竣工年代
    private String resaleAvgPrice;    // 二手房均价
    private String resaleAvgRate;    // 均价环比
    private String resaleCount;    // 在售二手房数
    private String rentCount;    // 在租房源数

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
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

}
