/*
 * Carries the values gathered for one compound or listing record as a mutable property bag:
 * compound facts, nearby amenities, agent contact data, price averages, photo URL lists and raw
 * basic-info fields. Each private field has a public getter and setter that only read or assign
 * it, with no validation, conversion or cross-field logic, so a reader gets back exactly what a
 * writer set. Nearly every value is kept as a String, even where a trailing note shows a numeric
 * JSON value, so callers do all parsing and formatting. Several facts appear under two fields, and
 * this class never keeps such pairs in step. No call order is required; an unset object field
 * reads back as null and the single double reads back as 0.0.
 */
package com.zalsavel.bean;

import java.util.List;

/**
 * 详情页面解析小区的Bean对象
 */
public class XiangXinxfBean {

    /**
     * Stored exactly as the caller passes it, with no trimming or length limit, so surrounding
     * whitespace or markup from the source survives into readers.
     */
    private String desc;                 // 简介
    /**
     * Held as text, so a ratio such as 2.5 stays the string the caller set; plotratio below
     * carries the same label but is a separate field, and setting one never updates the other.
     */
    private String areaRate;             // 容积率
    /**
     * Independent of landscapingratio, which carries the same label; a reader that checks only one
     * of the two can see null while the other holds a value.
     */
    private String greenRate;            // 绿化率
    /**
     * Shares its label with floorspace below, yet the two are separate fields with separate
     * accessors and are never copied into each other.
     */
    private String buildArea;            // 占地面积
    private String maintypeshow;         // 楼类型
    /**
     * Unrelated in storage to busline, busline1 and buslineId; writing any one of them leaves the
     * others untouched.
     */
    private String bus;                  // 公交
    private String subway;               // 地铁
    private String nursery;              // 幼儿园
    private String school;               // 小学
    private String university;           // 大学
    /**
     * Kept apart from the supermarket field, so code that wants shopping information may need to
     * read both.
     */
    private String market;               // 超市
    private String hospital;             // 医院
    /**
     * Differs from the postoffice field only by the capital O, and getPostOffice and getPostoffice
     * reach different fields, so callers must choose the accessor deliberately.
     */
    private String postOffice;           // 邮局
    private String bank;                 // 银行
    private String otherInfo;            // 其他
    /**
     * Parallel to propertyfee; the two are never reconciled, so they can hold different text for
     * the same record.
     */
    private String wyFee;                // 物业费
    private String wyType;   // 物业类别
    /**
     * Parallel to propertycompany; neither setter writes the other field.
     */
    private String wyCom;    // 物业公司
    /**
     * Parallel to developers further down; both can be set, and nothing here checks that they
     * agree.
     */
    private String devCom;   // 开发商
    /**
     * A count kept as text, so arithmetic needs Integer.parseInt by the caller, which throws
     * NumberFormatException on null, empty or non-digit input.
     */
    private String rentCount;    // 租房 (正在出租出售房源数字)
    private String resaleCount;  // 二手房
    /**
     * The only primitive field, so it starts at 0.0 and cannot hold null; a bean whose setter
     * never ran cannot be told apart from one set to 0.0, unlike rentAvgRate, which stays null
     * until set.
     */
    private double resaleAvgRate;   // 环比
    private String estateName;    // 所属小区名字
    private String estateId;    // 所属小区网站Id
    /**
     * Plain text with no date parsing, so its format is whatever the caller supplied; it is
     * independent of postdate.
     */
    private String pubdate;   // 发布时间
    private String authorName;  // 经纪人姓名
    private String authorId;  // 经纪人Id
    private String authorPhone;  // 经纪人电话
    private String layoutcnt;  // 户型
    private String fromHouse;    //产权年限
    /**
     * A String even though it holds an average price, so sorting or comparing by it sorts text,
     * where "9000" comes after "10000".
     */
    private String resaleAvgPrice;  // 二手房-小区均价
    private String resaleAvgCircleRate;       // 二手房-商圈均价
    private String rentAvgPrice;    // 租房-小区租金
    private String rentAvgCircleRate;    // 租房-商圈租金
    /**
     * A String here while resaleAvgRate is a double, so the rent and resale rates need different
     * handling by readers.
     */
    private String rentAvgRate;   // 租房-环比



    /**
     * The list reference is stored as given, and the getter returns that same object, so adding to
     * or clearing the returned list changes this bean's contents.
     */
    private List<String> wphotobig;

    /**
     * Like the other lists, this one is null until its setter runs, so calling size() on an unset
     * list throws NullPointerException.
     */
    private List<String> wphotosmall;
    /**
     * Separate from photomiddle further down; the prefixed and unprefixed lists are filled
     * independently and can differ in length.
     */
    private List<String> wphotomiddle;
    /**
     * Nothing links positions in this list to positions in the other photo lists, so index i here
     * need not describe photo i elsewhere.
     */
    private List<String> wphototype;
    /**
     * Set and returned by reference like its siblings; a caller that must not share state has to
     * copy the list itself.
     */
    private List<String> wphotoface;



    //price_infoi  数据
    private String payType;       // 付款方式
    /**
     * Free text rather than a number, so a proportion arrives in whatever form the caller stored.
     */
    private String deposit;       // 按揭比例
    /**
     * Kept as one string; any structure inside it is left to the reader to parse.
     */
    private String extInfo;       // Ext_info



    /**
     * Holds boxed Integer elements, and any null element throws NullPointerException when
     * auto-unboxed into an int.
     */
    private List<Integer> sourceIds;

    /**
     * A separate list from sourceIds; nothing here relates the two by length or content.
     */
    private List<Integer> wsourceIds;
    /**
     * Shares the reference semantics of the other lists; the getter exposes the stored list
     * itself.
     */
    private List<String> wphotoarea;



    /**
     * The trailing note shows a JSON number such as 295, but the field is a String, so a check
     * against an int needs Integer.parseInt or a text comparison such as "295".equals(cityId).
     */
    private String cityId;   //cityId":295,

    /**
     * Text identifier; compared by equals, not ==, since String instances from different sources
     * need not be the same object.
     */
    private String distId;  //所属区Id

    /**
     * Kept as text like the other identifiers, so leading zeros or spaces in the source value are
     * preserved and affect equality.
     */
    private String blockId; //所属商圈(板)块Id

    /**
     * A single string while many basic-info values are split out into their own fields below;
     * setting this one does not populate them.
     */
    private String basicInfo;

    /**
     * Independent of bus, busline and busline1; only its own setter changes it.
     */
    private String buslineId;

    private String busstationId;

    /**
     * May differ from estateName; the two are separate fields with no link between them.
     */
    private String name;

    /**
     * Kept exactly as given, so the upper-case form shown in the note is not normalised to any
     * other case.
     */
    private String namepy;   //namepy":"LIJING"

    //房屋的id标识
    private String id;
    /**
     * A count held as text and not derived from any photo list, so it can disagree with
     * photobig.size() or any other list length.
     */
    private String photocnt;       // photocnt":2,


    /**
     * Unrelated to propertycompany and wyCom in storage; each keeps whatever its own setter
     * received.
     */
    private String propertyservice;



    // 建筑面积
    private String totalarea;
    /**
     * Shares its label with buildArea above; both may be set and neither overrides the other.
     */
    private String floorspace;              // 占地面积
    /**
     * The underscore survives into the accessor names getTotal_num and setTotal_num, so JavaBeans
     * introspection reports the property as total_num.
     */
    private String total_num;               // 总户数
    /**
     * Same label as areaRate, kept separate; readers wanting the ratio may need to fall back from
     * one field to the other.
     */
    private String plotratio;               // 容积率
    /**
     * Parallel to greenRate, with its own accessors and no syncing.
     */
    private String landscapingratio;        // 绿化率
    /**
     * Independent of openingtime, which appears later with a similar meaning.
     */
    private String taketime;                // 开盘时间
    private String starttime;
    /**
     * Separate from completion further down; the two can hold different text.
     */
    private String completiontime;
    private String structure;               // structure":"钢混"
    /**
     * The trailing note shows null as a normal value, so readers should expect null here even
     * after parsing.
     */
    private String outsidewall;//outsidewall":null,
    private String doorwindows;//   "doorwindows":"铝合金窗","
    /**
     * Its underscore carries into getArchitectural_design, so introspection reports the property
     * as architectural_design.
     */
    private String architectural_design;
    private String landscape_design;
    private String propertycompany;
    /**
     * Parallel to wyFee; setting one leaves the other as it was.
     */
    private String propertyfee;//"propertyfee":null
    private String propertyaddress;//"propertyaddress":null
    /**
     * Commonly null per its note; no default text is substituted.
     */
    private String additional_property_info;//"additional_property_info":null
    private String water;//"water":"民用"
    /**
     * Separate from market, so amenity lookups may need both fields.
     */
    private String supermarket;//"supermarket":"超市"

    /**
     * This field and the utility fields after it keep null as a normal value, and the class never
     * replaces null with empty text.
     */
    private String electric;//"electric":null
    private String gas;//"gas":null
    private String heating;//"heating":null
    private String elevator;//"elevator":null
    private String entrance;//"entrance":null
    private String television;//"television":null
    private String protection;//"protection":null
    private String installations;//"installations":null
    /**
     * Not to be confused with busline1 or bus; each is its own field.
     */
    private String busline;//"busline":null
    /**
     * Lower-case twin of postOffice; getPostoffice returns this one.
     */
    private String postoffice;//"postoffice":null
    private String entertainment;//"entertainment":null
    /**
     * Like the neighbouring fields, no default is applied, so a reader must handle null.
     */
    private String facilities;//"facilities":null


    /**
     * 车位
     */

    private String parking1;//"parking1":null
    /**
     * Parking facts are split over parking1 to parking3 as three separate strings rather than one
     * list, so readers must check each.
     */
    private String parking2;//"parking2":"地上",
    /**
     * Holds one value per field; the class does not gather the parking fields together.
     */
    private String parking3;//"parking3":"地下","





    private String saleaddress;//"saleaddress":null
    private String presale_permit;//"presale_permit":null
    /**
     * Several values in one string, separated in the note by a fullwidth comma, so splitting on an
     * ASCII comma alone would leave it whole.
     */
    private String building_unit;//"building_unit":"板，点，塔"

    /**
     * A range and a category kept as one string, so the bounds such as 85 and 120 must be parsed
     * by the reader.
     */
    private String housesdf;//"housesdf":"85-120平，其他"

    /**
     * basic_info   数据
     */
    private String investment_business;//"investment_business":null
    /**
     * Parallel to devCom; both may be filled and nothing checks that they match.
     */
    private String developers;
    private String clientid;//"clientid":null
    private String housesstatus;//"housesstatus":null
    private String givehousestime;//"givehousestime":null
    private String openingtime;//"openingtime":null
    /**
     * A list kept as one string with ASCII commas, so splitting on "," yields three entries for
     * the noted value, unlike building_unit, whose note uses a fullwidth comma.
     */
    private String propertytype;//    "propertytype":"普通住宅,写字楼,底商",
    /**
     * Uses a slash between options, so splitting needs "/" rather than a comma.
     */
    private String buildtype;//"buildtype":"板/塔",
    /**
     * Also slash-separated, so splitting on "/" gives two parts for the noted value.
     */
    private String fitmentstatus;//,"fitmentstatus":"精装/简装",





    /**
     * Separate from subway; either can be filled without the other.
     */
    private String undergroundname1;//undergroundname1":"高新园",
    /**
     * Separate from busline and bus; its own setter alone changes it.
     */
    private String busline1;//"busline1":"高新园二街右",
    private String particularaddress;//"particularaddress":null,
    private String szd;//"szd":null,




    /**
     * Longitude and latitude are text, so map use needs Double.parseDouble, which throws on null
     * or malformed input; swapping the two fields silently moves the point.
     */
    private String lon;       // 经度
    private String lat;       // 纬度

    /**
     * The note shows a JSON number such as 5500, but it is kept as a String, so numeric sorting or
     * sums need conversion first.
     */
    private String price;   // price":5500,

    /**
     * Independent of particularaddress and propertyaddress; three address-like fields can each
     * hold different text.
     */
    private String addr;

    /**
     * A single string, unlike the photo lists, so it holds one value at most.
     */
    private String photoTiny;

    /**
     * Independent of wphotobig; the unprefixed and w-prefixed lists are set by separate setters.
     */
    private List<String> photobig;

    /**
     * Returned by reference, so callers share the list with this bean.
     */
    private List<String> photosmall;

    private List<String> photomiddle;

    /**
     * Null until set, like every list field here.
     */
    private List<String> photoinner;

    /**
     * Both floor values are strings, so a ratio such as floor "12" of totalFloor "30" requires
     * parsing both first.
     */
    private String floor;           // 楼层数,"floor":30,

    /**
     * The note shows the JSON key total_floor while the field is totalFloor; this class does no
     * key mapping itself.
     */
    private String totalFloor;      // 总共楼层数,"total_floor":30,

    /**
     * Separate from completiontime above; both can be present and differ.
     */
    private String completion;      // 建成时间

    /**
     * Shares its label with totalarea; the two are separate fields.
     */
    private String area;            //建筑面积

    /**
     * Kept apart from layoutcnt, which carries the same label, so they may disagree.
     */
    private String flatType;        // 户型,

    private String title;           // 标题

    /**
     * A numeric identifier held as text, as the note's JSON number shows.
     */
    private String photoId;          // "photo_id":223861375,

    /**
     * A String rather than a boolean, so a deletion check must compare text, and a null value is
     * neither true nor false; its getter getIsDeleted makes introspection report the property as
     * isDeleted.
     */
    private String isDeleted;

    /**
     * Text, so it is independent of the numeric-looking price field and is not computed from it.
     */
    private String averageprice;

    /**
     * Independent of pubdate; both are plain text with no format enforced.
     */
    private String postdate;

    /**
     * A range kept as one string, so bounds must be parsed out by readers.
     */
    private String pricerange;

    /**
     * Contact text kept apart from authorPhone and subtelno.
     */
    private String contactway;

    private String subtelno;



    /**
     * Like every getter below, this returns the field as stored, or null when its setter has not
     * run.
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Like every setter below, this assigns without checks, so null or empty text is accepted and
     * replaces the earlier value.
     */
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

    /**
     * Returns 0.0 rather than null when unset, because the field is a primitive double.
     */
    public double getResaleAvgRate() {
        return resaleAvgRate;
    }

    /**
     * Accepts any double, including NaN and infinities, since no range is checked.
     */
    public void setResaleAvgRate(double resaleAvgRate) {
        this.resaleAvgRate = resaleAvgRate;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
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

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorPhone() {
        return authorPhone;
    }

    public void setAuthorPhone(String authorPhone) {
        this.authorPhone = authorPhone;
    }

    public String getLayoutcnt() {
        return layoutcnt;
    }

    public void setLayoutcnt(String layoutcnt) {
        this.layoutcnt = layoutcnt;
    }

    public String getFromHouse() {
        return fromHouse;
    }

    public void setFromHouse(String fromHouse) {
        this.fromHouse = fromHouse;
    }

    public String getResaleAvgPrice() {
        return resaleAvgPrice;
    }

    public void setResaleAvgPrice(String resaleAvgPrice) {
        this.resaleAvgPrice = resaleAvgPrice;
    }

    public String getRentAvgPrice() {
        return rentAvgPrice;
    }

    public void setRentAvgPrice(String rentAvgPrice) {
        this.rentAvgPrice = rentAvgPrice;
    }

    /**
     * Returns text, so callers comparing it with resaleAvgRate must parse it first.
     */
    public String getRentAvgRate() {
        return rentAvgRate;
    }

    public void setRentAvgRate(String rentAvgRate) {
        this.rentAvgRate = rentAvgRate;
    }

    public String getResaleAvgCircleRate() {
        return resaleAvgCircleRate;
    }

    public void setResaleAvgCircleRate(String resaleAvgCircleRate) {
        this.resaleAvgCircleRate = resaleAvgCircleRate;
    }

    public String getRentAvgCircleRate() {
        return rentAvgCircleRate;
    }

    public void setRentAvgCircleRate(String rentAvgCircleRate) {
        this.rentAvgCircleRate = rentAvgCircleRate;
    }

    /**
     * Hands out the stored list itself rather than a copy, so a caller's edits show up in every
     * later read.
     */
    public List<String> getWphotobig() {
        return wphotobig;
    }

    /**
     * Stores the caller's reference, so the caller and this bean share the list from then on.
     */
    public void setWphotobig(List<String> wphotobig) {
        this.wphotobig = wphotobig;
    }

    public List<String> getWphotosmall() {
        return wphotosmall;
    }

    public void setWphotosmall(List<String> wphotosmall) {
        this.wphotosmall = wphotosmall;
    }

    /**
     * Returns boxed Integers; unboxing a null element throws NullPointerException.
     */
    public List<Integer> getWsourceIds() {
        return wsourceIds;
    }

    public void setWsourceIds(List<Integer> wsourceIds) {
        this.wsourceIds = wsourceIds;
    }

    public List<String> getWphotomiddle() {
        return wphotomiddle;
    }

    public void setWphotomiddle(List<String> wphotomiddle) {
        this.wphotomiddle = wphotomiddle;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamepy() {
        return namepy;
    }

    public void setNamepy(String namepy) {
        this.namepy = namepy;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getBuslineId() {
        return buslineId;
    }

    public void setBuslineId(String buslineId) {
        this.buslineId = buslineId;
    }

    public String getBusstationId() {
        return busstationId;
    }

    public void setBusstationId(String busstationId) {
        this.busstationId = busstationId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotocnt() {
        return photocnt;
    }

    public void setPhotocnt(String photocnt) {
        this.photocnt = photocnt;
    }

    public List<String> getPhotomiddle() {
        return photomiddle;
    }

    public void setPhotomiddle(List<String> photomiddle) {
        this.photomiddle = photomiddle;
    }

    /**
     * Exposes the live list; iterating while another holder modifies it can throw
     * ConcurrentModificationException for the standard JDK lists.
     */
    public List<Integer> getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(List<Integer> sourceIds) {
        this.sourceIds = sourceIds;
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

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Returns text, so a check such as "1".equals(getIsDeleted()) is null-tolerant where calling
     * equals on the returned value is not.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPhotobig() {
        return photobig;
    }

    public void setPhotobig(List<String> photobig) {
        this.photobig = photobig;
    }

    public List<String> getPhotosmall() {
        return photosmall;
    }

    public void setPhotosmall(List<String> photosmall) {
        this.photosmall = photosmall;
    }

    public List<String> getPhotoinner() {
        return photoinner;
    }

    public void setPhotoinner(List<String> photoinner) {
        this.photoinner = photoinner;
    }

    public String getPhotoTiny() {
        return photoTiny;
    }

    public void setPhotoTiny(String photoTiny) {
        this.photoTiny = photoTiny;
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

    public String getMaintypeshow() {
        return maintypeshow;
    }

    public void setMaintypeshow(String maintypeshow) {
        this.maintypeshow = maintypeshow;
    }

    public String getSzd() {
        return szd;
    }

    public void setSzd(String szd) {
        this.szd = szd;
    }

    public String getParticularaddress() {
        return particularaddress;
    }

    public void setParticularaddress(String particularaddress) {
        this.particularaddress = particularaddress;
    }

    public String getUndergroundname1() {
        return undergroundname1;
    }

    public void setUndergroundname1(String undergroundname1) {
        this.undergroundname1 = undergroundname1;
    }

    public String getBusline1() {
        return busline1;
    }

    public void setBusline1(String busline1) {
        this.busline1 = busline1;
    }

    public String getPropertyservice() {
        return propertyservice;
    }

    public void setPropertyservice(String propertyservice) {
        this.propertyservice = propertyservice;
    }

    public String getFitmentstatus() {
        return fitmentstatus;
    }

    public void setFitmentstatus(String fitmentstatus) {
        this.fitmentstatus = fitmentstatus;
    }

    public String getBuildtype() {
        return buildtype;
    }

    public void setBuildtype(String buildtype) {
        this.buildtype = buildtype;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public String getOpeningtime() {
        return openingtime;
    }

    public void setOpeningtime(String openingtime) {
        this.openingtime = openingtime;
    }

    public String getGivehousestime() {
        return givehousestime;
    }

    public void setGivehousestime(String givehousestime) {
        this.givehousestime = givehousestime;
    }

    public String getHousesstatus() {
        return housesstatus;
    }

    public void setHousesstatus(String housesstatus) {
        this.housesstatus = housesstatus;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    /**
     * The underscore in this getter's name makes introspection name the property
     * investment_business.
     */
    public String getInvestment_business() {
        return investment_business;
    }

    public void setInvestment_business(String investment_business) {
        this.investment_business = investment_business;
    }

    public String getHousesdf() {
        return housesdf;
    }

    public void setHousesdf(String housesdf) {
        this.housesdf = housesdf;
    }

    public String getBuilding_unit() {
        return building_unit;
    }

    public void setBuilding_unit(String building_unit) {
        this.building_unit = building_unit;
    }

    public String getPresale_permit() {
        return presale_permit;
    }

    public void setPresale_permit(String presale_permit) {
        this.presale_permit = presale_permit;
    }

    public String getSaleaddress() {
        return saleaddress;
    }

    public void setSaleaddress(String saleaddress) {
        this.saleaddress = saleaddress;
    }

    public String getTotalarea() {
        return totalarea;
    }

    public void setTotalarea(String totalarea) {
        this.totalarea = totalarea;
    }

    public String getFloorspace() {
        return floorspace;
    }

    public void setFloorspace(String floorspace) {
        this.floorspace = floorspace;
    }

    /**
     * Returns the count as text; parsing null here throws NumberFormatException.
     */
    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getPlotratio() {
        return plotratio;
    }

    public void setPlotratio(String plotratio) {
        this.plotratio = plotratio;
    }

    public String getLandscapingratio() {
        return landscapingratio;
    }

    public void setLandscapingratio(String landscapingratio) {
        this.landscapingratio = landscapingratio;
    }

    public String getTaketime() {
        return taketime;
    }

    public void setTaketime(String taketime) {
        this.taketime = taketime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getCompletiontime() {
        return completiontime;
    }

    public void setCompletiontime(String completiontime) {
        this.completiontime = completiontime;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getOutsidewall() {
        return outsidewall;
    }

    public void setOutsidewall(String outsidewall) {
        this.outsidewall = outsidewall;
    }

    public String getDoorwindows() {
        return doorwindows;
    }

    public void setDoorwindows(String doorwindows) {
        this.doorwindows = doorwindows;
    }

    public String getArchitectural_design() {
        return architectural_design;
    }

    public void setArchitectural_design(String architectural_design) {
        this.architectural_design = architectural_design;
    }

    public String getLandscape_design() {
        return landscape_design;
    }

    public void setLandscape_design(String landscape_design) {
        this.landscape_design = landscape_design;
    }

    public String getPropertycompany() {
        return propertycompany;
    }

    public void setPropertycompany(String propertycompany) {
        this.propertycompany = propertycompany;
    }

    public String getPropertyfee() {
        return propertyfee;
    }

    public void setPropertyfee(String propertyfee) {
        this.propertyfee = propertyfee;
    }

    public String getPropertyaddress() {
        return propertyaddress;
    }

    public void setPropertyaddress(String propertyaddress) {
        this.propertyaddress = propertyaddress;
    }

    public String getAdditional_property_info() {
        return additional_property_info;
    }

    public void setAdditional_property_info(String additional_property_info) {
        this.additional_property_info = additional_property_info;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public String getElevator() {
        return elevator;
    }

    public void setElevator(String elevator) {
        this.elevator = elevator;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getTelevision() {
        return television;
    }

    public void setTelevision(String television) {
        this.television = television;
    }

    public String getProtection() {
        return protection;
    }

    public void setProtection(String protection) {
        this.protection = protection;
    }

    public String getParking1() {
        return parking1;
    }

    public void setParking1(String parking1) {
        this.parking1 = parking1;
    }

    public String getParking2() {
        return parking2;
    }

    public void setParking2(String parking2) {
        this.parking2 = parking2;
    }

    public String getParking3() {
        return parking3;
    }

    public void setParking3(String parking3) {
        this.parking3 = parking3;
    }

    public String getInstallations() {
        return installations;
    }

    public void setInstallations(String installations) {
        this.installations = installations;
    }

    public String getBusline() {
        return busline;
    }

    public void setBusline(String busline) {
        this.busline = busline;
    }

    public String getSupermarket() {
        return supermarket;
    }

    public void setSupermarket(String supermarket) {
        this.supermarket = supermarket;
    }

    public String getPostoffice() {
        return postoffice;
    }

    public void setPostoffice(String postoffice) {
        this.postoffice = postoffice;
    }

    public String getEntertainment() {
        return entertainment;
    }

    public void setEntertainment(String entertainment) {
        this.entertainment = entertainment;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public List<String> getWphototype() {
        return wphototype;
    }

    public void setWphototype(List<String> wphototype) {
        this.wphototype = wphototype;
    }

    public List<String> getWphotoface() {
        return wphotoface;
    }

    public void setWphotoface(List<String> wphotoface) {
        this.wphotoface = wphotoface;
    }

    /**
     * Returns the same list object that setWphotoarea received.
     */
    public List<String> getWphotoarea() {
        return wphotoarea;
    }

    public void setWphotoarea(List<String> wphotoarea) {
        this.wphotoarea = wphotoarea;
    }

    public String getAverageprice() {
        return averageprice;
    }

    public void setAverageprice(String averageprice) {
        this.averageprice = averageprice;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getPricerange() {
        return pricerange;
    }

    public void setPricerange(String pricerange) {
        this.pricerange = pricerange;
    }

    public String getContactway() {
        return contactway;
    }

    public void setContactway(String contactway) {
        this.contactway = contactway;
    }

    public String getSubtelno() {
        return subtelno;
    }

    /**
     * The last setter follows the same pattern as every other: a plain assignment with no checks.
     */
    public void setSubtelno(String subtelno) {
        this.subtelno = subtelno;
    }
}
