/*
 * Serializable holder for a banner item's text, image and link fields. Only name can be set
 * through a constructor, and id starts at 0.
 */
package com.yc.stovepipe.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    public int id = 0;
    public String name, photoUrl, url, type, content, time;
    public int photoId;

    public int company_id;

    public BannerEntity() {
    }

    public BannerEntity(String name) {
        this.name = name;
    }
}
