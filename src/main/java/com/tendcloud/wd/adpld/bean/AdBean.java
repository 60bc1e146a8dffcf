/*
 * Carries one ad's id as parsed from the server's data object, e.g. {"id":7} gives 7.
 */
package com.tendcloud.wd.adpld.bean;

public class AdBean {
    private int id;

    public int getId() {
        return id;
    }
}
