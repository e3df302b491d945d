/*
 * Holds one player's statistics as plain strings with no logic: each setter stores its argument,
 * and each getter returns the field unchanged, or null until it is set. Unlike Estatisticas, it
 * has no null-to-empty fallbacks and does not implement Serializable. Instances come from the
 * implicit no-argument constructor with every field null.
 */
package br.com.draledor.Model;

public class EstatisticasJogador {

    /**
     * Every value is text. BolasAeriasAfastadas and PassesDecisivos start with a capital letter,
     * while their accessors use the usual property names.
     */
    private String chutesNoGol, tentativasDeDribleSucedidas, gols, assistencias, BolasAeriasAfastadas, defesas, socos, distancias, chutesBloqueados, interceptacoes, desarmes, duelosVencidos, perdasDeBola, faltasSofridas;
    private String faltas, passesCertos, PassesDecisivos, cruzamentosAproveitamento, bolaLonga, nomeJogador, minutosJogados,saidasSucesso;

    public String getSaidasSucesso() {
        return saidasSucesso;
    }

    public void setSaidasSucesso(String saidasSucesso) {
        this.saidasSucesso = saidasSucesso;
    }

    public String getBolasAeriasAfastadas() {
        return BolasAeriasAfastadas;
    }

    public void setBolasAeriasAfastadas(String bolasAeriasAfastadas) {
        // No this. prefix is needed because the parameter's lower-case initial differs from the
        // field's capital one. If the parameter were renamed to match the field exactly, this line
        // would assign the parameter to itself.
        BolasAeriasAfastadas = bolasAeriasAfastadas;
    }

    public String getDefesas() {
        return defesas;
    }

    public void setDefesas(String defesas) {
        this.defesas = defesas;
    }

    public String getSocos() {
        return socos;
    }

    public void setSocos(String socos) {
        this.socos = socos;
    }

    public String getNomeJogador() {
        return nomeJogador;
    }

    public void setNomeJogador(String nomeJogador) {
        this.nomeJogador = nomeJogador;
    }

    /**
     * Returns null when unset, unlike Estatisticas.getMinutosJogados, which gives an empty string.
     */
    public String getMinutosJogados() {
        return minutosJogados;
    }

    public void setMinutosJogados(String minutosJogados) {
        this.minutosJogados = minutosJogados;
    }

    public String getDistancias() {
        return distancias;
    }

    public void setDistancias(String distancias) {
        this.distancias = distancias;
    }

    public String getChutesBloqueados() {
        return chutesBloqueados;
    }

    public void setChutesBloqueados(String chutesBloqueados) {
        this.chutesBloqueados = chutesBloqueados;
    }

    public String getInterceptacoes() {
        return interceptacoes;
    }

    public void setInterceptacoes(String interceptacoes) {
        this.interceptacoes = interceptacoes;
    }

    public String getDesarmes() {
        return desarmes;
    }

    public void setDesarmes(String desarmes) {
        this.desarmes = desarmes;
    }

    public String getDuelosVencidos() {
        return duelosVencidos;
    }

    public void setDuelosVencidos(String duelosVencidos) {
        this.duelosVencidos = duelosVencidos;
    }

    public String getPerdasDeBola() {
        return perdasDeBola;
    }

    public void setPerdasDeBola(String perdasDeBola) {
        this.perdasDeBola = perdasDeBola;
    }

    public String getFaltasSofridas() {
        return faltasSofridas;
    }

    public void setFaltasSofridas(String faltasSofridas) {
        this.faltasSofridas = faltasSofridas;
    }

    public String getFaltas() {
        return faltas;
    }

    public void setFaltas(String faltas) {
        this.faltas = faltas;
    }

    public String getPassesCertos() {
        return passesCertos;
    }

    public void setPassesCertos(String passesCertos) {
        this.passesCertos = passesCertos;
    }

    public String getPassesDecisivos() {
        return PassesDecisivos;
    }

    public void setPassesDecisivos(String passesDecisivos) {
        // Works like setBolasAeriasAfastadas: the case difference between the parameter and
        // PassesDecisivos is what makes this assign the field.
        PassesDecisivos = passesDecisivos;
    }

    public String getCruzamentosAproveitamento() {
        return cruzamentosAproveitamento;
    }

    public void setCruzamentosAproveitamento(String cruzamentosAproveitamento) {
        this.cruzamentosAproveitamento = cruzamentosAproveitamento;
    }

    public String getBolaLonga() {
        return bolaLonga;
    }

    public void setBolaLonga(String bolaLonga) {
        this.bolaLonga = bolaLonga;
    }

    public String getChutesNoGol() {
        return chutesNoGol;
    }

    public void setChutesNoGol(String chutesNoGol) {
        this.chutesNoGol = chutesNoGol;
    }

    public String getTentativasDeDribleSucedidas() {
        return tentativasDeDribleSucedidas;
    }

    public void setTentativasDeDribleSucedidas(String tentativasDeDribleSucedidas) {
        this.tentativasDeDribleSucedidas = tentativasDeDribleSucedidas;
    }

    /**
     * Returns the raw string, so null when unset, with no parsing or zero default.
     */
    public String getGols() {
        return gols;
    }

    public void setGols(String gols) {
        this.gols = gols;
    }

    public String getAssistencias() {
        return assistencias;
    }

    public void setAssistencias(String assistencias) {
        this.assistencias = assistencias;
    }

}
