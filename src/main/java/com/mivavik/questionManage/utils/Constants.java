package com.mivavik.questionManage.utils;

public class Constants {

    /** The screen type of a category, chosen by its parent's id; "" for any other id. */
    public static String getType(String parentCategoryId) {
        if (parentCategoryId == null) return "";
        switch (parentCategoryId) {
            case "1": return "Questions";
            case "2": return "Quiz";
            case "3": return "Mnemonics";
            case "4": return "Terminology";
            case "5": return "Bullet";
            case "6": return "Multimedia";
            case "7": return "Help";
            case "8": return "More";
            default: return "";
        }
    }
}
