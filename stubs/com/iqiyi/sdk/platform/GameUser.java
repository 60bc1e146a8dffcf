// Stand-in for the iQiyi game platform SDK's signed-in user.
package com.iqiyi.sdk.platform;

public class GameUser {
    public int uid;
    public String name;
}
