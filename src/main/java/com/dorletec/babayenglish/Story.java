/*
 * Data holder for one story, with a getter and setter per field and no checks, so any field stays
 * null until it is set; the story list's adapter hands these out as its items.
 */
package com.dorletec.babayenglish;

/**
 * One story as listed by StoryActivity: English and Chinese title and text, its audio tracks and
 * the fields shown in the list row.
 */
public class Story {
    private String title;
    /**
     * The Chinese counterparts of title and content.
     */
    private String titlecn;
    private String content;
    private String contentcn;
    /**
     * Kept as text and never parsed, so whatever format the server sends is what a reader gets
     * back.
     */
    private String date;
    private String theme;
    private String type;
    /**
     * Audio locations as strings, the English track in mp3 and the Chinese one in mp3cn; nothing
     * here checks that either is present or non-empty.
     */
    private String mp3;
    private String mp3cn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlecn() {
        return titlecn;
    }

    public void setTitlecn(String titlecn) {
        this.titlecn = titlecn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentcn() {
        return contentcn;
    }

    public void setContentcn(String contentcn) {
        this.contentcn = contentcn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getMp3cn() {
        return mp3cn;
    }

    public void setMp3cn(String mp3cn) {
        this.mp3cn = mp3cn;
    }
}
