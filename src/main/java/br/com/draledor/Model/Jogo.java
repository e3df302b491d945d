/*
 * Holds one match's data as strings. There are two overlapping sets of team fields: a snake_case
 * set without @Expose and a camelCase set with it. Alongside them sit the result, type, coach and
 * penalty scores. Implementing Serializable lets a Jogo be written whole with Java serialization,
 * and since every field is a String, nothing else needs to be serializable. The two penalty
 * getters are the only ones with a default, turning null into "0"; all other getters return the
 * stored value, null included.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Jogo implements Serializable {

    private String equipe_mandante;

    private String id_equipe_mandante;

    private String id_equipe_visitante;

    private String equipe_visitante;

    private String gols;

    private String gols_visitante;

    /**
     * The exposed fields below sit beside the unexposed ones above, but nothing copies or compares
     * values between the two sets. Each setter writes only its own field, so each value must be
     * filled on its own.
     */
    @Expose
    private String resultado;

    @Expose
    private String tipo;

    @Expose
    private String logoVisitante;

    @Expose
    private String logoMandante;

    @Expose
    private String placarVisitante;

    @Expose
    private String visitante;

    @Expose
    private String placarMandante;

    @Expose
    private String mandante;

    @Expose
    private String treinador;

    @Expose
    private String placarPenaltiMandante;

    @Expose
    private String placarPenaltiVisitante;

    /**
     * Returns "0" when no penalty score was set, so callers can show or parse it without a null
     * check. An empty stored string is not replaced and comes back as "", unlike
     * Mandante.getCartaoVermelho, which maps empty to "0" as well.
     */
    public String getPlacarPenaltiMandante() {
        if(this.placarPenaltiMandante!=null)
            return placarPenaltiMandante;
        return "0";
    }

    public void setPlacarPenaltiMandante(String placarPenaltiMandante) {
        this.placarPenaltiMandante = placarPenaltiMandante;
    }

    /**
     * Follows the same null-to-"0" rule as getPlacarPenaltiMandante: after
     * setPlacarPenaltiVisitante(null) this returns "0", and after setPlacarPenaltiVisitante("4")
     * it returns "4".
     */
    public String getPlacarPenaltiVisitante() {
        if(this.placarPenaltiVisitante!=null)
            return placarPenaltiVisitante;
        return "0";
    }

    public void setPlacarPenaltiVisitante(String placarPenaltiVisitante) {
        this.placarPenaltiVisitante = placarPenaltiVisitante;
    }

    public String getTreinador() {
        return treinador;
    }

    public void setTreinador(String treinador) {
        this.treinador = treinador;
    }

    public String getMandante() {
        return mandante;
    }

    public void setMandante(String mandante) {
        this.mandante = mandante;
    }

    public String getPlacarMandante() {
        return placarMandante;
    }

    public void setPlacarMandante(String placarMandante) {
        this.placarMandante = placarMandante;
    }

    public String getVisitante() {
        return visitante;
    }

    public void setVisitante(String visitante) {
        this.visitante = visitante;
    }

    public String getPlacarVisitante() {
        return placarVisitante;
    }

    public void setPlacarVisitante(String placarVisitante) {
        this.placarVisitante = placarVisitante;
    }

    public String getLogoMandante() {
        return logoMandante;
    }

    public void setLogoMandante(String logoMandante) {
        this.logoMandante = logoMandante;
    }

    public String getLogoVisitante() {
        return logoVisitante;
    }

    public void setLogoVisitante(String logoVisitante) {
        this.logoVisitante = logoVisitante;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * resultado is whatever text was set or deserialized; it is never derived from the score
     * fields of this class.
     */
    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public String getGols_visitante() {
        return gols_visitante;
    }

    public void setGols_visitante(String gols_visitante) {
        this.gols_visitante = gols_visitante;
    }

    public String getGols() {
        return gols;
    }

    public void setGols(String gols) {
        this.gols = gols;
    }

    public String getEquipe_visitante() {
        return equipe_visitante;
    }

    public void setEquipe_visitante(String equipe_visitante) {
        this.equipe_visitante = equipe_visitante;
    }

    public String getId_equipe_visitante() {
        return id_equipe_visitante;
    }

    public void setId_equipe_visitante(String id_equipe_visitante) {
        this.id_equipe_visitante = id_equipe_visitante;
    }

    public String getEquipe_mandante() {
        return equipe_mandante;
    }

    public void setEquipe_mandante(String equipe_mandante) {
        this.equipe_mandante = equipe_mandante;
    }

    public String getId_equipe_mandante() {
        return id_equipe_mandante;
    }

    public void setId_equipe_mandante(String id_equipe_mandante) {
        this.id_equipe_mandante = id_equipe_mandante;
    }
}
