/*
 * Holds one bookmark as plain fields, with a getter and setter for each. Nothing is checked or
 * computed, so values are stored exactly as given.
 */
package com.tortero.www.db;

import java.util.Date;

public class BookMark {
    /**
     * This is the only boxed field, so id alone can be null. After the empty constructor, id,
     * addtime and the strings are null and every int and float is 0.
     */
    private Long id;
    private String markname;
    private String bookmd5;
    private int pos;
    private int chapterid;
    private String info;
    private float progress;
    private String filepath;
    private int bookid;
    private Date addtime;

    public BookMark() {
    }

    /**
     * Takes every field in declaration order. The Date is kept by reference, so a caller that
     * later changes that Date object also changes this bookmark's addtime.
     */
    public BookMark(Long id, String markname, String bookmd5, int pos, int chapterid, String info, float progress, String filepath, int bookid, Date addtime) {
        this.id = id;
        this.markname = markname;
        this.bookmd5 = bookmd5;
        this.pos = pos;
        this.chapterid = chapterid;
        this.info = info;
        this.progress = progress;
        this.filepath = filepath;
        this.bookid = bookid;
        this.addtime = addtime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMarkname() {
        return this.markname;
    }

    public void setMarkname(String markname) {
        this.markname = markname;
    }

    public String getBookmd5() {
        return this.bookmd5;
    }

    public void setBookmd5(String bookmd5) {
        this.bookmd5 = bookmd5;
    }

    public int getPos() {
        return this.pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getChapterid() {
        return this.chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getBookid() {
        return this.bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    /**
     * Returns the stored Date itself, not a copy, so changes made through it reach the bookmark.
     */
    public Date getAddtime() {
        return this.addtime;
    }

    public void setAddtime(Date addtime) {
        this.addtime = addtime;
    }
}
