/*
 * One quiz question: a resource ID for the question, three answer choices, and the correct answer
 * text in answerTrue.
 */
package com.nornemex.bean;

public class SubjectBean {
    public int questionResId;
    public String answer1;
    public String answer2;
    public String answer3;
    public String answerTrue;

    public SubjectBean(int questionResId, String answer1, String answer2, String answer3, String answerTrue) {
        this.questionResId = questionResId;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answerTrue = answerTrue;
    }
}
