/*
 * Holds one chat message with its sender, receiver, body and id, plus a flag telling whether it is
 * the user's own.
 */
package br.com.draledor.Model;

import java.util.Random;

public class ChatMessage {
    public boolean isMine;
    public String body;
    public String Date;
    public String sender;
    public String receiver;
    public String senderName;
    public String msgid;
    public String Time;

    public ChatMessage(String from, String to, String body, String msgid, boolean isMine) {
        this.body = body;
        this.sender= from;
        this.msgid=msgid;
        this.receiver=to;
        senderName=from;
        this.isMine=isMine;
    }

    /**
     * Appends a hyphen and a random two-digit suffix, so "abc" becomes, for example, "abc-07".
     */
    public void setMsgID(){
        msgid+="-"+String.format("%02d", new Random().nextInt(100));
    }

}
