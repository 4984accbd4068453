/*
 * Maps image names, mostly player control icons, to int ids, one public static final constant per
 * image, read by name from other code.
 */
package com.meltezo.player;

public final class R$mipmap {
    /**
     * As compile-time constants, these values are inlined into each reading class, so a reader
     * compiled against an older copy keeps the older number.
     */
    public static final int ic_action_arrow_back = 2131624084;
    public static final int ic_action_autorenew = 2131624085;
    public static final int ic_action_battery = 2131624086;
    /**
     * The battery images run in steps of ten from 10 to 90 with consecutive ids 2131624087 through
     * 2131624095. Selecting one by charge level should still go through the names.
     */
    public static final int ic_action_battery_10 = 2131624087;
    public static final int ic_action_battery_20 = 2131624088;
    public static final int ic_action_battery_30 = 2131624089;
    public static final int ic_action_battery_40 = 2131624090;
    public static final int ic_action_battery_50 = 2131624091;
    public static final int ic_action_battery_60 = 2131624092;
    public static final int ic_action_battery_70 = 2131624093;
    public static final int ic_action_battery_80 = 2131624094;
    public static final int ic_action_battery_90 = 2131624095;
    public static final int ic_action_brightness = 2131624096;
    public static final int ic_action_close = 2131624097;
    public static final int ic_action_fast_forward = 2131624098;
    public static final int ic_action_fast_rewind = 2131624099;
    public static final int ic_action_fullscreen = 2131624100;
    public static final int ic_action_fullscreen_exit = 2131624101;
    public static final int ic_action_lock_open = 2131624102;
    public static final int ic_action_lock_outline = 2131624103;
    public static final int ic_action_pause = 2131624104;
    public static final int ic_action_play = 2131624105;
    public static final int ic_action_play_arrow = 2131624106;
    public static final int ic_action_replay = 2131624107;
    public static final int ic_action_volume_off = 2131624108;
    public static final int ic_action_volume_up = 2131624109;
    /**
     * Here the ids jump: icon_status_play is 2131624156, which is 47 above ic_action_volume_up at
     * 2131624109.
     */
    public static final int icon_status_play = 2131624156;

    public R$mipmap() {
    }
}
