package com.zalsavel.bean;

/**
 * 登录返回的用户信息。
 * status："0"成功，"101"用户名或密码错误，"200"服务器内部错误。
 */
public class RegionUser {

    private String status;    // 登录状态
    private String id;    // 用户id
    private String name;    // 用户名
    private String role;    // 用户角色
    private String hostm;    // hostm
    private String cityId;    // 城市id

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getHostm() {
        return hostm;
    }

    public void setHostm(String hostm) {
        this.hostm = hostm;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
