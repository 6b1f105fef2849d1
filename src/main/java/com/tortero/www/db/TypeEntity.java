/*
 * Plain holder for one row, pairing a nullable Integer class_id with its class_title string, both
 * set by the constructor.
 */
package com.tortero.www.db;

/**
 * Row of the prebuilt "Tbl_ClassType" table.
 */
public class TypeEntity {
    private Integer class_id;
    private String class_title;

    public TypeEntity(Integer class_id, String class_title) {
        this.class_id = class_id;
        this.class_title = class_title;
    }

    public Integer getClass_id() {
        return this.class_id;
    }

    public void setClass_id(Integer class_id) {
        this.class_id = class_id;
    }

    public String getClass_title() {
        return this.class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }
}
