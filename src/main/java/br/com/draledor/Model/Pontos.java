/*
 * Pontos is a Serializable Gson record of point values per round, month, turn and championship,
 * all kept as Strings.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Pontos implements Serializable{
    @Expose
    private String rodada;
    @Expose
    private String mes;
    @Expose
    private String turno;
    @Expose
    private String campeonato;

    /**
     * rodada, mes and turno fall back to "0" when null, so callers can parse them as numbers
     * without a null check; getCampeonato has no default and may return null.
     */
    public String getRodada() {
        if (rodada!=null)
            return rodada;
        else
            return "0";
    }

    public void setRodada(String rodada) {
        this.rodada = rodada;
    }

    public String getMes() {
        if (mes!=null)
            return mes;
        else
            return "0";
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getTurno() {
        if (turno!=null)
            return turno;
        else
            return "0";
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }

    public String getCampeonato() {
        return campeonato;
    }

    public void setCampeonato(String campeonato) {
        this.campeonato = campeonato;
    }
}
