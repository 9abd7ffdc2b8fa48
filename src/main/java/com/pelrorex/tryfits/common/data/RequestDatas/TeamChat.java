/*
 * Holds a chat message's content and an int type code, exposed through getters only.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

public class TeamChat {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
