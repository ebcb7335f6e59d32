package com.zalsavel.bean;

/**
 * 看房记录中一条记录的Bean（图片、文章或声音）。
 * url没有图片时为""，声音的time是秒数。
 */
public class QkfjlBean {

    private String type;    // "photo"、"record"或"voice"
    private String recordId;    // 图片、文章或声音的id
    private String userId;    // 发布者id
    private String userName;    // 发布者名字
    private String content;    // 内容
    private String createTime;    // 发布时间 yyyy-MM-dd HH:mm:ss
    private String supportNum;    // 赞的个数
    private String url;    // 图片地址
    private String voiceurl;    // 声音文件地址
    private String time;    // 声音长度(秒)

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVoiceurl() {
        return voiceurl;
    }

    public void setVoiceurl(String voiceurl) {
        this.voiceurl = voiceurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
