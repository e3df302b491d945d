/*
 * Holds, as text, the correct, wrong and aproveitamento values for the mandante side and the
 * visitante side of one described event. Every field carries Gson's @Expose, so it is read and
 * written even by a Gson instance set to skip unannotated fields. Getters and setters pass values
 * through unchanged, with no parsing or null defaults, so absent JSON keys leave nulls.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

public class Aproveitamento {

    /**
     * The field is spelled mandandeCerto, unlike mandanteErrado; under Gson's default naming the
     * JSON key must match that exact spelling, and renaming the field changes the key it reads and
     * writes.
     */
    @Expose
    private String mandandeCerto;
    @Expose
    private String mandanteErrado;
    @Expose
    private String mandanteAproveitamento;
    @Expose
    private String eventoDescricao;
    @Expose
    private String visitanteAproveitamento;
    @Expose
    private String visitanteCerto;
    @Expose
    private String visitanteErrado;


    public String getMandandeCerto() {
        return mandandeCerto;
    }

    public void setMandandeCerto(String mandandeCerto) {
        this.mandandeCerto = mandandeCerto;
    }

    public String getMandanteErrado() {
        return mandanteErrado;
    }

    public void setMandanteErrado(String mandanteErrado) {
        this.mandanteErrado = mandanteErrado;
    }

    public String getMandanteAproveitamento() {
        return mandanteAproveitamento;
    }

    public void setMandanteAproveitamento(String mandanteAproveitamento) {
        this.mandanteAproveitamento = mandanteAproveitamento;
    }

    public String getEventoDescricao() {
        return eventoDescricao;
    }

    public void setEventoDescricao(String eventoDescricao) {
        this.eventoDescricao = eventoDescricao;
    }

    public String getVisitanteAproveitamento() {
        return visitanteAproveitamento;
    }

    public void setVisitanteAproveitamento(String visitanteAproveitamento) {
        this.visitanteAproveitamento = visitanteAproveitamento;
    }

    public String getVisitanteCerto() {
        return visitanteCerto;
    }

    public void setVisitanteCerto(String visitanteCerto) {
        this.visitanteCerto = visitanteCerto;
    }

    public String getVisitanteErrado() {
        return visitanteErrado;
    }

    public void setVisitanteErrado(String visitanteErrado) {
        this.visitanteErrado = visitanteErrado;
    }
}
