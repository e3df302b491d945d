/*
 * Ranking is a Serializable record of one ranking entry, and Gson fills and writes its @Expose
 * fields. Every value is kept as a String, including those that look numeric or boolean. It also
 * carries a Drawable in imagem, which has no @Expose. Getters return fields unchanged, except
 * getRodada, getMes, getTurno and getCampeonato, which turn a missing value into "0".
 */
package br.com.draledor.Model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Ranking implements Serializable {
    @Expose
    private String n_TeamID;

    @Expose
    private String n_OverallPosition;

    @Expose
    private String c_Confederation;

    @Expose
    private String c_ConfederationPosition;

    /**
     * Points stay as text, so callers parse them before doing arithmetic; a JSON number still
     * loads, because Gson stores a number token in a String field as its text.
     */
    @Expose
    private String n_Points;

    /**
     * The two diff fields are Strings too, so a sign such as "-2" is kept as text and is not
     * checked here.
     */
    @Expose
    private String n_DiffPrevOverallPosition;

    @Expose
    private String n_DiffPrevPoints;

    /**
     * Although it reads as a flag, this holds text, so it is compared as a String rather than
     * tested as a boolean.
     */
    @Expose
    private String b_IsProvisional;

    @Expose
    private String c_FlagImage;

    @Expose
    private String c_LogoImage;

    @Expose
    private String c_CountryCode;

    /**
     * Each language has its own country-name field, and no getter falls back from one to another,
     * so a null in one language is returned as null.
     */
    @Expose
    private String c_CountryName_en;

    @Expose
    private String c_CountryName_fr;

    @Expose
    private String c_CountryName_de;

    @Expose
    private String c_CountryName_es;

    @Expose
    private String c_CountryName_pt;

    @Expose
    private String c_CountryName_ru;

    /**
     * rodada, turno, campeonato and mes are read through getters that never return null;
     * patrimonio has no such default.
     */
    @Expose
    private String rodada;

    @Expose
    private String turno;

    @Expose
    private String campeonato;

    @Expose
    private String mes;

    @Expose
    private String patrimonio;

    private Drawable imagem;


    public Drawable getImagem() {
        return imagem;
    }

    public void setImagem(Drawable imagem) {
        this.imagem = imagem;
    }

    public String getC_CountryCode() {
        return c_CountryCode;
    }

    public void setC_CountryCode(String c_CountryCode) {
        this.c_CountryCode = c_CountryCode;
    }

    public String getN_TeamID() {
        return n_TeamID;
    }

    public void setN_TeamID(String n_TeamID) {
        this.n_TeamID = n_TeamID;
    }

    public String getN_OverallPosition() {
        return n_OverallPosition;
    }

    public void setN_OverallPosition(String n_OverallPosition) {
        this.n_OverallPosition = n_OverallPosition;
    }

    public String getC_Confederation() {
        return c_Confederation;
    }

    public void setC_Confederation(String c_Confederation) {
        this.c_Confederation = c_Confederation;
    }

    public String getC_ConfederationPosition() {
        return c_ConfederationPosition;
    }

    public void setC_ConfederationPosition(String c_ConfederationPosition) {
        this.c_ConfederationPosition = c_ConfederationPosition;
    }

    public String getN_Points() {
        return n_Points;
    }

    public void setN_Points(String n_Points) {
        this.n_Points = n_Points;
    }

    public String getN_DiffPrevOverallPosition() {
        return n_DiffPrevOverallPosition;
    }

    public void setN_DiffPrevOverallPosition(String n_DiffPrevOverallPosition) {
        this.n_DiffPrevOverallPosition = n_DiffPrevOverallPosition;
    }

    public String getN_DiffPrevPoints() {
        return n_DiffPrevPoints;
    }

    public void setN_DiffPrevPoints(String n_DiffPrevPoints) {
        this.n_DiffPrevPoints = n_DiffPrevPoints;
    }

    public String getB_IsProvisional() {
        return b_IsProvisional;
    }

    public void setB_IsProvisional(String b_IsProvisional) {
        this.b_IsProvisional = b_IsProvisional;
    }

    public String getC_FlagImage() {
        return c_FlagImage;
    }

    public void setC_FlagImage(String c_FlagImage) {
        this.c_FlagImage = c_FlagImage;
    }

    public String getC_LogoImage() {
        return c_LogoImage;
    }

    public void setC_LogoImage(String c_LogoImage) {
        this.c_LogoImage = c_LogoImage;
    }

    public String getC_CountryName_en() {
        return c_CountryName_en;
    }

    public void setC_CountryName_en(String c_CountryName_en) {
        this.c_CountryName_en = c_CountryName_en;
    }

    public String getC_CountryName_fr() {
        return c_CountryName_fr;
    }

    public void setC_CountryName_fr(String c_CountryName_fr) {
        this.c_CountryName_fr = c_CountryName_fr;
    }

    public String getC_CountryName_de() {
        return c_CountryName_de;
    }

    public void setC_CountryName_de(String c_CountryName_de) {
        this.c_CountryName_de = c_CountryName_de;
    }

    public String getC_CountryName_es() {
        return c_CountryName_es;
    }

    public void setC_CountryName_es(String c_CountryName_es) {
        this.c_CountryName_es = c_CountryName_es;
    }

    public String getC_CountryName_pt() {
        return c_CountryName_pt;
    }

    public void setC_CountryName_pt(String c_CountryName_pt) {
        this.c_CountryName_pt = c_CountryName_pt;
    }

    public String getC_CountryName_ru() {
        return c_CountryName_ru;
    }

    public void setC_CountryName_ru(String c_CountryName_ru) {
        this.c_CountryName_ru = c_CountryName_ru;
    }

    /**
     * Only null is replaced with "0"; an empty string passes through unchanged. For example, JSON
     * with no rodada key leaves the field null, so Integer.parseInt(getRodada()) yields 0 instead
     * of throwing.
     */
    public String getRodada() {
        if (rodada != null) {
            return rodada;
        } else {
            return "0";
        }
    }

    public void setRodada(String rodada) {
        this.rodada = rodada;
    }

    /**
     * Same rule as getRodada: a null mes becomes "0", while any other value, including "", is
     * returned as stored.
     */
    public String getMes() {
        if (mes != null) {
            return mes;
        } else {
            return "0";
        }
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    /**
     * A null turno also becomes "0", so every reader sees the same default.
     */
    public String getTurno() {
        if (turno != null) {
            return turno;
        } else {
            return "0";
        }
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }

    /**
     * A null campeonato becomes "0" in the same way as the three getters above.
     */
    public String getCampeonato() {
        if (campeonato != null) {
            return campeonato;
        } else {
            return "0";
        }
    }

    public void setCampeonato(String campeonato) {
        this.campeonato = campeonato;
    }

    /**
     * Unlike the four defaulted getters, this returns null when patrimonio was never set, so
     * callers check it before use.
     */
    public String getPatrimonio() {
        return patrimonio;
    }

    public void setPatrimonio(String patrimonio) {
        this.patrimonio = patrimonio;
    }

}
