/*
 * Holds a day string, a name and a time. equals and hashCode use only day, so two entries with the
 * same day are equal even if their other fields differ.
 */
package com.yc.stovepipe.entity;

import java.util.Objects;

public class ProEntity {
    public String day;
    public String enName;
    public int time;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProEntity)) return false;
        ProEntity proEntity = (ProEntity) o;
        return Objects.equals(day, proEntity.day);
    }

    @Override
    public int hashCode() {
        return Objects.hash(day);
    }
}
