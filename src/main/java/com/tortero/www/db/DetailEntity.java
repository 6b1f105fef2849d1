/*
 * Plain holder for one row: a nullable Integer id, a title and a content string, set together by
 * the constructor and changed through setters.
 */
package com.tortero.www.db;

/**
 * Row of the prebuilt "sunzibingfa" table.
 */
public class DetailEntity {
    private Integer id;
    private String title;
    private String content;

    public DetailEntity(Integer id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
