/*
 * Groups help questions by type: result is a list of HelpAndFeedbackResult entries, each naming a
 * question_type and listing its questions as id and title pairs. HelpAndFeedback is nested two
 * levels deep and non-static, so each instance belongs to a HelpAndFeedbackResult, which in turn
 * belongs to a JHelpAndFeedback.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * The help questions grouped by type.
 */
public class JHelpAndFeedback {

    private List<HelpAndFeedbackResult> result;

    public List<HelpAndFeedbackResult> getResult() {
        return result;
    }

    /**
     * One question type with its questions.
     */
    public class HelpAndFeedbackResult {

        private String question_type;
        private List<HelpAndFeedback> questions;

        public String getQuestion_type() {
            return question_type;
        }

        public List<HelpAndFeedback> getQuestions() {
            return questions;
        }

        public class HelpAndFeedback {

            /**
             * The question id is a String, not a number.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
