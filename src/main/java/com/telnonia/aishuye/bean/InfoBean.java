/*
 * Carries one user profile both as a parsed server object and as a database row. InfoBeanDao reads
 * the eight fields in declaration order through the all-arguments constructor and refreshes them
 * through the setters. The no-argument constructor builds an empty instance to be filled field by
 * field.
 */
package com.telnonia.aishuye.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * The signed-in user's profile, data.info of UserInfo/GetUserInfo (see UserInfoBean). It is also
 * the greenDAO entity cached by DBUtils; _id is the local row key, Id the server's user id.
 */
@Entity
public class InfoBean implements Serializable {
    /**
     * Fixed at 1 so a serialized instance stays readable as long as the fields keep compatible
     * types.
     */
    private static final long serialVersionUID = 1;

    /**
     * Null on a new instance, so inserting it lets SQLite assign the key, which the DAO then
     * writes back. A non-null value makes insertOrReplace overwrite that row.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String Id;
    private String UserName;
    private String Mobile;
    private String Email;
    private String CompanyName;
    private String ChannelUrl;
    /**
     * A primitive int, so a missing count reads as 0, which suits the NOT NULL column.
     */
    private int NoticeCount;

    /**
     * Arguments follow the column order used by InfoBeanDao.readEntity, so a new field means
     * changing both together.
     */
    public InfoBean(Long _id, String Id, String UserName, String Mobile, String Email,
                    String CompanyName, String ChannelUrl, int NoticeCount) {
        this._id = _id;
        this.Id = Id;
        this.UserName = UserName;
        this.Mobile = Mobile;
        this.Email = Email;
        this.CompanyName = CompanyName;
        this.ChannelUrl = ChannelUrl;
        this.NoticeCount = NoticeCount;
    }

    public InfoBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getChannelUrl() {
        return ChannelUrl;
    }

    public void setChannelUrl(String ChannelUrl) {
        this.ChannelUrl = ChannelUrl;
    }

    public int getNoticeCount() {
        return NoticeCount;
    }

    public void setNoticeCount(int NoticeCount) {
        this.NoticeCount = NoticeCount;
    }
}
