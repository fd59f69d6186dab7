package com.yc.stovepipe.entity;

import java.util.Objects;

/**
 * Seconds trained on one day of a month. Equal by day alone, so a list finds a day with
 * indexOf(new DataTimeEntity(day)).
 */
public class DataTimeEntity {
    public int day;
    public int time;

    public DataTimeEntity(int day) {
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataTimeEntity)) return false;
        return day == ((DataTimeEntity) o).day;
    }

    @Override
    public int hashCode() {
        return Objects.hash(day);
    }
}
