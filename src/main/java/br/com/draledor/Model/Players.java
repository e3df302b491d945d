/*
 * Players is a Gson-mapped ranking row holding rank, player and team ids, name, short nationality
 * code, country, logo URI and goals scored, each an exposed String with no default. Without
 * @SerializedName, Gson matches each field to the JSON key of the same name, so renaming a field
 * breaks deserialization.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

public class Players {
    /**
     * Rank is a String, so ordering by it compares text: "10" sorts before "9" unless it is parsed
     * to a number first.
     */
    @Expose
    private String n_Rank;
    @Expose
    private String n_PlayerID;
    @Expose
    private String c_PlayerName;
    @Expose
    private String n_PlayerTeamID;
    @Expose
    private String c_PlayerNatioShort;
    @Expose
    private String c_PlayerCountry;
    @Expose
    private String c_logoUri;
    /**
     * Goals also arrive as a String; parse before summing or comparing, since "12" sorts before
     * "3" as text.
     */
    @Expose
    private String n_GoalsScored;

    public String getN_Rank() {
        return n_Rank;
    }

    public void setN_Rank(String n_Rank) {
        this.n_Rank = n_Rank;
    }

    public String getN_PlayerID() {
        return n_PlayerID;
    }

    public void setN_PlayerID(String n_PlayerID) {
        this.n_PlayerID = n_PlayerID;
    }

    public String getC_PlayerName() {
        return c_PlayerName;
    }

    public void setC_PlayerName(String c_PlayerName) {
        this.c_PlayerName = c_PlayerName;
    }

    public String getN_PlayerTeamID() {
        return n_PlayerTeamID;
    }

    public void setN_PlayerTeamID(String n_PlayerTeamID) {
        this.n_PlayerTeamID = n_PlayerTeamID;
    }

    public String getC_PlayerNatioShort() {
        return c_PlayerNatioShort;
    }

    public void setC_PlayerNatioShort(String c_PlayerNatioShort) {
        this.c_PlayerNatioShort = c_PlayerNatioShort;
    }

    public String getC_PlayerCountry() {
        return c_PlayerCountry;
    }

    public void setC_PlayerCountry(String c_PlayerCountry) {
        this.c_PlayerCountry = c_PlayerCountry;
    }

    public String getC_logoUri() {
        return c_logoUri;
    }

    public void setC_logoUri(String c_logoUri) {
        this.c_logoUri = c_logoUri;
    }

    public String getN_GoalsScored() {
        return n_GoalsScored;
    }

    public void setN_GoalsScored(String n_GoalsScored) {
        this.n_GoalsScored = n_GoalsScored;
    }

}
