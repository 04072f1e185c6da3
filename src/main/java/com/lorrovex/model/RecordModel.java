/*
 * Holds one saved note as plain values with getters and no setters, so an instance does not change
 * after construction. The two filling constructors set different subsets: the six-argument one
 * sets the stored row values (id, date, language, country), and the five-argument one sets the
 * analysis counts (words, total, sentences).
 */
package com.lorrovex.model;

/**
 * One saved note of tbl_records. The speech is the saved text and the note is its title.
 */
public class RecordModel {

    /**
     * Stays 0 with the no-argument and five-argument constructors.
     */
    private int id;
    /**
     * Each string starts as "", so a getter for a field the chosen constructor leaves unset
     * returns empty rather than null.
     */
    private String speech = "";
    private String note = "";
    private String dateTime = "";
    private String langCode = "";
    private String countryCode = "";
    private String words = "";
    private String total = "";
    private String sentences = "";

    public RecordModel() {
    }

    public RecordModel(int id, String speech, String note, String dateTime, String langCode, String countryCode) {
        this.id = id;
        this.speech = speech;
        this.note = note;
        this.dateTime = dateTime;
        this.langCode = langCode;
        this.countryCode = countryCode;
    }

    public RecordModel(String speech, String note, String words, String total, String sentences) {
        this.speech = speech;
        this.note = note;
        this.words = words;
        this.total = total;
        this.sentences = sentences;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getSpeech() {
        return speech;
    }

    /**
     * Reads the same field as getSpeech.
     */
    public String getSpeechText() {
        return speech;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getWords() {
        return words;
    }

    public String getTotal() {
        return total;
    }

    public String getSentences() {
        return sentences;
    }
}
