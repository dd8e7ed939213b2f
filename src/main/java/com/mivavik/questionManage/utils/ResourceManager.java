package com.mivavik.questionManage.utils;

import com.mivavik.dentistpg.data.db.model.questions.Question;
import com.mivavik.dentistpg.data.db.model.questions.Quiz;

import java.util.ArrayList;

/** Lists handed to the question and quiz screens outside their intents. */
public class ResourceManager {
    public static ArrayList<Quiz> quizzes;
    public static ArrayList<Question> lastSelectedQuestions;
}
