/*
 * Holds a chapter's id, name and two audio text values as a mutable record; each getter returns
 * what its setter last stored, unchecked.
 */
package com.BraroTia.qasasulanbiyaurdump3;

public class Chapters_List {
    /**
     * Stays 0 until setId is called.
     */
    private int id;

    private String chapter_name;

    /**
     * Both audio fields are free text and null until set.
     */
    private String audio_status;
    private String audio_zip;

    public String getAudio_status() {
        return audio_status;
    }

    public String getAudio_zip() {
        return audio_zip;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public int getId() {
        return id;
    }

    public void setAudio_status(String audio_status) {
        this.audio_status = audio_status;
    }

    public void setAudio_zip(String audio_zip) {
        this.audio_zip = audio_zip;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
