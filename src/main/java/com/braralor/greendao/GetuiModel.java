package com.braralor.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A received push message, kept per user (the phone number) so the home tab can count them.
 */
@Entity
public class GetuiModel {
    @Id(autoincrement = true)
    private Long id;
    private String userName;

    @Generated
    public GetuiModel(Long id, String userName) {
        this.id = id;
        this.userName = userName;
    }

    @Generated
    public GetuiModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
