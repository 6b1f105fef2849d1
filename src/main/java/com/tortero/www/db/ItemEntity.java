/*
 * Plain holder for one row, with a nullable Integer id, class_id and item_id plus a title. It has
 * no no-argument constructor, so every field is passed in together.
 */
package com.tortero.www.db;

/**
 * Row of the prebuilt "Tbl_ClassAndItem" table.
 */
public class ItemEntity {
    private Integer id;
    private Integer class_id;
    private Integer item_id;
    private String item_title;

    public ItemEntity(Integer id, Integer class_id, Integer item_id, String item_title) {
        this.id = id;
        this.class_id = class_id;
        this.item_id = item_id;
        this.item_title = item_title;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getClass_id() {
        return this.class_id;
    }

    public void setClass_id(Integer class_id) {
        this.class_id = class_id;
    }

    public Integer getItem_id() {
        return this.item_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public String getItem_title() {
        return this.item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }
}
