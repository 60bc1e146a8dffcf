package com.tendcloud.wd.adpld;

public class Constants {
    // The ad server's address is the system property "wd.server".
    private static final String SERVER = System.getProperty("wd.server", "http://localhost:8080");
    public static final String AD_URL = SERVER + "/ad";
    public static final String REPORT_URL = SERVER + "/report";
}
