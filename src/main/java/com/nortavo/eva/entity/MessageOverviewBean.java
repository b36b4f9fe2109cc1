/*
 * Holds five per-category message counts that are set together through the single constructor and
 * are then read or changed through the accessors or the public fields.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

public class MessageOverviewBean implements Serializable {
    public int telecommCount;//遥信数量
    public int telemeterCount;//遥测数量
    public int gatewayOffLineCount;//网关离线数量
    public int newsCount;//新闻数量
    public int elecManagerCount;// 管理人员消息数量

    /**
     * There is no no-argument constructor, so every caller must supply all five counts. Because
     * all five are int, arguments in the wrong order compile and silently store swapped counts,
     * for example a news count ending up in gatewayOffLineCount.
     */
    public MessageOverviewBean(int telecommCount, int telemeterCount, int gatewayOffLineCount, int newsCount, int elecManagerCount) {
        this.telecommCount = telecommCount;
        this.telemeterCount = telemeterCount;
        this.gatewayOffLineCount = gatewayOffLineCount;
        this.newsCount = newsCount;
        this.elecManagerCount = elecManagerCount;
    }

    public int getElecManagerCount() {
        return elecManagerCount;
    }

    public int getGatewayOffLineCount() {
        return gatewayOffLineCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getTelecommCount() {
        return telecommCount;
    }

    public int getTelemeterCount() {
        return telemeterCount;
    }

    public void setElecManagerCount(int elecManagerCount) {
        this.elecManagerCount = elecManagerCount;
    }

    public void setGatewayOffLineCount(int gatewayOffLineCount) {
        this.gatewayOffLineCount = gatewayOffLineCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public void setTelecommCount(int telecommCount) {
        this.telecommCount = telecommCount;
    }

    public void setTelemeterCount(int telemeterCount) {
        this.telemeterCount = telemeterCount;
    }
}
