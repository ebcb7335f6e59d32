package com.zalsavel.bean;

/**
 * 列表中一条房源的Bean：二手房、租房、新房列表和地图，网上收藏，本地收藏、浏览历史和拨号记录。
 * 没有设置的String为null，int为0，double为0.0，boolean为false。
 */
public class QxinxiBean {

    private int id;    // 房源id
    private int sourceId;    // 来源id，0为本站房源
    private String title;    // 标题（新房为楼盘名）
    private int price;    // 二手房总价(万)，租房租金(元/月)，新房均价(元/㎡)，0为待定
    private String area;    // 面积(㎡)
    private String flatType;    // 户型（新房为户型面积）
    private String faceto;    // 朝向
    private String type;    // 物业类型
    private String decoration;    // 装修
    private String flatting;    // 租赁方式
    private String avgPrice;    // 单价(元/㎡)
    private String rts;    // 列表底部显示的文字
    private String estateName;    // 所属小区名
    private String completion;    // 竣工年代
    private String address;    // 地址
    private String dizhi;    // 地址（收藏和历史记录中使用）
    private String distName;    // 区域名
    private String blockName;    // 板块名
    private String latLon_0;    // 列表数据为纬度；本地收藏、历史、拨号记录为lon列（经度）
    private String latLon_1;    // 列表数据为经度；本地收藏、历史、拨号记录为lat列（纬度）
    private double lat;    // 纬度（地图上的点）
    private double lon;    // 经度（地图上的点）
    private String photoTiny;    // 缩略图
    private String kpTime;    // 开盘时间
    private String jfTime;    // 交房时间
    private boolean xinfang;    // 新房源标记
    private boolean jishou;    // 急售
    private String body;    // 网上收藏的id，没有同步时为"null"
    private String recordNum;    // 看房记录：文章数
    private String photoNum;    // 看房记录：图片数
    private String voiceNum;    // 看房记录：声音数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFlatType() {
        return flatType;
    }

    public void setFlatType(String flatType) {
        this.flatType = flatType;
    }

    public String getFaceto() {
        return faceto;
    }

    public void setFaceto(String faceto) {
        this.faceto = faceto;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getFlatting() {
        return flatting;
    }

    public void setFlatting(String flatting) {
        this.flatting = flatting;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String rts) {
        this.rts = rts;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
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

    public String getLatLon_0() {
        return latLon_0;
    }

    public void setLatLon_0(String latLon_0) {
        this.latLon_0 = latLon_0;
    }

    public String getLatLon_1() {
        return latLon_1;
    }

    public void setLatLon_1(String latLon_1) {
        this.latLon_1 = latLon_1;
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

    public String getPhotoTiny() {
        return photoTiny;
    }

    public void setPhotoTiny(String photoTiny) {
        this.photoTiny = photoTiny;
    }

    public String getKpTime() {
        return kpTime;
    }

    public void setKpTime(String kpTime) {
        this.kpTime = kpTime;
    }

    public String getJfTime() {
        return jfTime;
    }

    public void setJfTime(String jfTime) {
        this.jfTime = jfTime;
    }

    public boolean isXinfang() {
        return xinfang;
    }

    public void setXinfang(boolean xinfang) {
        this.xinfang = xinfang;
    }

    public boolean isJishou() {
        return jishou;
    }

    public void setJishou(boolean jishou) {
        this.jishou = jishou;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(String recordNum) {
        this.recordNum = recordNum;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public String getVoiceNum() {
        return voiceNum;
    }

    public void setVoiceNum(String voiceNum) {
        this.voiceNum = voiceNum;
    }

}
