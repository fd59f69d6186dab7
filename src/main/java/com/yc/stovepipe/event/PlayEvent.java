/*
 * Event that carries one flag string; the four static strings serve as the flag values that
 * senders pass in.
 */
package com.yc.stovepipe.event;

public class PlayEvent {
    public String flag;
    public static String next="播放下一个";
    public static String up="播放上一个";
    public static String save="保存数据";
    public static String update="上面的要刷新一下数据";

    public PlayEvent(String flag) {
        this.flag = flag;
    }
}
