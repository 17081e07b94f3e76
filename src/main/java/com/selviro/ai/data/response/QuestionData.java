/*
 * Plain holder for one question entry from a response, with every field kept as a String and
 * exposed through matching getters and setters. Nothing is parsed or checked here, so values such
 * as the sort key or add date reach callers exactly as set, and unset fields stay null.
 */
package com.selviro.ai.data.response;

/**
 * Desc: 对一个问题的数据
 */
public class QuestionData {
    private String id;              //问题id
    private String question;        //问题
    private String answer;          //回答
    /**
     * Kept as text, so any ordering by it is lexical unless a caller converts it: "10" sorts
     * before "9".
     */
    private String sort;            //排序
    private String rand;
    private String addDate;
    private String lang;            //语言
    private String questionPage;    //问题所属的页
    private String content;         //文本内容

    public String getAddDate() {
        return addDate;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionPage() {
        return questionPage;
    }

    public String getRand() {
        return rand;
    }

    public String getSort() {
        return sort;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionPage(String questionPage) {
        this.questionPage = questionPage;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // content is the one field left out of this text, so log lines never show it even when it
        // is set; the other eight fields print quoted, with null shown as 'null'.
        return "QuestionData{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", sort='" + sort + '\'' +
                ", rand='" + rand + '\'' +
                ", addDate='" + addDate + '\'' +
                ", lang='" + lang + '\'' +
                ", questionPage='" + questionPage + '\'' +
                '}';
    }
}
