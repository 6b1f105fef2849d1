package com.tortero.www.jywx.Entity;

/**
 * One chapter of a bundled book, filled by Gson from the book's chapter list; ChapterID is the
 * BookID followed by the chapter number and names the chapter's text file.
 */
public class ChapterEntity {
    /**
     * Must be set before saving, since it is the CHAPTER_ENTITY primary key.
     */
    private String ChapterID;
    private String BookID;
    public String ChapterName;

    /**
     * Gson builds instances through this constructor. ChapterEntityDao uses the all-arguments one.
     */
    public ChapterEntity() {
    }

    public ChapterEntity(String ChapterID, String BookID, String ChapterName) {
        this.ChapterID = ChapterID;
        this.BookID = BookID;
        this.ChapterName = ChapterName;
    }

    public String getChapterID() {
        return this.ChapterID;
    }

    public void setChapterID(String ChapterID) {
        this.ChapterID = ChapterID;
    }

    public String getBookID() {
        return this.BookID;
    }

    public void setBookID(String BookID) {
        this.BookID = BookID;
    }

    public String getChapterName() {
        return this.ChapterName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }
}
