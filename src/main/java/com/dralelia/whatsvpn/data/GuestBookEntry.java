package com.dralelia.whatsvpn.data;

/**
 * Guest book entry with id, question and answer; the id can be set but this class never reads it back.
 */
public class GuestBookEntry {
    /**
     * Fields start empty, so the getters return non-null until a setter passes null.
     */
    protected String id = "";
    protected String question = "";
    protected String answer = "";

    public GuestBookEntry() {
    }

    public String getQuestion() {
        return this.question;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
