/*
 * Pairs an index and a total with a list of strings. equals and hashCode use only index, so
 * lookups such as indexOf or contains match on index alone.
 */
package com.yc.stovepipe.entity;

import java.util.ArrayList;
import java.util.Objects;

public class DayPlayEntity {
    public int index = 0, total;
    public ArrayList<String> data = new ArrayList<>();

    public DayPlayEntity() {
    }

    public DayPlayEntity(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayPlayEntity)) return false;
        DayPlayEntity that = (DayPlayEntity) o;
        return index == that.index;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index);
    }
}
