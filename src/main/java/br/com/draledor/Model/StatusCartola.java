/*
 * Holds one snapshot of game and market status as plain Strings, with a getter and setter for each
 * field. A caller or mapper fills it field by field, and readers pull the values out. Every value
 * is stored as text, including counts, identifiers and flags, so any numeric or boolean use needs
 * parsing by the caller. A null means the value was never set. Because the class is Serializable,
 * an instance can be written and read back whole with Java serialization.
 */
package br.com.draledor.Model;

import java.io.Serializable;

public class StatusCartola implements Serializable{
    /**
     * Field names keep their underscores and are part of the serialized form. Renaming one changes
     * what Java serialization writes and what any name-based mapping expects to find.
     */
    private String reativar;
    private String game_over;
    private String mercado_pos_rodada;
    private String temporada;
    private String rodada_atual;
    /**
     * Kept as an unparsed String. Nothing here checks it against a set of known states, so compare
     * or parse it where it is used.
     */
    private String status_mercado;
    private String esquema_default_id;
    private String cartoleta_inicial;
    /**
     * The max_ligas fields are limits stored as text. Parse them, for example with
     * Integer.parseInt, before doing arithmetic, and expect null when the source left them out.
     */
    private String max_ligas_free;
    private String max_ligas_pro;
    private String max_ligas_matamata_free;
    private String max_ligas_matamata_pro;
    private String max_ligas_patrocinadas_free;
    private String max_ligas_patrocinadas_pro_num;
    private String times_escalados;

    /**
     * The closing moment is split across five separate String parts plus a timestamp. Nothing
     * keeps them consistent with each other, so a caller that sets one should set all of them
     * together.
     */
    private String fechamentoDia;
    private String fechamentoMes;
    private String fechamentoAno;
    private String fechamentoHora;
    private String fechamentoMinuto;
    private String fechamentoTimestamp;
    /**
     * Free-form message text, returned exactly as set, or null when absent.
     */
    private String aviso;

    /**
     * Accessor names mirror the field names, underscores included, so getRodada_atual pairs with
     * rodada_atual. Keep that pairing when adding fields.
     */
    public String getRodada_atual() {
        return rodada_atual;
    }

    public void setRodada_atual(String rodada_atual) {
        this.rodada_atual = rodada_atual;
    }

    public String getStatus_mercado() {
        return status_mercado;
    }

    public void setStatus_mercado(String status_mercado) {
        this.status_mercado = status_mercado;
    }

    public String getEsquema_default_id() {
        return esquema_default_id;
    }

    public void setEsquema_default_id(String esquema_default_id) {
        this.esquema_default_id = esquema_default_id;
    }

    public String getCartoleta_inicial() {
        return cartoleta_inicial;
    }

    public void setCartoleta_inicial(String cartoleta_inicial) {
        this.cartoleta_inicial = cartoleta_inicial;
    }

    public String getMax_ligas_free() {
        return max_ligas_free;
    }

    public void setMax_ligas_free(String max_ligas_free) {
        this.max_ligas_free = max_ligas_free;
    }

    public String getMax_ligas_pro() {
        return max_ligas_pro;
    }

    public void setMax_ligas_pro(String max_ligas_pro) {
        this.max_ligas_pro = max_ligas_pro;
    }

    public String getMax_ligas_matamata_free() {
        return max_ligas_matamata_free;
    }

    public void setMax_ligas_matamata_free(String max_ligas_matamata_free) {
        this.max_ligas_matamata_free = max_ligas_matamata_free;
    }

    public String getMax_ligas_matamata_pro() {
        return max_ligas_matamata_pro;
    }

    public void setMax_ligas_matamata_pro(String max_ligas_matamata_pro) {
        this.max_ligas_matamata_pro = max_ligas_matamata_pro;
    }

    public String getMax_ligas_patrocinadas_free() {
        return max_ligas_patrocinadas_free;
    }

    public void setMax_ligas_patrocinadas_free(String max_ligas_patrocinadas_free) {
        this.max_ligas_patrocinadas_free = max_ligas_patrocinadas_free;
    }

    public String getMax_ligas_patrocinadas_pro_num() {
        return max_ligas_patrocinadas_pro_num;
    }

    public void setMax_ligas_patrocinadas_pro_num(String max_ligas_patrocinadas_pro_num) {
        this.max_ligas_patrocinadas_pro_num = max_ligas_patrocinadas_pro_num;
    }

    public String getGame_over() {
        return game_over;
    }

    public void setGame_over(String game_over) {
        this.game_over = game_over;
    }

    public String getTemporada() {
        return temporada;
    }

    public void setTemporada(String temporada) {
        this.temporada = temporada;
    }

    public String getReativar() {
        return reativar;
    }

    public void setReativar(String reativar) {
        this.reativar = reativar;
    }

    public String getTimes_escalados() {
        return times_escalados;
    }

    public void setTimes_escalados(String times_escalados) {
        this.times_escalados = times_escalados;
    }

    public String getFechamentoDia() {
        return fechamentoDia;
    }

    public void setFechamentoDia(String fechamentoDia) {
        this.fechamentoDia = fechamentoDia;
    }

    public String getFechamentoMes() {
        return fechamentoMes;
    }

    public void setFechamentoMes(String fechamentoMes) {
        this.fechamentoMes = fechamentoMes;
    }

    public String getFechamentoAno() {
        return fechamentoAno;
    }

    public void setFechamentoAno(String fechamentoAno) {
        this.fechamentoAno = fechamentoAno;
    }

    public String getFechamentoHora() {
        return fechamentoHora;
    }

    public void setFechamentoHora(String fechamentoHora) {
        this.fechamentoHora = fechamentoHora;
    }

    public String getFechamentoMinuto() {
        return fechamentoMinuto;
    }

    public void setFechamentoMinuto(String fechamentoMinuto) {
        this.fechamentoMinuto = fechamentoMinuto;
    }

    public String getFechamentoTimestamp() {
        return fechamentoTimestamp;
    }

    public void setFechamentoTimestamp(String fechamentoTimestamp) {
        this.fechamentoTimestamp = fechamentoTimestamp;
    }

    public String getMercado_pos_rodada() {
        return mercado_pos_rodada;
    }

    public void setMercado_pos_rodada(String mercado_pos_rodada) {
        this.mercado_pos_rodada = mercado_pos_rodada;
    }

    public String getAviso() {
        return aviso;
    }

    public void setAviso(String aviso) {
        this.aviso = aviso;
    }
}
