package com.sdk.bilibili.data;

/**
 * The field names of the pay sign that the game server makes.
 */
public enum BiliPayData {
    TOTAL_FEE("total_fee"),
    GAME_MONEY("game_money"),
    OUT_TRADE_NO("out_trade_no"),
    NOTIFY_URL("notify_url");

    private final String name;

    BiliPayData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
