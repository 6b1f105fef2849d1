/*
 * Plain entity stored by BookShelfDao. It has an empty constructor for creating it bare and an
 * all-fields constructor that BookShelfDao.readEntity calls in column order.
 */
package com.tortero.www.jywx.Entity;

import java.util.Date;

/**
 * One book on the shelf, filled by Gson from books.json; Chapterid is the Bid followed by the
 * number of the chapter last read, and Readdate orders the shelf.
 */
public class BookShelf {
    /**
     * Null until BookShelfDao inserts the row and copies back the assigned row id.
     */
    private Long id;
    private String Bid;
    private String Bookname;
    private String Chapterid;
    /**
     * A primitive int, so it is stored in a NOT NULL column and is 0 when never set.
     */
    private int Chaptercount;
    /**
     * May be null; BookShelfDao stores it as epoch milliseconds.
     */
    private Date Readdate;

    public BookShelf() {
    }

    public BookShelf(Long id, String Bid, String Bookname, String Chapterid, int Chaptercount, Date Readdate) {
        this.id = id;
        this.Bid = Bid;
        this.Bookname = Bookname;
        this.Chapterid = Chapterid;
        this.Chaptercount = Chaptercount;
        this.Readdate = Readdate;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBid() {
        return this.Bid;
    }

    public void setBid(String Bid) {
        this.Bid = Bid;
    }

    public String getBookname() {
        return this.Bookname;
    }

    public void setBookname(String Bookname) {
        this.Bookname = Bookname;
    }

    public String getChapterid() {
        return this.Chapterid;
    }

    public void setChapterid(String Chapterid) {
        this.Chapterid = Chapterid;
    }

    public int getChaptercount() {
        return this.Chaptercount;
    }

    public void setChaptercount(int Chaptercount) {
        this.Chaptercount = Chaptercount;
    }

    public Date getReaddate() {
        return this.Readdate;
    }

    public void setReaddate(Date Readdate) {
        this.Readdate = Readdate;
    }
}
