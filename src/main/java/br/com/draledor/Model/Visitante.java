/*
 * Holds one side's match statistics as plain text values that Gson can fill from or write to JSON.
 * Each field has a getter and a setter that pass the value through unchanged, except the red-card
 * and ball-possession getters, which put defaults in place of missing values. No value is parsed
 * or checked, so a count stays whatever string arrived, and readers must convert it themselves.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

public class Visitante {

    @Expose
    private String chutesFora;

    @Expose
    private String chutesBloqueados;

    @Expose
    private String chutesDentroArea;

    @Expose
    private String chutesForaArea;

    @Expose
    private String defesaGoleiro;

    @Expose
    private String escanteios;

    /**
     * poseDeBola and posseBola further down are two separate fields with their own JSON keys and
     * accessors; only getPosseBola puts a default in place of null.
     */
    @Expose
    private String poseDeBola;

    @Expose
    private String contraAtaques;

    @Expose
    private String desarmesSofridos;

    @Expose
    private String desarmes;

    @Expose
    private String corte;

    @Expose
    private String interceptacoes;

    @Expose
    private String cor;

    @Expose
    private String totalChutes;

    @Expose
    private String chutesGol;

    @Expose
    private String passes;

    @Expose
    private String passesPrecisos;

    @Expose
    private String impedimento;

    @Expose
    private String faltas;

    @Expose
    private String cartoesAmarelos;

    @Expose
    private String duelosGanhos;

    @Expose
    private String disputasAeriasVencidas;

    @Expose
    private String passesCertos;

    @Expose
    private String GrandesChances;

    @Expose
    private String escanteioPro;

    @Expose
    private String escanteioContra;

    @Expose
    private String rebatida;

    @Expose
    private String viradaJogoCerta;

    @Expose
    private String viradaJogoErrada;

    @Expose
    private String posseBola;

    @Expose
    private String Cruzamentos;

    @Expose
    private String dribles;

    /**
     * cartaoAmarelo is separate from cartoesAmarelos above, and both are returned as stored;
     * unlike cartaoVermelho, neither gets a default.
     */
    @Expose
    private String cartaoAmarelo;

    @Expose
    private String cartaoVermelho;

    /**
     * The BolasLongas accessors come before the field they use; Java resolves the field regardless
     * of declaration order.
     */
    public String getBolasLongas() {
        return BolasLongas;
    }

    public void setBolasLongas(String bolasLongas) {
        BolasLongas = bolasLongas;
    }

    /**
     * Like the other capitalised fields, its name with the capital B is the JSON key Gson reads
     * and writes.
     */
    @Expose
    private String BolasLongas;

    public String getCruzamentos() {
        return Cruzamentos;
    }

    public void setCruzamentos(String cruzamentos) {
        Cruzamentos = cruzamentos;
    }

    public String getGrandesChances() {
        return GrandesChances;
    }

    public void setGrandesChances(String grandesChances) {
        GrandesChances = grandesChances;
    }

    public String getContraAtaques() {
        return contraAtaques;
    }

    public void setContraAtaques(String contraAtaques) {
        this.contraAtaques = contraAtaques;
    }

    public String getDesarmesSofridos() {
        return desarmesSofridos;
    }

    public void setDesarmesSofridos(String desarmesSofridos) {
        this.desarmesSofridos = desarmesSofridos;
    }

    public String getDribles() {
        return dribles;
    }

    public void setDribles(String dribles) {
        this.dribles = dribles;
    }

    public String getDesarmes() {
        return desarmes;
    }

    public void setDesarmes(String desarmes) {
        this.desarmes = desarmes;
    }

    public String getInterceptacoes() {
        return interceptacoes;
    }

    public void setInterceptacoes(String interceptacoes) {
        this.interceptacoes = interceptacoes;
    }

    public String getCorte() {
        return corte;
    }

    public void setCorte(String corte) {
        this.corte = corte;
    }

    public String getCor() {
        return cor;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    /**
     * Returns the raw value, so it is null when the JSON lacked the key, unlike getPosseBola.
     */
    public String getPoseDeBola() {
        return poseDeBola;
    }

    public void setPoseDeBola(String poseDeBola) {
        this.poseDeBola = poseDeBola;
    }

    public String getTotalChutes() {
        return totalChutes;
    }

    public void setTotalChutes(String totalChutes) {
        this.totalChutes = totalChutes;
    }

    public String getChutesGol() {
        return chutesGol;
    }

    public void setChutesGol(String chutesGol) {
        this.chutesGol = chutesGol;
    }

    public String getChutesFora() {
        return chutesFora;
    }

    public void setChutesFora(String chutesFora) {
        this.chutesFora = chutesFora;
    }

    public String getChutesBloqueados() {
        return chutesBloqueados;
    }

    public void setChutesBloqueados(String chutesBloqueados) {
        this.chutesBloqueados = chutesBloqueados;
    }

    public String getChutesDentroArea() {
        return chutesDentroArea;
    }

    public void setChutesDentroArea(String chutesDentroArea) {
        this.chutesDentroArea = chutesDentroArea;
    }

    public String getChutesForaArea() {
        return chutesForaArea;
    }

    public void setChutesForaArea(String chutesForaArea) {
        this.chutesForaArea = chutesForaArea;
    }

    public String getDefesaGoleiro() {
        return defesaGoleiro;
    }

    public void setDefesaGoleiro(String defesaGoleiro) {
        this.defesaGoleiro = defesaGoleiro;
    }

    public String getEscanteios() {
        return escanteios;
    }

    public void setEscanteios(String escanteios) {
        this.escanteios = escanteios;
    }

    public String getPasses() {
        return passes;
    }

    public void setPasses(String passes) {
        this.passes = passes;
    }

    public String getPassesPrecisos() {
        return passesPrecisos;
    }

    public void setPassesPrecisos(String passesPrecisos) {
        this.passesPrecisos = passesPrecisos;
    }

    public String getImpedimento() {
        return impedimento;
    }

    public void setImpedimento(String impedimento) {
        this.impedimento = impedimento;
    }

    public String getFaltas() {
        return faltas;
    }

    public void setFaltas(String faltas) {
        this.faltas = faltas;
    }

    /**
     * Returns the stored value, null included; the null and empty defaults apply only in
     * getCartaoVermelho and getPosseBola.
     */
    public String getCartoesAmarelos() {
        return cartoesAmarelos;
    }

    public void setCartoesAmarelos(String cartoesAmarelos) {
        this.cartoesAmarelos = cartoesAmarelos;
    }

    public String getDuelosGanhos() {
        return duelosGanhos;
    }

    public void setDuelosGanhos(String duelosGanhos) {
        this.duelosGanhos = duelosGanhos;
    }

    public String getDisputasAeriasVencidas() {
        return disputasAeriasVencidas;
    }

    public void setDisputasAeriasVencidas(String disputasAeriasVencidas) {
        this.disputasAeriasVencidas = disputasAeriasVencidas;
    }

    public String getPassesCertos() {
        return passesCertos;
    }

    public void setPassesCertos(String passesCertos) {
        this.passesCertos = passesCertos;
    }

    public String getEscanteioPro() {
        return escanteioPro;
    }

    public void setEscanteioPro(String escanteioPro) {
        this.escanteioPro = escanteioPro;
    }

    public String getEscanteioContra() {
        return escanteioContra;
    }

    public void setEscanteioContra(String escanteioContra) {
        this.escanteioContra = escanteioContra;
    }

    public String getRebatida() {
        return rebatida;
    }

    public void setRebatida(String rebatida) {
        this.rebatida = rebatida;
    }

    public String getViradaJogoCerta() {
        return viradaJogoCerta;
    }

    public void setViradaJogoCerta(String viradaJogoCerta) {
        this.viradaJogoCerta = viradaJogoCerta;
    }

    public String getViradaJogoErrada() {
        return viradaJogoErrada;
    }

    public void setViradaJogoErrada(String viradaJogoErrada) {
        this.viradaJogoErrada = viradaJogoErrada;
    }

    public String getCartaoAmarelo() {
        return cartaoAmarelo;
    }

    public void setCartaoAmarelo(String cartaoAmarelo) {
        this.cartaoAmarelo = cartaoAmarelo;
    }

    /**
     * Treats a missing or empty value as zero: null or "" yields "0", while any other string, "2"
     * or even " ", is returned as stored. Callers reading red cards never get null or an empty
     * string.
     */
    public String getCartaoVermelho() {
        return ((cartaoVermelho == null || cartaoVermelho.isEmpty()) ? "0" : cartaoVermelho);
    }

    public void setCartaoVermelho(String cartaoVermelho) {
        this.cartaoVermelho = cartaoVermelho;
    }

    /**
     * Only null is replaced, and by an empty string rather than "0": null gives "", while "" and
     * "55" come back unchanged, so callers must still handle an empty result.
     */
    public String getPosseBola() {
        if(posseBola != null){
            return posseBola;
        }else{
            return "";
        }
    }

    public void setPosseBola(String posseBola) {
        this.posseBola = posseBola;
    }
}
