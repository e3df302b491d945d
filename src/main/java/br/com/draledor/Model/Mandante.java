/*
 * Holds per-team match statistics, with every value stored as a String and every field marked with
 * Gson's @Expose, including the text value cor. Several fields look alike but are independent:
 * posseBola and posseDeBola, cartaoAmarelo and cartoesAmarelos, escanteios and escanteioPro,
 * passesPrecisos and passesCertos. Each getter reads only its own field. Only getCartaoVermelho
 * and getPosseBola substitute a default when unset, "0" and "" respectively; every other getter
 * may return null.
 */
package br.com.draledor.Model;

public class Mandante {

    /**
     * getPosseBola turns an unset value into an empty string, while getPosseDeBola returns null,
     * so code that switches between the two must handle both.
     */
    @com.google.gson.annotations.Expose
    private String posseBola;

    @com.google.gson.annotations.Expose
    private String posseDeBola;

    /**
     * The shot counts here and further down (chutesBloqueados, chutesDentroArea, chutesForaArea)
     * are stored exactly as given; no getter adds them up or checks them against totalChutes.
     */
    @com.google.gson.annotations.Expose
    private String totalChutes;

    @com.google.gson.annotations.Expose
    private String chutesGol;

    @com.google.gson.annotations.Expose
    private String chutesFora;

    @com.google.gson.annotations.Expose
    private String corte;

    @com.google.gson.annotations.Expose
    private String desarmes;

    /**
     * escanteios, escanteioPro and escanteioContra are set independently; escanteios is never
     * computed from the other two.
     */
    @com.google.gson.annotations.Expose
    private String escanteios;

    @com.google.gson.annotations.Expose
    private String passes;

    /**
     * passesPrecisos and passesCertos are separate values, and neither is derived from passes or
     * checked against it.
     */
    @com.google.gson.annotations.Expose
    private String passesPrecisos;

    @com.google.gson.annotations.Expose
    private String escanteioPro;

    @com.google.gson.annotations.Expose
    private String escanteioContra;

    @com.google.gson.annotations.Expose
    private String rebatida;

    /**
     * cartaoAmarelo and cartoesAmarelos have separate accessors with no default; only
     * cartaoVermelho below falls back to "0".
     */
    @com.google.gson.annotations.Expose
    private String cartaoAmarelo;

    @com.google.gson.annotations.Expose
    private String cartoesAmarelos;

    @com.google.gson.annotations.Expose
    private String cartaoVermelho;

    @com.google.gson.annotations.Expose
    private String passesCertos;

    @com.google.gson.annotations.Expose
    private String duelosGanhos;

    @com.google.gson.annotations.Expose
    private String disputasAeriasVencidas;

    @com.google.gson.annotations.Expose
    private String desarmesSofridos;

    @com.google.gson.annotations.Expose
    private String impedimento;

    @com.google.gson.annotations.Expose
    private String contraAtaques;

    @com.google.gson.annotations.Expose
    private String faltas;

    @com.google.gson.annotations.Expose
    private String chutesForaArea;

    @com.google.gson.annotations.Expose
    private String chutesBloqueados;

    @com.google.gson.annotations.Expose
    private String chutesDentroArea;

    @com.google.gson.annotations.Expose
    private String defesaGoleiro;

    @com.google.gson.annotations.Expose
    private String viradaJogoErrada;

    @com.google.gson.annotations.Expose
    private String viradaJogoCerta;

    /**
     * Cruzamentos, BolasLongas and GrandesChances start with a capital letter, so Gson's default
     * naming maps them to JSON keys with that capital. setBolasLongas and setGrandesChances assign
     * without this., which works because their lowercase parameters do not shadow the capitalised
     * fields.
     */
    @com.google.gson.annotations.Expose
    private String Cruzamentos;

    @com.google.gson.annotations.Expose
    private String dribles;


    /**
     * The BolasLongas field is declared after its accessors; Java resolves fields regardless of
     * declaration order, so this placement has no effect.
     */
    public String getBolasLongas() {
        return BolasLongas;
    }

    public void setBolasLongas(String bolasLongas) {
        BolasLongas = bolasLongas;
    }

    @com.google.gson.annotations.Expose
    private String BolasLongas;

    public String getCruzamentos() {
        return Cruzamentos;
    }

    public void setCruzamentos(String cruzamentos) {
        this.Cruzamentos = cruzamentos;
    }

    public String getGrandesChances() {
        return GrandesChances;
    }

    public void setGrandesChances(String grandesChances) {
        GrandesChances = grandesChances;
    }

    @com.google.gson.annotations.Expose
    private String GrandesChances;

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

    @com.google.gson.annotations.Expose
    private String interceptacoes;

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
     * cor is kept as raw text; turning it into a colour is left to whoever reads it.
     */
    @com.google.gson.annotations.Expose
    private String cor;

    public String getPosseDeBola() {
        return posseDeBola;
    }

    public void setPosseDeBola(String posseDeBola) {
        this.posseDeBola = posseDeBola;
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

    /**
     * viradaJogoCerta and viradaJogoErrada are read and written separately, and no total of the
     * two is stored or computed.
     */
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
     * Treats null and empty alike as no red cards: null or "" returns "0", while "2" returns "2".
     * The penalty getters in Jogo differ, passing an empty string through unchanged.
     */
    public String getCartaoVermelho() {
        if(this.cartaoVermelho!=null && !this.cartaoVermelho.isEmpty())
            return cartaoVermelho;
        return "0";
    }

    /**
     * Storing null or "" here is accepted; the getter, not the setter, applies the "0" default.
     */
    public void setCartaoVermelho(String cartaoVermelho) {
        this.cartaoVermelho = cartaoVermelho;
    }

    /**
     * Returns "" rather than "0" when unset, so a caller that parses possession as a number must
     * handle the empty string itself.
     */
    public String getPosseBola() {
        if(this.posseBola!=null)
            return posseBola;
        return "";
    }

    /**
     * The setter stores null as given, so clearing the field with null makes getPosseBola report
     * "" afterwards.
     */
    public void setPosseBola(String posseBola) {
        this.posseBola = posseBola;
    }

}
