/*
 * A plain holder with a getter and setter per field and no logic of its own;
 * IndexPersonalCenterPresenterImpl.show reads it once refreshData gets a response with status 0.
 * There, only a login of exactly 1 shows the user block and only a signed of exactly 1 marks today
 * as signed, so any other number counts as no.
 */
package com.dratalix.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * The personal centre as the server sends it: login is 1 for a signed-in user, whose name,
 * avatar, points, estimates and sign state (signed 1 when signed in for today) follow; the
 * activity picture and the three tool grids are there for everyone.
 */
public class PersonalCenterBean {
    /**
     * Compared with 1 by show. The local LoginChecker state is shown before this arrives and is
     * then replaced by this flag.
     */
    private int login;
    private String name;
    private String avatar;
    private int points;
    /**
     * Kept as text; show passes each estimate through NumberUtil.formatNumber and puts ¥ in front.
     */
    private String estimate_this_month;
    private String estimate_last_month;
    private int signed;
    /**
     * Null or empty hides the activity block; otherwise it is loaded as a round image with radius
     * 6.
     */
    private String config_act;
    /**
     * Each of the three lists fills its own grid. A null or empty list hides that grid's section
     * and leaves its adapter as it was.
     */
    private List<PersonalToolBean> tk_tools;
    private List<PersonalToolBean> activities;
    private List<PersonalToolBean> tools;

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public void setEstimate_this_month(String estimate_this_month) {
        this.estimate_this_month = estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }

    public void setEstimate_last_month(String estimate_last_month) {
        this.estimate_last_month = estimate_last_month;
    }

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public String getConfig_act() {
        return config_act;
    }

    public void setConfig_act(String config_act) {
        this.config_act = config_act;
    }

    public List<PersonalToolBean> getTk_tools() {
        return tk_tools;
    }

    public void setTk_tools(List<PersonalToolBean> tk_tools) {
        this.tk_tools = tk_tools;
    }

    public List<PersonalToolBean> getActivities() {
        return activities;
    }

    public void setActivities(List<PersonalToolBean> activities) {
        this.activities = activities;
    }

    public List<PersonalToolBean> getTools() {
        return tools;
    }

    public void setTools(List<PersonalToolBean> tools) {
        this.tools = tools;
    }
}
