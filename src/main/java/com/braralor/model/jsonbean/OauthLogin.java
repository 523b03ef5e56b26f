package com.braralor.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Third-party (WeChat) login. The ShareSDK platform data fills openid, nickname, icon and unionid;
 * the ParentOauthLogin reply fills parent, whose token is empty while the WeChat account is not yet
 * bound to a phone. The SMS slider check reply fills validateCode. Parcelable because the WeChat
 * data is handed to the registration screen in an Intent.
 */
public class OauthLogin implements Parcelable {

    private String openid;
    private String unionid;
    private String nickname;
    /**
     * Avatar URL.
     */
    private String icon;
    private String validateCode;
    private LoginBean parent;

    public OauthLogin() {
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public LoginBean getParent() {
        return parent;
    }

    public void setParent(LoginBean parent) {
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel is positional: OauthLogin(Parcel) reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
        dest.writeString(this.unionid);
        dest.writeString(this.nickname);
        dest.writeString(this.icon);
        dest.writeString(this.validateCode);
        dest.writeSerializable(this.parent);
    }

    protected OauthLogin(Parcel in) {
        this.openid = in.readString();
        this.unionid = in.readString();
        this.nickname = in.readString();
        this.icon = in.readString();
        this.validateCode = in.readString();
        this.parent = (LoginBean) in.readSerializable();
    }

    public static final Creator<OauthLogin> CREATOR = new Creator<OauthLogin>() {
        @Override
        public OauthLogin createFromParcel(Parcel source) {
            return new OauthLogin(source);
        }

        @Override
        public OauthLogin[] newArray(int size) {
            return new OauthLogin[size];
        }
    };
}
