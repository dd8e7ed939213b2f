/*
 * Holds one question with its id and answer; toString gives the question text, which is what a
 * plain list row shows.
 */
package com.mivavik.dentistpg.data.db.model.questions;

import java.io.Serializable;

/** One row of the local database's Question data. */
public class Question implements Serializable {
    public final String questionId, question, answer;

    public Question(String questionId, String question, String answer) {
        this.questionId = questionId;
        this.question = question;
        this.answer = answer;
    }

    @Override
    public String toString() {
        return question;
    }
}
