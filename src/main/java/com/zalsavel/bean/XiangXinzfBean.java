package com.zalsavel.bean;

import java.util.List;

/**
 * 详情页面解析二手房、租房和小区的Bean，由CommonUrl.jsonjiexi填充。
 * 没有设置的字段为null（resaleAvgRate为0.0），列表按引用保存，不复制。
 */
public class XiangXinzfBean {

    private String id;    // 房源id
    private String distId;    // 所属区Id
    private String blockId;    // 所属板块Id
    private String title;    // 标题
    private String price;    // 价格
    private String area;    // 面积
    private String flatType;    // 户型
    private String floor;    // 楼层
    private String totalFloor;    // 总楼层
    private String completion;    // 竣工年代
    private String estateId;    // 所属小区Id
    private String estateName;    // 所属小区名字
    private String photoTiny;    // 缩略图
    private String extInfo;    // 房源描述
    private String payType;    // 付款方式
    private String deposit;    // 押金
    private String pubdate;    // 发布时间
    private String authorName;    // 经纪人姓名
    private String authorPhone;    // 经纪人电话
    private String photocnt;    // 图片数
    private String layoutcnt;    // 户型图数
    private List<String> photobig;    // 大图
    private List<String> photomiddle;    // 中图
    private List<String> photosmall;    // 小图
    private List<Integer> sourceIds;    // 图片来源id
    private List<String> wphotobig;    // 户型大图
    private List<String> wphotomiddle;    // 户型中图
    private List<String> wphotosmall;    // 户型小图
    private List<Integer> wsourceIds;    // 户型图来源id
    private String name;    // 小区名
    private String basicInfo;    // 基本信息
    private String desc;    // 简介
    private String areaRate;    // 容积率
    private String greenRate;    // 绿化率
    private String buildArea;    // 占地面积
    private String bus;    // 公交
    private String subway;    // 地铁
    private String nursery;    // 幼儿园
    private String school;    // 小学
    private String university;    // 大学
    private String market;    // 超市
    private String hospital;    // 医院
    private String postOffice;    // 邮局
    private String bank;    // 银行
    private String otherInfo;    // 其他
    private String wyFee;    // 物业费
    private String wyType;    // 物业类别
    private String wyCom;    // 物业公司
    private String devCom;    // 开发商
    private String rentCount;    // 在租房源数
    private String resaleCount;    // 在售二手房数
    private String resaleAvgPrice;    // 二手房均价
    private double resaleAvgRate;    // 均价环比
    private String lon;    // 经度
    private String lat;    // 纬度
    private String addr;    // 地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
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

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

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

    public String getPhotoTiny() {
        return photoTiny;
    }

    public void setPhotoTiny(String photoTiny) {
        this.photoTiny = photoTiny;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorPhone() {
        return authorPhone;
    }

    public void setAuthorPhone(String authorPhone) {
        this.authorPhone = authorPhone;
    }

    public String getPhotocnt() {
        return photocnt;
    }

    public void setPhotocnt(String photocnt) {
        this.photocnt = photocnt;
    }

    public String getLayoutcnt() {
        return layoutcnt;
    }

    public void setLayoutcnt(String layoutcnt) {
        this.layoutcnt = layoutcnt;
    }

    public List<String> getPhotobig() {
        return photobig;
    }

    public void setPhotobig(List<String> photobig) {
        this.photobig = photobig;
    }

    public List<String> getPhotomiddle() {
        return photomiddle;
    }

    public void setPhotomiddle(List<String> photomiddle) {
        this.photomiddle = photomiddle;
    }

    public List<String> getPhotosmall() {
        return photosmall;
    }

    public void setPhotosmall(List<String> photosmall) {
        this.photosmall = photosmall;
    }

    public List<Integer> getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(List<Integer> sourceIds) {
        this.sourceIds = sourceIds;
    }

    public List<String> getWphotobig() {
        return wphotobig;
    }

    public void setWphotobig(List<String> wphotobig) {
        this.wphotobig = wphotobig;
    }

    public List<String> getWphotomiddle() {
        return wphotomiddle;
    }

    public void setWphotomiddle(List<String> wphotomiddle) {
        this.wphotomiddle = wphotomiddle;
    }

    public List<String> getWphotosmall() {
        return wphotosmall;
    }

    public void setWphotosmall(List<String> wphotosmall) {
        this.wphotosmall = wphotosmall;
    }

    public List<Integer> getWsourceIds() {
        return wsourceIds;
    }

    public void setWsourceIds(List<Integer> wsourceIds) {
        this.wsourceIds = wsourceIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAreaRate() {
        return areaRate;
    }

    public void setAreaRate(String areaRate) {
        this.areaRate = areaRate;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public void setGreenRate(String greenRate) {
        this.greenRate = greenRate;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public String getNursery() {
        return nursery;
    }

    public void setNursery(String nursery) {
        this.nursery = nursery;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getWyFee() {
        return wyFee;
    }

    public void setWyFee(String wyFee) {
        this.wyFee = wyFee;
    }

    public String getWyType() {
        return wyType;
    }

    public void setWyType(String wyType) {
        this.wyType = wyType;
    }

    public String getWyCom() {
        return wyCom;
    }

    public void setWyCom(String wyCom) {
        this.wyCom = wyCom;
    }

    public String getDevCom() {
        return devCom;
    }

    public void setDevCom(String devCom) {
        this.devCom = devCom;
    }

    public String getRentCount() {
        return rentCount;
    }

    public void setRentCount(String rentCount) {
        this.rentCount = rentCount;
    }

    public String getResaleCount() {
        return resaleCount;
    }

    public void setResaleCount(String resaleCount) {
        this.resaleCount = resaleCount;
    }

    public String getResaleAvgPrice() {
        return resaleAvgPrice;
    }

    public void setResaleAvgPrice(String resaleAvgPrice) {
        this.resaleAvgPrice = resaleAvgPrice;
    }

    public double getResaleAvgRate() {
        return resaleAvgRate;
    }

    public void setResaleAvgRate(double resaleAvgRate) {
        this.resaleAvgRate = resaleAvgRate;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

}
