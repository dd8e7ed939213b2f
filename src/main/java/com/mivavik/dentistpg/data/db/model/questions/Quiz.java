package com.mivavik.dentistpg.data.db.model.questions;

/**
 * One quiz question with this user's progress: attempted "0"/"1"; userTime "0" unstarted, "-1"
 * timed out, else seconds; usersAnsweres "z" while unanswered.
 */
public class Quiz {
    public final String quizId, question;
    private final String attempted, userTime, usersAnsweres;

    public Quiz(String quizId, String question, String attempted, String userTime, String usersAnsweres) {
        this.quizId = quizId;
        this.question = question;
        this.attempted = attempted;
        this.userTime = userTime;
        this.usersAnsweres = usersAnsweres;
    }

    public String getAttempted() {
        return attempted;
    }

    public String getUserTime() {
        return userTime;
    }

    public String getUsersAnsweres() {
        return usersAnsweres;
    }

    @Override
    public String toString() {
        return question;
    }
}
