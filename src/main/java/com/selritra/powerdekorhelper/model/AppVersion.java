/*
 * Holds update-check data as private fields behind plain getters and setters: a numeric
 * versoinName, a market address, an update log and two flags. No setter validates or converts its
 * value.
 */
package com.selritra.powerdekorhelper.model;

//检查更新
public class AppVersion {

    /**
     * Boxed Integer, so it stays null until set, unlike the two boolean flags, which default to
     * false.
     */
    private Integer versoinName;
    private String appMarketUrl;
    private String updateLog;
    private boolean forceUpdate;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Integer getVersoinName() {
        return versoinName;
    }

    public void setVersoinName(Integer versoinName) {
        this.versoinName = versoinName;
    }

    public String getAppMarketUrl() {
        return appMarketUrl;
    }

    public void setAppMarketUrl(String appMarketUrl) {
        this.appMarketUrl = appMarketUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
