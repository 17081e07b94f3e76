package com.dallavio.audio.data.response;

import java.util.List;

/**
 * The common problems (FAQ).
 */
public class CommonProblemData {
    private List<AllDataBean> allData;

    public List<AllDataBean> getAllData() {
        return allData;
    }

    public void setAllData(List<AllDataBean> allData) {
        this.allData = allData;
    }

    /** One question with its short answer and the page holding the full answer. */
    public static class AllDataBean {
        private String question;
        private String answer;
        private String questionPage;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getQuestionPage() {
            return questionPage;
        }
    }
}
