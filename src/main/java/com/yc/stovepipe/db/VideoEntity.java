/*
 * Describes one video by id, a normalised English name and a Chinese name. Equality and hashing
 * use only the normalised name.
 */
package com.yc.stovepipe.db;

import java.io.Serializable;
import java.util.Objects;

public class VideoEntity implements Serializable {

    public int id;
    public String enName;
    public String zhName;

    public VideoEntity(String enName, String zhName) {
        // Lower-cases the name and removes spaces, so "Jumping Jack" becomes "jumpingjack"; a null
        // enName throws here.
        this.enName = enName.toLowerCase().replaceAll(" ", "");
        this.zhName = zhName;
    }

    public VideoEntity(String enName) {
        // zhName stays null with this constructor.
        this.enName = enName.toLowerCase().replaceAll(" ", "");
    }

    public VideoEntity(int id, String enName, String zhName) {
        this.id = id;
        this.enName = enName.toLowerCase().replaceAll(" ", "");
        this.zhName = zhName;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoEntity)) {
            return false;
        }
        // Two entries with different ids but the same normalised name are equal; hashCode uses the
        // same field so hashed collections stay consistent.
        return enName.equals(((VideoEntity) obj).enName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enName);
    }

}
