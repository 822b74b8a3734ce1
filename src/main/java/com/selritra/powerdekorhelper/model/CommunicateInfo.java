/*
 * Holds a status code and one Result with a customer's last contact time, planned installation
 * window, two area figures, style, age and gender. Age is kept as a String and gender as a
 * nullable Integer, so a missing gender reads as null rather than 0.
 */
package com.selritra.powerdekorhelper.model;

/**
 * The last communication record of a customer.
 */
public class CommunicateInfo {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Times are in milliseconds; an installation time of 0 means none was set. Gender 1 is male.
     */
    public class Result {

        private long communicate_time_start;
        private double erection_space;
        private double floor_space;
        private long installation_time_start;
        private long installation_time_end;
        private String install_style;
        private String age;
        /**
         * Boxed so that a missing gender stays null; unboxing it into an int without a null check
         * throws NullPointerException, and any value other than 1 is not male.
         */
        private Integer gender;

        public long getCommunicate_time_start() {
            return communicate_time_start;
        }

        public double getErection_space() {
            return erection_space;
        }

        public double getFloor_space() {
            return floor_space;
        }

        public long getInstallation_time_start() {
            return installation_time_start;
        }

        public long getInstallation_time_end() {
            return installation_time_end;
        }

        public String getInstall_style() {
            return install_style;
        }

        public String getAge() {
            return age;
        }

        public Integer getGender() {
            return gender;
        }
    }
}
